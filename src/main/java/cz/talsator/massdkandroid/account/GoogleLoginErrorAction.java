/*
 * Error handler for the Google sign-in request: it hides the progress indicator and shows the
 * throwable's message on the presenter's view.
 */
package cz.talsator.massdkandroid.account;

import rx.functions.Action1;

final class GoogleLoginErrorAction implements Action1<Throwable> {

    private final AccountPresenter presenter;

    GoogleLoginErrorAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(final Throwable throwable) {
        presenter.view.setProgress(false);
        presenter.view.showError(throwable.getMessage());
    }
}
