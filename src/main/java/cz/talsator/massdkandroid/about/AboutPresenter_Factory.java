package cz.talsator.massdkandroid.about;

import cz.talsator.massdkandroid.core.ServiceRepository;
import cz.talsator.massdkandroid.core.SessionPreferences;

/**
 * Builds an AboutPresenter from the repository and preferences providers.
 */
public final class AboutPresenter_Factory implements a.a.b_2<AboutPresenter> {
  private final a.a_2<AboutPresenter> aboutPresenterMembersInjector;
  private final javax.a.a_2<ServiceRepository> dataManagerProvider;
  private final javax.a.a_2<SessionPreferences> schedulerProvider;

  private AboutPresenter_Factory(a.a_2<AboutPresenter> aboutPresenterMembersInjector, javax.a.a_2<ServiceRepository> dataManagerProvider, javax.a.a_2<SessionPreferences> schedulerProvider) {
    // These asserts run only with assertions enabled.
    assert aboutPresenterMembersInjector != null;
    this.aboutPresenterMembersInjector = aboutPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Each call builds a new AboutPresenter from fresh provider values. It is passed with the
   * members injector to a.a.c_2.a, whose result is returned.
   */
  @Override
  public AboutPresenter a() {
    return (AboutPresenter) a.a.c_2.a(
        aboutPresenterMembersInjector,
        new AboutPresenter(dataManagerProvider.a(), schedulerProvider.a()));
  }

  public static a.a.b_2<AboutPresenter> create(a.a_2<AboutPresenter> aboutPresenterMembersInjector, javax.a.a_2<ServiceRepository> dataManagerProvider, javax.a.a_2<SessionPreferences> schedulerProvider) {  
      return new AboutPresenter_Factory(aboutPresenterMembersInjector, dataManagerProvider, schedulerProvider);
  }
}
