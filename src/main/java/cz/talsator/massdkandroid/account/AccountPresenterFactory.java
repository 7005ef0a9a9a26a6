package cz.talsator.massdkandroid.account;

import cz.talsator.massdkandroid.core.ServiceRepository;
import cz.talsator.massdkandroid.core.SessionPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds an UpdateAccountPresenter from the two providers and runs member injection on it before
 * returning it.
 */
public final class AccountPresenterFactory implements Factory<UpdateAccountPresenter> {

    private final MembersInjector<UpdateAccountPresenter> membersInjector;
    private final Provider<ServiceRepository> apiProvider;
    private final Provider<SessionPreferences> prefsProvider;

    private AccountPresenterFactory(MembersInjector<UpdateAccountPresenter> membersInjector, Provider<ServiceRepository> apiProvider, Provider<SessionPreferences> prefsProvider) {
        // These asserts run only when Java assertions are enabled. Otherwise a null provider is
        // accepted here and fails only when get is called.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static Factory<UpdateAccountPresenter> create(MembersInjector<UpdateAccountPresenter> membersInjector, Provider<ServiceRepository> apiProvider, Provider<SessionPreferences> prefsProvider) {
        return new AccountPresenterFactory(membersInjector, apiProvider, prefsProvider);
    }

    /**
     * Each call creates a new presenter and takes a fresh value from both providers.
     */
    @Override public final UpdateAccountPresenter get() {
        return (UpdateAccountPresenter) MembersInjectors.injectMembers(
                membersInjector,
                new UpdateAccountPresenter(
                        apiProvider.get(),
                        prefsProvider.get()
                )
        );
    }
}
