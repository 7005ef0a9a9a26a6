/*
 * Success callback for UpdateAccountPresenter.updateAccount that either ends the screen or
 * refreshes it with the returned account.
 */
package cz.talsator.massdkandroid.account;

import cz.talsator.massdkandroid.R;

import android.app.Activity;

import cz.talsator.massdkandroid.rest.model.AccountInfo;

import rx.functions.Action1;

final class UpdateAccountSuccessAction implements Action1<Object> {
    private final UpdateAccountPresenter presenter;


    UpdateAccountSuccessAction(UpdateAccountPresenter updateAccountPresenter) {
        this.presenter = updateAccountPresenter;
    }

    @Override
    public final void call(Object obj) {
        // The cast runs before the view check, so a value of the wrong type fails even with no
        // view set.
        AccountInfo accountInfo = (AccountInfo) obj;
        if (presenter.view != null) {
            presenter.view.setProgressVisible(false);
            // When finishOnSuccess is set, the caller receives RESULT_FIRST_USER and the screen
            // finishes. The early return skips the toast and the account refresh.
            if (presenter.finishOnSuccess) {
                presenter.view.setResult(Activity.RESULT_FIRST_USER);
                presenter.view.finish();
                return;
            }
            presenter.view.showToastRes(R.string.update_account_successful);
            presenter.view.setAccountInfo(accountInfo);
        }
    }
}
