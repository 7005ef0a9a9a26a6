/*
 * Dagger factory that builds a new DrawerMenuPresenter on every get call. It pulls a repository
 * and session preferences from their providers, constructs the presenter, then runs the members
 * injector on it before returning it.
 */
package cz.talsator.massdkandroid.drawer;

import cz.talsator.massdkandroid.core.ServiceRepository;
import cz.talsator.massdkandroid.core.SessionPreferences;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DrawerMenuPresenterFactory implements Factory {
    private final MembersInjector<DrawerMenuPresenter> membersInjector;
    private final Provider<ServiceRepository> repositoryProvider;
    private final Provider<SessionPreferences> sessionProvider;

    private DrawerMenuPresenterFactory(
            MembersInjector<DrawerMenuPresenter> membersInjector,
            Provider<ServiceRepository> repositoryProvider,
            Provider<SessionPreferences> sessionProvider) {
        // These null checks run only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public DrawerMenuPresenter get() {
        // Injection runs after the constructor, so the presenter is complete only once this call
        // returns; MembersInjectors.injectMembers hands back the same instance it was given.
        return MembersInjectors.injectMembers(
                membersInjector, new DrawerMenuPresenter(repositoryProvider.get(), sessionProvider.get()));
    }

    public static Factory<DrawerMenuPresenter> create(MembersInjector<DrawerMenuPresenter> membersInjector,
            Provider<ServiceRepository> repositoryProvider, Provider<SessionPreferences> sessionProvider) {
        return new DrawerMenuPresenterFactory(membersInjector, repositoryProvider, sessionProvider);
    }
}
