package cz.talsator.massdkandroid.di;

import android.content.Context;

import cz.talsator.massdkandroid.core.BillingManager;
import cz.talsator.massdkandroid.core.ServiceRepository;
import cz.talsator.massdkandroid.core.SessionPreferences;

/**
 * Provides {@link AppModule#provideApiService}.
 */
@SuppressWarnings("JavaDoc")
public final class ApiServiceFactory implements a.a.b_2 {
  private final AppModule module;
  private final javax.a.a_2<Context> contextProvider;
  /**
   * Supplies the String passed to BillingManager as baseUrl. The component binds it to
   * AppModule.baseUrl, not to the constant Retrofit uses.
   */
  private final javax.a.a_2<String> urlProvider;
  private final javax.a.a_2<ServiceRepository> repositoryProvider;
  private final javax.a.a_2<SessionPreferences> sessionProvider;
  private final javax.a.a_2<com.google.a.e_2> gsonProvider;

  private ApiServiceFactory(
      AppModule module,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<String> urlProvider,
      javax.a.a_2<ServiceRepository> repositoryProvider,
      javax.a.a_2<SessionPreferences> sessionProvider,
      javax.a.a_2<com.google.a.e_2> gsonProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert urlProvider != null;
    this.urlProvider = urlProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final Object a() {
    // Each call resolves all five providers and builds a new BillingManager. The argument order
    // must match provideApiService: context, URL, repository, session, gson.
    return a.a.d_2.a(AppModule.provideApiService(
        contextProvider.a(),
        urlProvider.a(),
        repositoryProvider.a(),
        sessionProvider.a(),
        gsonProvider.a()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<BillingManager> create(
      AppModule module,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<String> urlProvider,
      javax.a.a_2<ServiceRepository> repositoryProvider,
      javax.a.a_2<SessionPreferences> sessionProvider,
      javax.a.a_2<com.google.a.e_2> gsonProvider) {
    return new ApiServiceFactory(
        module,
        contextProvider,
        urlProvider,
        repositoryProvider,
        sessionProvider,
        gsonProvider);
  }
}
