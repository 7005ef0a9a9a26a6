/*
 * Success callback for the forgotten-password request that stops progress, shows a confirmation
 * message and sends the user back to the login page.
 */
package cz.talsator.massdkandroid.account;

import cz.talsator.massdkandroid.R;

import rx.functions.Action1;

final class ForgotPasswordSuccessAction implements Action1<Object> {
    private final AccountPresenter presenter;


    ForgotPasswordSuccessAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        presenter.view.setProgress(false);
        presenter.view.showMessage(R.string.account_forgotten_password_successful);
        // The second argument, false, is passed as the view's showScreen flag when it switches to
        // the login page.
        presenter.view.showScreen(AccountActivity.Page.login, false);
    }
}
