package cz.talsator.massdkandroid.di;

/**
 * Provides {@link AppModule#baseUrl}.
 */
@SuppressWarnings("JavaDoc")
public final class BaseUrlFieldFactory implements a.a.b_2 {
  private final AppModule module;

  private BaseUrlFieldFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final Object a() {
    // Reads the non-final field on every call, so callers get whatever baseUrl holds at that
    // moment.
    return a.a.d_2.a(module.baseUrl, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<String> create(AppModule module) {
    return new BaseUrlFieldFactory(module);
  }
}
