package cz.talsator.massdkandroid.account;

final class ChangePasswordErrorAction implements e.c.b_2 {
    private final UpdateAccountPresenter presenter;


    ChangePasswordErrorAction(UpdateAccountPresenter updateAccountPresenter) {
        this.presenter = updateAccountPresenter;
    }

    @Override
    public final void a(Object obj) {
        UpdateAccountPresenter presenter = this.presenter;
        Throwable th = (Throwable) obj;
        // Leaves the password dialog open; only the success path dismisses it. A null message is
        // passed on.
        if (presenter.view != null) {
            ((AccountView) presenter.view).setProgressVisible(false);
            ((AccountView) presenter.view).showToast(th.getMessage());
        }
    }
}
