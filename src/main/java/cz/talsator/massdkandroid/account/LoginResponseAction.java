package cz.talsator.massdkandroid.account;

import cz.talsator.massdkandroid.rest.model.LoginResponse;

final class LoginResponseAction implements e.c.b_2 {
    private final AccountPresenter presenter;


    LoginResponseAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Any value that is not a LoginResponse fails the cast with ClassCastException.
     */
    @Override
    public final void a(Object obj) {
        this.presenter.onLoginSuccess((LoginResponse) obj);
    }
}
