package cz.talsator.massdkandroid.di;

import b.x;

import network.adapter.n;

/**
 * Provides {@link AppModule#provideRetrofit}.
 */
@SuppressWarnings("JavaDoc")
public final class RetrofitFactory implements a.a.b_2 {
  private final AppModule module;
  private final javax.a.a_2<x> okHttpClientProvider;
  /**
   * In this component this is BaseUrlFactory, so Retrofit always uses the provideBaseUrl constant
   * whatever the module's baseUrl field holds.
   */
  private final javax.a.a_2<String> baseUrlProvider;

  private RetrofitFactory(
      AppModule module,
      javax.a.a_2<x> okHttpClientProvider,
      javax.a.a_2<String> baseUrlProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public final Object a() {
    // Resolves both the client and the URL on every call.
    return a.a.d_2.a(AppModule.provideRetrofit(okHttpClientProvider.a(), baseUrlProvider.a()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<n> create(
      AppModule module,
      javax.a.a_2<x> okHttpClientProvider,
      javax.a.a_2<String> baseUrlProvider) {
    return new RetrofitFactory(module, okHttpClientProvider, baseUrlProvider);
  }
}
