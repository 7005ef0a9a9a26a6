/*
 * Supplies AppModule's baseUrl field. get() reads the field on every call, so a later assignment
 * is seen, and a null field throws NullPointerException instead of being returned.
 */
package cz.talsator.massdkandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides {@link AppModule#baseUrl}.
 */
@SuppressWarnings("JavaDoc")
public final class BaseUrlFieldFactory implements Factory<String> {
  private final AppModule module;

  private BaseUrlFieldFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final String get() {
    return Preconditions.checkNotNull(module.baseUrl, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppModule module) {
    return new BaseUrlFieldFactory(module);
  }
}
