package cz.talsator.massdkandroid.account;

final class LoginErrorAction2 implements e.c.b_2 {
    private final AccountPresenter presenter;


    LoginErrorAction2(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object obj) {
        AccountPresenter presenter = this.presenter;
        // getMessage() can be null; it reaches showError unchanged, after progress is cleared.
        Throwable th = (Throwable) obj;
        ((LoginView) presenter.view).setProgress(false);
        ((LoginView) presenter.view).showError(th.getMessage());
    }
}
