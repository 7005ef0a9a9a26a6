/*
 * Dagger factory for ServiceRepository: get() resolves context, Retrofit, Gson and session in that
 * order and passes them to AppModule.provideRepository, rejecting a null result with
 * NullPointerException. Resolving Retrofit may in turn build the OkHttp client and, through it,
 * the session, so the first get() can construct much of the network stack. DaggerAppComponent
 * wraps the factory in DoubleCheck, and the drawer, about, account and update-account presenters
 * all receive that one repository.
 */
package cz.talsator.massdkandroid.di;

import android.content.Context;

import cz.talsator.massdkandroid.core.ServiceRepository;
import cz.talsator.massdkandroid.core.SessionPreferences;

import retrofit2.Retrofit;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides {@link AppModule#provideRepository}.
 */
@SuppressWarnings("JavaDoc")
public final class RepositoryFactory implements Factory<ServiceRepository> {
  /**
   * Keeps no instance itself: every get() call resolves all four providers and builds a new
   * ServiceRepository.
   */
  private final AppModule module;
  /**
   * Providers are stored, not resolved, so create() triggers no construction.
   */
  private final Provider<Context> contextProvider;
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<SessionPreferences> sessionProvider;

  private RepositoryFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider,
      Provider<SessionPreferences> sessionProvider) {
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
  public final ServiceRepository get() {
    return Preconditions.checkNotNull(AppModule.provideRepository(
        contextProvider.get(),
        retrofitProvider.get(),
        gsonProvider.get(),
        sessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceRepository> create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider,
      Provider<SessionPreferences> sessionProvider) {
    return new RepositoryFactory(module, contextProvider, retrofitProvider, gsonProvider, sessionProvider);
  }
}
