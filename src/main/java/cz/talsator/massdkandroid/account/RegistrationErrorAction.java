package cz.talsator.massdkandroid.account;

/**
 * Error handler for registration: hides progress and shows the throwable's message. presenter.view
 * must be set when this runs.
 */
final class RegistrationErrorAction implements e.c.b_2 {

    private final AccountPresenter presenter;

    RegistrationErrorAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(final Object p) {
        Throwable throwable = (Throwable) p;
        presenter.view.setProgress(false);
        presenter.view.showToast(throwable.getMessage());
    }
}
