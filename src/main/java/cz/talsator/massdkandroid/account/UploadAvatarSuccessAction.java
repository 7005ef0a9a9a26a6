package cz.talsator.massdkandroid.account;

final class UploadAvatarSuccessAction implements e.c.b_2 {
    private final UpdateAccountPresenter presenter;


    UploadAvatarSuccessAction(UpdateAccountPresenter updateAccountPresenter) {
        this.presenter = updateAccountPresenter;
    }

    /**
     * The response is ignored; only progress is cleared, and only while a view is attached.
     */
    @Override
    public final void a(Object obj) {
        UpdateAccountPresenter presenter = this.presenter;
        if (presenter.view != null) {
            ((AccountView) presenter.view).setProgressVisible(false);
        }
    }
}
