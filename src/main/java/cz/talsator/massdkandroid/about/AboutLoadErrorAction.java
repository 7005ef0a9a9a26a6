package cz.talsator.massdkandroid.about;

import rx.functions.Action1;

final class AboutLoadErrorAction implements Action1 {
    private final AboutPresenter presenter;

    AboutLoadErrorAction(AboutPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The error value is not used. Progress is hidden, then the error toast is shown.
     */
    @Override
    public final void call(Object ignored) {
        // No view is attached when loadApps ran without one; the error is then dropped.
        if (presenter.view == null) return;
        presenter.view.showProgress(false);
        presenter.view.showError();
    }
}
