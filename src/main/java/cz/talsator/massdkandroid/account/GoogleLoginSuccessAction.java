package cz.talsator.massdkandroid.account;

import cz.talsator.massdkandroid.rest.model.LoginResponse;

import rx.functions.Action1;

final class GoogleLoginSuccessAction implements Action1<Object> {
    private final AccountPresenter presenter;


    GoogleLoginSuccessAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Shares onLoginSuccess with FacebookLoginSuccessAction, so both flows end in the same presenter
     * handling.
     */
    @Override
    public final void call(Object obj) {
        this.presenter.onLoginSuccess((LoginResponse) obj);
    }
}
