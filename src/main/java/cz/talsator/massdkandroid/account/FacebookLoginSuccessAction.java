/*
 * Success callback for Facebook login that hands the emitted value, cast to LoginResponse, to
 * AccountPresenter.onLoginSuccess.
 */
package cz.talsator.massdkandroid.account;

import cz.talsator.massdkandroid.rest.model.LoginResponse;

import rx.functions.Action1;

final class FacebookLoginSuccessAction implements Action1<Object> {
    private final AccountPresenter presenter;


    FacebookLoginSuccessAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        // A value of any other type fails here with ClassCastException.
        this.presenter.onLoginSuccess((LoginResponse) obj);
    }
}
