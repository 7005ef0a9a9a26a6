/*
 * Adapts the static AppModule.provideApiService to Dagger's Factory interface so the component can
 * build a BillingManager on request. create only stores the module and five providers. Each get()
 * resolves context, URL, repository, session and Gson in that order and passes them to the static
 * method; a null result becomes a NullPointerException with the given message. Nothing is cached
 * here, so every get() yields a new BillingManager unless the caller memoizes the factory, as
 * DaggerAppComponent does with DoubleCheck.
 */
package cz.talsator.massdkandroid.di;

import android.content.Context;

import cz.talsator.massdkandroid.core.BillingManager;
import cz.talsator.massdkandroid.core.ServiceRepository;
import cz.talsator.massdkandroid.core.SessionPreferences;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides {@link AppModule#provideApiService}.
 */
@SuppressWarnings("JavaDoc")
public final class ApiServiceFactory implements Factory<BillingManager> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  /**
   * DaggerAppComponent binds this to AppModule's baseUrl field, not to the system-property URL
   * that Retrofit receives.
   */
  private final Provider<String> urlProvider;
  private final Provider<ServiceRepository> repositoryProvider;
  private final Provider<SessionPreferences> sessionProvider;
  private final Provider<Gson> gsonProvider;

  private ApiServiceFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<String> urlProvider,
      Provider<ServiceRepository> repositoryProvider,
      Provider<SessionPreferences> sessionProvider,
      Provider<Gson> gsonProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider surfaces
    // as a NullPointerException at the first get().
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
  public final BillingManager get() {
    return Preconditions.checkNotNull(AppModule.provideApiService(
        contextProvider.get(),
        urlProvider.get(),
        repositoryProvider.get(),
        sessionProvider.get(),
        gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillingManager> create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<String> urlProvider,
      Provider<ServiceRepository> repositoryProvider,
      Provider<SessionPreferences> sessionProvider,
      Provider<Gson> gsonProvider) {
    return new ApiServiceFactory(
        module,
        contextProvider,
        urlProvider,
        repositoryProvider,
        sessionProvider,
        gsonProvider);
  }
}
