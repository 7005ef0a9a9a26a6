/*
 * Dagger factory for SessionPreferences: get() resolves the context and the Gson instance and
 * passes them to AppModule.provideSession. That method constructs a new session store on each
 * call, and a null result throws NullPointerException.
 */
package cz.talsator.massdkandroid.di;

import android.content.Context;

import cz.talsator.massdkandroid.core.SessionPreferences;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides {@link AppModule#provideSession}.
 */
@SuppressWarnings("JavaDoc")
public final class SessionFactory implements Factory<SessionPreferences> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;

  private SessionFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final SessionPreferences get() {
    // DaggerAppComponent memoizes this factory and its Gson provider. The one session store
    // therefore shares the app-wide Gson and is the same object AuthInterceptor reads tokens from.
    return Preconditions.checkNotNull(AppModule.provideSession(
        contextProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionPreferences> create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new SessionFactory(module, contextProvider, gsonProvider);
  }
}
