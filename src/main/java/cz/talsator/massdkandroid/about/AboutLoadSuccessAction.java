package cz.talsator.massdkandroid.about;

import cz.talsator.massdkandroid.BasePresenter;

import rx.functions.Action1;
import cz.talsator.massdkandroid.rest.model.AboutAppFamily;

final class AboutLoadSuccessAction implements Action1 {
    private final AboutPresenter presenter;

    AboutLoadSuccessAction(AboutPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The result must be an AboutAppFamily array. Progress is hidden before the apps are shown.
     */
    @Override
    public final void call(Object object) {
        BasePresenter presenterBase = this.presenter;
        AboutAppFamily[] about = (AboutAppFamily[]) object;
        // No view is attached when loadApps ran without one; the result is then dropped.
        if (presenterBase.view == null) return;
        ((AboutView) presenterBase.view).showProgress(false);
        ((AboutView) presenterBase.view).showApps(about);
    }
}
