/*
 * Success callback for the avatar upload. It only hides the progress indicator, ignores the
 * emitted value and changes nothing else on the view.
 */
package cz.talsator.massdkandroid.account;

import rx.functions.Action1;

final class UploadAvatarSuccessAction implements Action1<Object> {
    private final UpdateAccountPresenter presenter;


    UploadAvatarSuccessAction(UpdateAccountPresenter updateAccountPresenter) {
        this.presenter = updateAccountPresenter;
    }

    @Override
    public final void call(Object obj) {
        if (presenter.view != null) {
            presenter.view.setProgressVisible(false);
        }
    }
}
