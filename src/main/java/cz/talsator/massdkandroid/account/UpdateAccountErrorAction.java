package cz.talsator.massdkandroid.account;

/**
 * Error handler for UpdateAccountPresenter requests: hides the progress overlay and shows the
 * throwable's message.
 */
final class UpdateAccountErrorAction implements e.c.b_2 {

    private final UpdateAccountPresenter presenter;

    UpdateAccountErrorAction(UpdateAccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(final Object p) {
        Throwable throwable = (Throwable) p;
        // Does nothing when presenter.view is null.
        if (presenter.view != null) {
            presenter.view.setProgressVisible(false);
            presenter.view.showToast(throwable.getMessage());
        }
    }
}
