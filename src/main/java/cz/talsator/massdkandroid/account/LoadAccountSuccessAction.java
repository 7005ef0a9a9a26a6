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
        UpdateAccountPresenter presenter = this.presenter;
        AccountInfo accountInfo = (AccountInfo) obj;
        // Displays the loaded info without a toast; nothing happens if the view is gone.
        if (presenter.view != null) {
            ((AccountView) presenter.view).setProgressVisible(false);
            ((AccountView) presenter.view).setAccountInfo(accountInfo);
        }
    }
}
