package cz.talsator.massdkandroid.account;

/**
 * Error handler for Google sign-in: hides progress and shows the throwable's message.
 * presenter.view must be set when this runs.
 */
final class AccountErrorAction implements e.c.b_2 {

    private final AccountPresenter presenter;

    AccountErrorAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(final Object p) {
        Throwable throwable = (Throwable) p;
        presenter.view.setProgress(false);
        presenter.view.showToast(throwable.getMessage());
    }
}
