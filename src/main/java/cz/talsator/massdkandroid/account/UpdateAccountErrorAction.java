/*
 * Error handler for account update requests: it hides the progress overlay and shows the
 * throwable's message as a toast.
 */
package cz.talsator.massdkandroid.account;

import rx.functions.Action1;

final class UpdateAccountErrorAction implements Action1<Throwable> {

    private final UpdateAccountPresenter presenter;

    UpdateAccountErrorAction(UpdateAccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(final Throwable throwable) {
        // With no view attached, the error is dropped silently.
        if (presenter.view != null) {
            presenter.view.setProgressVisible(false);
            presenter.view.showToast(throwable.getMessage());
        }
    }
}
