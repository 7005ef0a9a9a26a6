/*
 * Dagger factory for Retrofit: get() resolves the HTTP client, then the base URL, and passes both
 * to AppModule.provideRetrofit. That method builds an instance with a Gson converter and an RxJava
 * call adapter; a null result throws NullPointerException.
 */
package cz.talsator.massdkandroid.di;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides {@link AppModule#provideRetrofit}.
 */
@SuppressWarnings("JavaDoc")
public final class RetrofitFactory implements Factory<Retrofit> {
  private final AppModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<String> baseUrlProvider;

  private RetrofitFactory(
      AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public final Retrofit get() {
    // In DaggerAppComponent the URL provider is BaseUrlFactory, so the URL is the system property
    // or its default. A URL whose path lacks a trailing slash makes Retrofit's builder throw here.
    return Preconditions.checkNotNull(AppModule.provideRetrofit(okHttpClientProvider.get(), baseUrlProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider) {
    return new RetrofitFactory(module, okHttpClientProvider, baseUrlProvider);
  }
}
