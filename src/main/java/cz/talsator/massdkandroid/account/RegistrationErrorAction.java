/*
 * Error handler for registration: it hides the progress indicator and shows the throwable's
 * message on the presenter's view.
 */
package cz.talsator.massdkandroid.account;

import rx.functions.Action1;

final class RegistrationErrorAction implements Action1<Throwable> {

    private final AccountPresenter presenter;

    RegistrationErrorAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(final Throwable throwable) {
        presenter.view.setProgress(false);
        presenter.view.showError(throwable.getMessage());
    }
}
