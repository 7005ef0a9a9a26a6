/*
 * Supplies the module's application context. AppModule wraps context.getApplicationContext(), so
 * get() returns that application-level context rather than the Context the module was built from;
 * a null result throws NullPointerException.
 */
package cz.talsator.massdkandroid.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides {@link android.content.ContextWrapper#getApplicationContext()}.
 */
@SuppressWarnings("JavaDoc")
public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  private ContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final Context get() {
    return Preconditions.checkNotNull(module.getApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new ContextFactory(module);
  }
}
