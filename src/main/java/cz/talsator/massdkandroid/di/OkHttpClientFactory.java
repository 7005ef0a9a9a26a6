package cz.talsator.massdkandroid.di;

import b.x;

import cz.talsator.massdkandroid.core.SessionPreferences;

/**
 * Provides {@link AppModule#provideOkHttpClient}.
 */
@SuppressWarnings("JavaDoc")
public final class OkHttpClientFactory implements a.a.b_2 {
  private final AppModule module;
  private final javax.a.a_2<SessionPreferences> sessionProvider;

  private OkHttpClientFactory(
      AppModule module, javax.a.a_2<SessionPreferences> sessionProvider) {
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public final Object a() {
    // The session is resolved once per client built and kept by the AuthInterceptor, which reads
    // it again on every request.
    return a.a.d_2.a(AppModule.provideOkHttpClient(sessionProvider.a()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<x> create(
      AppModule module, javax.a.a_2<SessionPreferences> sessionProvider) {
    return new OkHttpClientFactory(module, sessionProvider);
  }
}
