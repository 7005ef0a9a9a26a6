package cz.talsator.massdkandroid.rate;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the dialog's presenter from the provider. A null instance fails with a
 * NullPointerException rather than being skipped.
 */
public final class RateDialog_MembersInjector implements MembersInjector<RateDialog> {
  private final Provider<RatePresenter> presenterProvider;

  private RateDialog_MembersInjector(Provider<RatePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RateDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection takes a new value from the provider.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RateDialog> create(Provider<RatePresenter> presenterProvider) {
    return new RateDialog_MembersInjector(presenterProvider);
  }
}
