/*
 * Success handler for the password login. Because of the cast, the stream must emit a
 * LoginResponse, or a ClassCastException is thrown before onLoginSuccess runs.
 */
package cz.talsator.massdkandroid.account;

import cz.talsator.massdkandroid.rest.model.LoginResponse;

import rx.functions.Action1;

final class LoginSuccessAction implements Action1<Object> {

    private final AccountPresenter presenter;

    LoginSuccessAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object p) {
        presenter.onLoginSuccess((LoginResponse) p);
    }
}
