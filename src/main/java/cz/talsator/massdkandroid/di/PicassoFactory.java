/*
 * Dagger factory for the image loader: each get() resolves the HTTP client and then the context,
 * and passes them to AppModule.providePicasso. That method builds a Picasso over a disk-cached
 * copy of the client. Nothing is cached here; DaggerAppComponent memoizes the result.
 */
package cz.talsator.massdkandroid.di;

import android.content.Context;

import okhttp3.OkHttpClient;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides {@link AppModule#providePicasso}.
 */
@SuppressWarnings("JavaDoc")
public final class PicassoFactory implements Factory<Picasso> {
  private final AppModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Context> contextProvider;

  private PicassoFactory(
      AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Picasso get() {
    // Resolving okHttpClientProvider builds the shared client on first use if nothing else has.
    // The Picasso copy then derives from the same memoized client that Retrofit uses.
    return Preconditions.checkNotNull(AppModule.providePicasso(okHttpClientProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(
      AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> contextProvider) {
    return new PicassoFactory(module, okHttpClientProvider, contextProvider);
  }
}
