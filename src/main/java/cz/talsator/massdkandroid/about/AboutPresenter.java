/*
 * Loads the apps for the about screen and reports to the attached AboutView. loadApps shows
 * progress, requests the apps for a language and product hash and passes the response through
 * BillingCallMapper. It delivers the outcome on the main thread to AboutLoadSuccessAction or
 * AboutLoadErrorAction, which hide progress and show the list or an error.
 */
package cz.talsator.massdkandroid.about;

import cz.talsator.massdkandroid.BasePresenter;
import cz.talsator.massdkandroid.core.BillingCallMapper;
import cz.talsator.massdkandroid.core.ServiceRepository;
import cz.talsator.massdkandroid.core.SessionPreferences;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Presenter for about list
 */
public final class AboutPresenter extends BasePresenter<AboutView> {

    private final ServiceRepository repository;

    private SessionPreferences session;

    public AboutPresenter(ServiceRepository repository, SessionPreferences session) {
        this.repository = repository;
        this.session = session;
    }

    public void loadApps(String lang, String productHash) {
        // The request runs even with no view attached; both actions then drop the outcome.
        if (view != null) {
            view.showProgress(true);
        }

        // observeOn comes before subscribe so both actions touch views on the main thread.
        disposables.add(repository.advertisementService.getAppsForAbout(lang, productHash)
                .flatMap(new BillingCallMapper(repository))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AboutLoadSuccessAction(this), new AboutLoadErrorAction(this)));
    }
}
