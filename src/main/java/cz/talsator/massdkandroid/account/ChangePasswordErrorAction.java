/*
 * Error callback for the change-password request that hides the progress indicator and shows the
 * throwable's message as a toast.
 */
package cz.talsator.massdkandroid.account;

import rx.functions.Action1;

final class ChangePasswordErrorAction implements Action1<Throwable> {
    private final UpdateAccountPresenter presenter;


    ChangePasswordErrorAction(UpdateAccountPresenter updateAccountPresenter) {
        this.presenter = updateAccountPresenter;
    }

    @Override
    public final void call(Throwable throwable) {
        // With no view set, the error is dropped without any feedback.
        if (presenter.view != null) {
            presenter.view.setProgressVisible(false);
            presenter.view.showToast(throwable.getMessage());
        }
    }
}
