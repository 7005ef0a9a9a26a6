/*
 * Error callback for the avatar upload that hides progress and shows the throwable's message as a
 * toast, but only when the presenter has a view.
 */
package cz.talsator.massdkandroid.account;

import rx.functions.Action1;

final class UploadAvatarErrorAction implements Action1<Throwable> {
    private final UpdateAccountPresenter presenter;


    UploadAvatarErrorAction(UpdateAccountPresenter updateAccountPresenter) {
        this.presenter = updateAccountPresenter;
    }

    @Override
    public final void call(Throwable obj) {
        UpdateAccountPresenter presenter = this.presenter;
        Throwable th = (Throwable) obj;
        if (presenter.view != null) {
            presenter.view.setProgressVisible(false);
            presenter.view.showToast(th.getMessage());
        }
    }
}
