package cz.talsator.massdkandroid.account;

import cz.talsator.massdkandroid.rest.model.AccountInfo;

final class LoadAccountSuccessAction implements e.c.b_2 {
    private final UpdateAccountPresenter presenter;


    LoadAccountSuccessAction(UpdateAccountPresenter updateAccountPresenter) {
        this.presenter = updateAccountPresenter;
    }

    @Override
    public final void a(Object obj) {
        UpdateAccountPresenter presenter = this.presenter;
        AccountInfo accountInfo = (AccountInfo) obj;
        // Displays the loaded info without a toast; nothing happens if the view is gone.
        if (presenter.view != null) {
            ((AccountView) presenter.view).setProgressVisible(false);
            ((AccountView) presenter.view).setAccountInfo2(accountInfo);
        }
    }
}
