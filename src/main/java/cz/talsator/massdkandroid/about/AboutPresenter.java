package cz.talsator.massdkandroid.about;

import cz.talsator.massdkandroid.BasePresenter;
import cz.talsator.massdkandroid.core.BillingCallMapper;
import cz.talsator.massdkandroid.core.ServiceRepository;
import cz.talsator.massdkandroid.core.SessionPreferences;

/**
 * Presenter for about list
 */
public final class AboutPresenter extends BasePresenter<AboutView> {

    private final ServiceRepository dataManager;

    private SessionPreferences scheduler;

    public AboutPresenter(ServiceRepository dataManager, SessionPreferences scheduler) {
        this.dataManager = dataManager;
        this.scheduler = scheduler;
    }

    /**
     * Progress is shown only while a view is attached. The result goes through BillingCallMapper,
     * then to AboutLoadSuccessAction or AboutLoadErrorAction.
     */
    public void loadApps(String lang, String productHash) {
        if (view != null) {
            view.showProgress(true);
        }

        // Added to disposables so the presenter holds the subscription.
        disposables.a(dataManager.apiService.getAppsForAbout(lang, productHash)
                .a(new BillingCallMapper(dataManager))
                .a(e.a.b.a_2.a())
                .a(new AboutLoadSuccessAction(this), new AboutLoadErrorAction(this)));
    }
}
