package cz.talsator.massdkandroid.di;

import android.content.Context;

import cz.talsator.massdkandroid.core.ServiceRepository;
import cz.talsator.massdkandroid.core.SessionPreferences;

import network.adapter.n;

/**
 * Provides {@link AppModule#provideRepository}.
 */
@SuppressWarnings("JavaDoc")
public final class RepositoryFactory implements a.a.b_2 {
  /**
   * Keeps no instance itself: every a() call resolves all four providers and builds a new
   * ServiceRepository.
   */
  private final AppModule module;
  private final javax.a.a_2<Context> contextProvider;
  private final javax.a.a_2<n> retrofitProvider;
  private final javax.a.a_2<com.google.a.e_2> gsonProvider;
  private final javax.a.a_2<SessionPreferences> sessionProvider;

  private RepositoryFactory(
      AppModule module,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<n> retrofitProvider,
      javax.a.a_2<com.google.a.e_2> gsonProvider,
      javax.a.a_2<SessionPreferences> sessionProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public final Object a() {
    // The arguments follow provideRepository's order: context, Retrofit, gson, session. With
    // assertions disabled, a null provider shows up here as a NullPointerException.
    return a.a.d_2.a(AppModule.provideRepository(
        contextProvider.a(),
        retrofitProvider.a(),
        gsonProvider.a(),
        sessionProvider.a()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<ServiceRepository> create(
      AppModule module,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<n> retrofitProvider,
      javax.a.a_2<com.google.a.e_2> gsonProvider,
      javax.a.a_2<SessionPreferences> sessionProvider) {
    return new RepositoryFactory(module, contextProvider, retrofitProvider, gsonProvider, sessionProvider);
  }
}
