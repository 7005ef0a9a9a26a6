package cz.talsator.massdkandroid.account;

import cz.talsator.massdkandroid.core.BillingManager;
import cz.talsator.massdkandroid.core.ServiceRepository;
import cz.talsator.massdkandroid.core.SessionPreferences;

public final class AccountPresenterFactory implements a.a.b_2 {
    private final a.a_2<AccountPresenter> presenterLazy2;
    private final javax.a.a_2<SessionPreferences> sessionProvider;
    private final javax.a.a_2<ServiceRepository> apiProvider;
    private final javax.a.a_2<BillingManager> storeProvider;

    private AccountPresenterFactory(a.a_2<AccountPresenter> presenter, javax.a.a_2<ServiceRepository> api,
            javax.a.a_2<SessionPreferences> session, javax.a.a_2<BillingManager> store) {
        // These checks run only when the JVM enables assertions; otherwise a null provider is
        // stored and fails later inside a().
        assert presenter != null;
        this.presenterLazy2 = presenter;
        assert api != null;
        this.apiProvider = api;
        assert session != null;
        this.sessionProvider = session;
        assert store != null;
        this.storeProvider = store;
    }

    public static a.a.b_2<AccountPresenter> create(a.a_2<AccountPresenter> presenter, javax.a.a_2<ServiceRepository> api,
            javax.a.a_2<SessionPreferences> session, javax.a.a_2<BillingManager> store) {
        return new AccountPresenterFactory(presenter, api, session, store);
    }

    /**
     * Every call builds a new AccountPresenter from the providers' current values; nothing is
     * cached in this factory.
     */
    @Override
    public final Object a() {
        return a.a.c_2.a(this.presenterLazy2, new AccountPresenter((ServiceRepository) this.apiProvider.a(), (SessionPreferences) this.sessionProvider.a(), (BillingManager) this.storeProvider.a()));
    }
}
