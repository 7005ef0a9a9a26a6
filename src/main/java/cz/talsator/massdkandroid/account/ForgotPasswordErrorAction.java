/*
 * Error callback for the forgotten-password request that stops progress and shows the throwable's
 * message as an error.
 */
package cz.talsator.massdkandroid.account;

import rx.functions.Action1;

final class ForgotPasswordErrorAction implements Action1<Throwable> {
    private final AccountPresenter presenter;


    ForgotPasswordErrorAction(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Throwable throwable) {
        presenter.view.setProgress(false);
        presenter.view.showError(throwable.getMessage());
    }
}
