package cz.talsator.massdkandroid.about;

import com.e.a.t;

/**
 * Sets picasso and the presenter on AboutActivity.
 */
public final class AboutActivity_MembersInjector implements a.a_2<AboutActivity> {
  private final javax.a.a_2<t> picassoProvider;
  private final javax.a.a_2<AboutPresenter> presenterProvider;

  private AboutActivity_MembersInjector(javax.a.a_2<t> picassoProvider, javax.a.a_2<AboutPresenter> presenterProvider) {
    // These asserts run only with assertions enabled.
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static a.a_2<AboutActivity> create(javax.a.a_2<t> picassoProvider, javax.a.a_2<AboutPresenter> presenterProvider) {
    return new AboutActivity_MembersInjector(picassoProvider, presenterProvider);
  }

  @Override
  public void a(AboutActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.picasso = picassoProvider.a();
    instance.setPresenter(presenterProvider.a());
  }
}
