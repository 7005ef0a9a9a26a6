package cz.talsator.massdkandroid.account;

import cz.talsator.massdkandroid.rest.model.AccountInfo;

import rx.functions.Action1;

final class UpdateAccountSuccessAction implements Action1<Object> {
    private final UpdateAccountPresenter presenter;


    UpdateAccountSuccessAction(UpdateAccountPresenter updateAccountPresenter) {
        this.presenter = updateAccountPresenter;
    }

    @Override
    public final void call(Object obj) {
        UpdateAccountPresenter presenter = this.presenter;
        AccountInfo accountInfo = (AccountInfo) obj;
        // Skipped entirely when no view is attached. With finishOnSuccess the screen closes with
        // result 1 and the returned info is not shown.
        if (presenter.view != null) {
            ((AccountView) presenter.view).setProgressVisible(false);
            if (presenter.finishOnSuccess) {
                ((AccountView) presenter.view).setResult(1);
                ((AccountView) presenter.view).finish();
                return;
            }
            ((AccountView) presenter.view).showToastRes(cz.talsator.massdkandroid.AppResources.AppStrings.update_account_successful);
            ((AccountView) presenter.view).setAccountInfo(accountInfo);
        }
    }
}
