package cz.talsator.massdkandroid.about;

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
        AboutAppFamily[] families = (AboutAppFamily[]) object;
        // No view is attached when loadApps ran without one; the result is then dropped.
        if (presenter.view == null) return;
        presenter.view.showProgress(false);
        presenter.view.showApps(families);
    }
}
