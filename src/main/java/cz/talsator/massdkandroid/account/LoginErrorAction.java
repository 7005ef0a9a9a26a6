package cz.talsator.massdkandroid.account;

/**
 * Error handler for login: hides progress and shows the throwable's message.
 */
final class LoginErrorAction implements e.c.b_2 {

    private final AccountPresenter presenter;
    private final boolean isAutomaticLogin;

    LoginErrorAction(AccountPresenter presenter, boolean isAutomaticLogin) {
        this.presenter = presenter;
        this.isAutomaticLogin = isAutomaticLogin;
    }

    @Override
    public final void a(final Object p) {
        Throwable throwable = (Throwable) p;
        presenter.view.setProgress(false);
        // When this login followed a registration, a failure returns to the login screen before
        // the message is shown.
        if (isAutomaticLogin) {
            presenter.view.showScreen(AccountActivity.Screen.LOGIN, false);
        }
        presenter.view.showToast(throwable.getMessage());
    }
}
