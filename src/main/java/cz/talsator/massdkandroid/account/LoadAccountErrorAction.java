/*
 * Error callback for loading account details that hides progress and shows the failure message as
 * a toast, but only when a view is set.
 */
package cz.talsator.massdkandroid.account;

import rx.functions.Action1;

final class LoadAccountErrorAction implements Action1<Throwable> {
    private final UpdateAccountPresenter presenter;


    LoadAccountErrorAction(UpdateAccountPresenter updateAccountPresenter) {
        this.presenter = updateAccountPresenter;
    }

    @Override
    public final void call(Throwable throwable) {
        if (presenter.view != null) {
            presenter.view.setProgressVisible(false);
            presenter.view.showToast(throwable.getMessage());
        }
    }
}
