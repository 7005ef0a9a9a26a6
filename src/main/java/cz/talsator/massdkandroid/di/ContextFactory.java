package cz.talsator.massdkandroid.di;

import android.content.Context;

/**
 * Provides {@link android.content.ContextWrapper#getApplicationContext()}.
 */
@SuppressWarnings("JavaDoc")
public final class ContextFactory implements a.a.b_2 {
  private final AppModule module;

  private ContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final Object a() {
    // AppModule already wraps the application context, so every call yields that same
    // application-wide context.
    return a.a.d_2.a(module.getApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<Context> create(AppModule module) {
    return new ContextFactory(module);
  }
}
