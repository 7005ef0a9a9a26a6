package cz.talsator.massdkandroid.account;

final class LoadAccountErrorAction implements e.c.b_2 {
    private final UpdateAccountPresenter presenter;


    LoadAccountErrorAction(UpdateAccountPresenter updateAccountPresenter) {
        this.presenter = updateAccountPresenter;
    }

    @Override
    public final void a(Object obj) {
        UpdateAccountPresenter presenter = this.presenter;
        Throwable th = (Throwable) obj;
        // Without a view nothing happens. getMessage() may be null and goes to showToast
        // unchanged.
        if (presenter.view != null) {
            ((AccountView) presenter.view).setProgressVisible(false);
            ((AccountView) presenter.view).showToast(th.getMessage());
        }
    }
}
