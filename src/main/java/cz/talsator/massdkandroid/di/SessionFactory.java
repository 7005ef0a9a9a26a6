package cz.talsator.massdkandroid.di;

import android.content.Context;

import cz.talsator.massdkandroid.core.SessionPreferences;

/**
 * Provides {@link AppModule#provideSession}.
 */
@SuppressWarnings("JavaDoc")
public final class SessionFactory implements a.a.b_2 {
  /**
   * The session needs only context and gson, so the component can build it before the client and
   * the repository, which both take it.
   */
  private final AppModule module;
  private final javax.a.a_2<Context> contextProvider;
  private final javax.a.a_2<com.google.a.e_2> gsonProvider;

  private SessionFactory(
      AppModule module,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<com.google.a.e_2> gsonProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final Object a() {
    // Each call builds a new SessionPreferences from freshly resolved providers.
    return a.a.d_2.a(AppModule.provideSession(
        contextProvider.a(), gsonProvider.a()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<SessionPreferences> create(
      AppModule module,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<com.google.a.e_2> gsonProvider) {
    return new SessionFactory(module, contextProvider, gsonProvider);
  }
}
