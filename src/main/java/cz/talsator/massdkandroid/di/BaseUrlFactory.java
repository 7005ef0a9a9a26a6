/*
 * Dagger factory for the Retrofit base URL: each get() rereads the system property through
 * AppModule.provideBaseUrl.
 */
package cz.talsator.massdkandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides {@link AppModule#provideBaseUrl()}.
 */
@SuppressWarnings("JavaDoc")
public final class BaseUrlFactory implements Factory<String> {
  /**
   * Stateless, so one shared instance serves every create().
   */
  private static final BaseUrlFactory INSTANCE = new BaseUrlFactory();

  @Override
  public final String get() {
    return Preconditions.checkNotNull(AppModule.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create() {
    return INSTANCE;
  }
}
