/*
 * Builds a new UpdateAccountPresenter on every get call. It takes the current repository and
 * session preferences from their providers, passes them to the constructor, then runs the members
 * injector on the new object and returns it. The constructor is private, so create is the only way
 * to obtain a factory.
 */
package cz.talsator.massdkandroid.account;

import cz.talsator.massdkandroid.core.ServiceRepository;
import cz.talsator.massdkandroid.core.SessionPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateAccountPresenterFactory implements Factory<UpdateAccountPresenter> {

    private final MembersInjector<UpdateAccountPresenter> membersInjector;
    private final Provider<ServiceRepository> repositoryProvider;
    private final Provider<SessionPreferences> prefsProvider;

    private UpdateAccountPresenterFactory(MembersInjector<UpdateAccountPresenter> membersInjector, Provider<ServiceRepository> repositoryProvider, Provider<SessionPreferences> prefsProvider) {
        // These asserts only run with assertions enabled; otherwise a null argument is first
        // noticed when it is used.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static Factory<UpdateAccountPresenter> create(MembersInjector<UpdateAccountPresenter> membersInjector, Provider<ServiceRepository> repositoryProvider, Provider<SessionPreferences> prefsProvider) {
        return new UpdateAccountPresenterFactory(membersInjector, repositoryProvider, prefsProvider);
    }

    @Override public final UpdateAccountPresenter get() {
        // Construction happens first and member injection second, so injected fields are set on a
        // presenter that already holds its repository and preferences.
        return MembersInjectors.injectMembers(
                membersInjector,
                new UpdateAccountPresenter(
                        repositoryProvider.get(),
                        prefsProvider.get()
                )
        );
    }
}
