/*
 * Dagger factory for the shared HTTP client: each get() resolves the session and passes it to
 * AppModule.provideOkHttpClient. That method builds a new client with timeouts, authorization
 * handling and logging.
 */
package cz.talsator.massdkandroid.di;

import okhttp3.OkHttpClient;

import cz.talsator.massdkandroid.core.SessionPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides {@link AppModule#provideOkHttpClient}.
 */
@SuppressWarnings("JavaDoc")
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;
  private final Provider<SessionPreferences> sessionProvider;

  private OkHttpClientFactory(
      AppModule module, Provider<SessionPreferences> sessionProvider) {
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public final OkHttpClient get() {
    // The interceptor keeps the SessionPreferences resolved here and reads the token type and
    // authorization from it on each request.
    return Preconditions.checkNotNull(AppModule.provideOkHttpClient(sessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      AppModule module, Provider<SessionPreferences> sessionProvider) {
    return new OkHttpClientFactory(module, sessionProvider);
  }
}
