package cz.talsator.massdkandroid.about;

import cz.talsator.massdkandroid.BasePresenter;
import cz.talsator.massdkandroid.rest.model.AboutAppFamily;

final class AboutLoadSuccessAction implements e.c.b_2 {
    private final AboutPresenter presenter;

    AboutLoadSuccessAction(AboutPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The result must be an AboutAppFamily array. Progress is hidden before the apps are shown.
     */
    @Override
    public final void a(Object object) {
        BasePresenter presenterBase = this.presenter;
        AboutAppFamily[] about = (AboutAppFamily[]) object;
        ((AboutView) presenterBase.view).showProgress(false);
        ((AboutView) presenterBase.view).showApps(about);
    }
}
