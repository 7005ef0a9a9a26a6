/*
 * Success callback that UpdateAccountPresenter.changePassword subscribes on the main thread. The
 * emitted value is ignored.
 */
package cz.talsator.massdkandroid.account;

import cz.talsator.massdkandroid.R;

import rx.functions.Action1;

final class ChangePasswordSuccessAction implements Action1<Object> {
    private final UpdateAccountPresenter presenter;


    ChangePasswordSuccessAction(UpdateAccountPresenter updateAccountPresenter) {
        this.presenter = updateAccountPresenter;
    }

    @Override
    public final void call(Object obj) {
        // Hides progress, confirms the change with a toast and closes the password dialog. All
        // three steps are skipped when no view is set.
        if (presenter.view != null) {
            presenter.view.setProgressVisible(false);
            presenter.view.showToastRes(R.string.update_account_password_changed);
            presenter.view.dismissPasswordDialog();
        }
    }
}
