package cz.talsator.massdkandroid.di;

/**
 * Provides {@link AppModule#provideBaseUrl()}.
 */
@SuppressWarnings("JavaDoc")
public final class BaseUrlFactory implements a.a.b_2 {
  /**
   * Holds no state, so create() returns this one shared instance.
   */
  private static final BaseUrlFactory INSTANCE = new BaseUrlFactory();

  @Override
  public final Object a() {
    return a.a.d_2.a(AppModule.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<String> create() {
    return INSTANCE;
  }
}
