package cz.talsator.massdkandroid.account;

final class ForgotPasswordErrorAction implements e.c.b_2 {
    private final AccountPresenter presenter;


    ForgotPasswordErrorAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object obj) {
        AccountPresenter presenter = this.presenter;
        // getMessage() can be null; it reaches showError unchanged, once progress has been
        // cleared.
        Throwable th = (Throwable) obj;
        ((LoginView) presenter.view).setProgress(false);
        ((LoginView) presenter.view).showError(th.getMessage());
    }
}
