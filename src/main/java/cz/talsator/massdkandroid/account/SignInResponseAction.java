package cz.talsator.massdkandroid.account;

import cz.talsator.massdkandroid.rest.model.LoginResponse;

final class SignInResponseAction implements e.c.b_2 {
    private final AccountPresenter presenter;


    SignInResponseAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Shares onLoginSuccess with LoginResponseAction, so both flows end in the same presenter
     * handling.
     */
    @Override
    public final void a(Object obj) {
        this.presenter.onLoginSuccess((LoginResponse) obj);
    }
}
