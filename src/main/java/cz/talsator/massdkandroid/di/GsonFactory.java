package cz.talsator.massdkandroid.di;

/**
 * Provides {@link AppModule#provideGson()}.
 */
@SuppressWarnings("JavaDoc")
public final class GsonFactory implements a.a.b_2 {
  private final AppModule module;

  private GsonFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final Object a() {
    // Calls the static provider, so each call returns a new instance; any sharing must come from
    // the wrapper the component puts around this factory.
    return a.a.d_2.a(AppModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<com.google.a.e_2> create(AppModule module) {
    return new GsonFactory(module);
  }
}
