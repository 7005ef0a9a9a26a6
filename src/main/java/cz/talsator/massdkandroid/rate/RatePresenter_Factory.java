/*
 * Dagger factory that builds a new RatePresenter from the context and session providers each time
 * get() is called. The constructor asserts that all three dependencies are non-null; these checks
 * only take effect when assertions are enabled.
 */
package cz.talsator.massdkandroid.rate;

import android.content.Context;

import cz.talsator.massdkandroid.core.SessionPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RatePresenter_Factory implements Factory<RatePresenter> {
  private final MembersInjector<RatePresenter> presenterMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<SessionPreferences> sessionProvider;

  private RatePresenter_Factory(
      MembersInjector<RatePresenter> presenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<SessionPreferences> sessionProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RatePresenter get() {
    // Runs the members injector on the new instance after construction, so any injected fields of
    // the presenter or its base class are set before it is returned.
    return MembersInjectors.injectMembers(
        presenterMembersInjector,
        new RatePresenter(contextProvider.get(), sessionProvider.get()));
  }

  public static Factory<RatePresenter> create(
      MembersInjector<RatePresenter> presenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<SessionPreferences> sessionProvider) {
    return new RatePresenter_Factory(
        presenterMembersInjector, contextProvider, sessionProvider);
  }
}
