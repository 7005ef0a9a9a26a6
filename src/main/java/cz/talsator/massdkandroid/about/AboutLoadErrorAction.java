package cz.talsator.massdkandroid.about;

import cz.talsator.massdkandroid.BasePresenter;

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
        BasePresenter presenterBase = this.presenter;
        // No view is attached when loadApps ran without one; the error is then dropped.
        if (presenterBase.view == null) return;
        ((AboutView) presenterBase.view).showProgress(false);
        ((AboutView) presenterBase.view).showError();
    }
}
