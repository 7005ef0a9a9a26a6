/*
 * Dagger factory that returns a new Gson from AppModule.provideGson on every get().
 * DaggerAppComponent wraps it in DoubleCheck, so the app shares one instance.
 */
package cz.talsator.massdkandroid.di;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides {@link AppModule#provideGson()}.
 */
@SuppressWarnings("JavaDoc")
public final class GsonFactory implements Factory<Gson> {
  private final AppModule module;

  private GsonFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final Gson get() {
    return Preconditions.checkNotNull(AppModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(AppModule module) {
    return new GsonFactory(module);
  }
}
