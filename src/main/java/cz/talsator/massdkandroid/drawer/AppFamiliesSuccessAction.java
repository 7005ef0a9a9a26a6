/*
 * Success callback for the presenter's app-family request; it hands the emitted array to the
 * presenter's view, and any other emitted type fails the cast.
 */
package cz.talsator.massdkandroid.drawer;

import cz.talsator.massdkandroid.rest.model.AppFamily;
import rx.functions.Action1;

final class AppFamiliesSuccessAction implements Action1 {
    private final DrawerMenuPresenter presenter;

    AppFamiliesSuccessAction(DrawerMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object p0) {
        presenter.view.showAppFamilies((AppFamily[]) p0);
    }
}
