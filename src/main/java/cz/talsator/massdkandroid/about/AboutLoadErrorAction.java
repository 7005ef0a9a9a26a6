package cz.talsator.massdkandroid.about;

import cz.talsator.massdkandroid.BasePresenter;

final class AboutLoadErrorAction implements e.c.b_2 {
    private final AboutPresenter presenter;

    AboutLoadErrorAction(AboutPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The error value is not used. Progress is hidden, then the error toast is shown.
     */
    @Override
    public final void a(Object ignored) {
        BasePresenter presenterBase = this.presenter;
        ((AboutView) presenterBase.view).showProgress(false);
        ((AboutView) presenterBase.view).showError();
    }
}
