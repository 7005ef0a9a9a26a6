/*
 * Error handler for the password login: it hides progress and shows the throwable's message, and
 * for an automatic login it first switches to the login page.
 */
package cz.talsator.massdkandroid.account;

import rx.functions.Action1;

final class LoginErrorAction implements Action1<Throwable> {

    private final AccountPresenter presenter;
    private final boolean isAutomaticLogin;

    LoginErrorAction(AccountPresenter presenter, boolean isAutomaticLogin) {
        this.presenter = presenter;
        this.isAutomaticLogin = isAutomaticLogin;
    }

    @Override
    public final void call(final Throwable throwable) {
        presenter.view.setProgress(false);
        // RegistrationSuccessAction passes true, so a failed login right after registering takes
        // the user to the login page.
        if (isAutomaticLogin) {
            presenter.view.showScreen(AccountActivity.Page.login, false);
        }
        presenter.view.showError(throwable.getMessage());
    }
}
