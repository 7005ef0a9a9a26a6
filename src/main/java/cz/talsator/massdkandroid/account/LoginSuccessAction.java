package cz.talsator.massdkandroid.account;

import cz.talsator.massdkandroid.rest.model.LoginResponse;

/**
 * Success handler for login: casts the result to LoginResponse and passes it to onLoginSuccess.
 */
final class LoginSuccessAction implements e.c.b_2 {

    private final AccountPresenter presenter;

    LoginSuccessAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object p) {
        presenter.onLoginSuccess((LoginResponse) p);
    }
}
