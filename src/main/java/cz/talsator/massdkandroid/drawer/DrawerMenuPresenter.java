/*
 * Presenter for the drawer menu that loads the app families listed in the drawer, using the
 * repository and session preferences its factory passes in.
 */
package cz.talsator.massdkandroid.drawer;

import cz.talsator.massdkandroid.BasePresenter;
import cz.talsator.massdkandroid.core.ConfigCallMapper;
import cz.talsator.massdkandroid.core.ServiceRepository;
import cz.talsator.massdkandroid.core.SessionPreferences;
import cz.talsator.massdkandroid.util.AppGlobals;
import rx.android.schedulers.AndroidSchedulers;

public class DrawerMenuPresenter extends BasePresenter<DrawerView> {
    private static final String TAG = DrawerMenuPresenter.class.getSimpleName();

    private boolean initialLoad = true;

    private ServiceRepository repository;

    SessionPreferences session;

    public DrawerMenuPresenter(ServiceRepository repository, SessionPreferences session) {
        this.repository = repository;
        this.session = session;
    }

    public void loadAppFamilies() {
        // The request uses the global API key and base URL, and each result is replaced by the
        // stream ConfigCallMapper returns. Delivery moves to the Android main thread so the view
        // is updated on the UI thread, and errors from any step go to ErrorLogAction.
        disposables.add(
                repository.advertisementService.getAppsForMenu(AppGlobals.apiKey, AppGlobals.apiBaseUrl)
                        .flatMap(new ConfigCallMapper(repository))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AppFamiliesSuccessAction(this), ErrorLogAction.getInstance())
        );
    }
}
