/*
 * Error callback for the Facebook login request that switches off the presenter view's progress
 * and shows the failure message through showError.
 */
package cz.talsator.massdkandroid.account;

import rx.functions.Action1;

final class FacebookLoginErrorAction implements Action1<Throwable> {
    private final AccountPresenter presenter;


    FacebookLoginErrorAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Throwable obj) {
        AccountPresenter presenter = this.presenter;
        Throwable th = (Throwable) obj;
        presenter.view.setProgress(false);
        presenter.view.showError(th.getMessage());
    }
}
