/*
 * Builds AboutPresenter instances for injection. Each get constructs a new presenter from the
 * current repository and session provider values and runs the members injector over it. create is
 * the only way to obtain a factory.
 */
package cz.talsator.massdkandroid.about;

import cz.talsator.massdkandroid.core.ServiceRepository;
import cz.talsator.massdkandroid.core.SessionPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
  private final MembersInjector<AboutPresenter> aboutPresenterMembersInjector;
  private final Provider<ServiceRepository> repositoryProvider;
  private final Provider<SessionPreferences> sessionProvider;

  private AboutPresenter_Factory(MembersInjector<AboutPresenter> aboutPresenterMembersInjector, Provider<ServiceRepository> repositoryProvider, Provider<SessionPreferences> sessionProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider is stored
    // as is.
    assert aboutPresenterMembersInjector != null;
    this.aboutPresenterMembersInjector = aboutPresenterMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Each call builds a new AboutPresenter from fresh provider values. It is passed with the
   * members injector to MembersInjectors.injectMembers, whose result is returned.
   */
  @Override
  public AboutPresenter get() {
    return MembersInjectors.injectMembers(
        aboutPresenterMembersInjector,
        new AboutPresenter(repositoryProvider.get(), sessionProvider.get()));
  }

  /**
   * Only stores the three dependencies; no provider is called until get runs.
   */
  public static Factory<AboutPresenter> create(MembersInjector<AboutPresenter> aboutPresenterMembersInjector, Provider<ServiceRepository> repositoryProvider, Provider<SessionPreferences> sessionProvider) {  
      return new AboutPresenter_Factory(aboutPresenterMembersInjector, repositoryProvider, sessionProvider);
  }
}
