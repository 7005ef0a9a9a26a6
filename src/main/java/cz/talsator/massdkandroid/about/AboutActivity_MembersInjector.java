/*
 * Fills an AboutActivity's injected members: the Picasso field directly and the presenter through
 * setPresenter, each taken from its provider on every injectMembers call. Instances come only from
 * create, and a null activity raises NullPointerException.
 */
package cz.talsator.massdkandroid.about;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<Picasso> picassoProvider;
  private final Provider<AboutPresenter> presenterProvider;

  private AboutActivity_MembersInjector(Provider<Picasso> picassoProvider, Provider<AboutPresenter> presenterProvider) {
    // These null checks run only when assertions are enabled.
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutActivity> create(Provider<Picasso> picassoProvider, Provider<AboutPresenter> presenterProvider) {
    return new AboutActivity_MembersInjector(picassoProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.picasso = picassoProvider.get();
    instance.setPresenter(presenterProvider.get());
  }
}
