/*
 * Dagger factory that builds an AccountPresenter from three providers and then runs the members
 * injector on it. Each get call asks every provider again and constructs a fresh presenter, so
 * nothing is cached here. The presenter's constructor receives the repository, the session and the
 * billing manager, and any field injection happens only after construction.
 */
package cz.talsator.massdkandroid.account;

import cz.talsator.massdkandroid.core.BillingManager;
import cz.talsator.massdkandroid.core.ServiceRepository;
import cz.talsator.massdkandroid.core.SessionPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<AccountPresenter> {
    /**
     * Applied after the constructor, so injected fields are not yet set while AccountPresenter's
     * constructor runs.
     */
    private final MembersInjector<AccountPresenter> membersInjector;
    private final Provider<SessionPreferences> sessionProvider;
    private final Provider<ServiceRepository> apiProvider;
    private final Provider<BillingManager> storeProvider;

    private LoginPresenterFactory(MembersInjector<AccountPresenter> presenter, Provider<ServiceRepository> api,
            Provider<SessionPreferences> session, Provider<BillingManager> store) {
        // These checks run only when the JVM enables assertions; otherwise a null provider is
        // stored and fails later inside get().
        assert presenter != null;
        this.membersInjector = presenter;
        assert api != null;
        this.apiProvider = api;
        assert session != null;
        this.sessionProvider = session;
        assert store != null;
        this.storeProvider = store;
    }

    /**
     * Parameter order is the members injector, then the repository, session and billing providers.
     * It differs from the field declaration order, so callers must follow this signature.
     */
    public static Factory<AccountPresenter> create(MembersInjector<AccountPresenter> presenter, Provider<ServiceRepository> api,
            Provider<SessionPreferences> session, Provider<BillingManager> store) {
        return new LoginPresenterFactory(presenter, api, session, store);
    }

    @Override
    public final AccountPresenter get() {
        // Providers are read in constructor order: ServiceRepository, SessionPreferences,
        // BillingManager. injectMembers then fills fields and returns that same instance.
        return MembersInjectors.injectMembers(this.membersInjector, new AccountPresenter(this.apiProvider.get(), this.sessionProvider.get(), this.storeProvider.get()));
    }
}
