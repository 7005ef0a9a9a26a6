/*
 * Success callback for UpdateAccountPresenter.loadAccount that stops progress and fills the view
 * with the loaded AccountInfo.
 */
package cz.talsator.massdkandroid.account;

import cz.talsator.massdkandroid.rest.model.AccountInfo;

import rx.functions.Action1;

final class LoadAccountSuccessAction implements Action1<Object> {
    private final UpdateAccountPresenter presenter;


    LoadAccountSuccessAction(UpdateAccountPresenter updateAccountPresenter) {
        this.presenter = updateAccountPresenter;
    }

    @Override
    public final void call(Object obj) {
        // The cast runs before the view check, so a value of the wrong type fails even when no
        // view is set.
        AccountInfo accountInfo = (AccountInfo) obj;
        if (presenter.view != null) {
            presenter.view.setProgressVisible(false);
            presenter.view.setAccountInfo(accountInfo);
        }
    }
}
