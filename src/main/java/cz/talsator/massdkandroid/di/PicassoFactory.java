package cz.talsator.massdkandroid.di;

import android.content.Context;

import b.x;

import com.e.a.t;

/**
 * Provides {@link AppModule#providePicasso}.
 */
@SuppressWarnings("JavaDoc")
public final class PicassoFactory implements a.a.b_2 {
  private final AppModule module;
  private final javax.a.a_2<x> okHttpClientProvider;
  private final javax.a.a_2<Context> contextProvider;

  private PicassoFactory(
      AppModule module,
      javax.a.a_2<x> okHttpClientProvider,
      javax.a.a_2<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object a() {
    // The client comes from provideOkHttpClient, with the auth interceptor and 30 second timeouts.
    // providePicasso derives its downloader's client from it.
    return a.a.d_2.a(AppModule.providePicasso(okHttpClientProvider.a(), contextProvider.a()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<t> create(
      AppModule module,
      javax.a.a_2<x> okHttpClientProvider,
      javax.a.a_2<Context> contextProvider) {
    return new PicassoFactory(module, okHttpClientProvider, contextProvider);
  }
}
