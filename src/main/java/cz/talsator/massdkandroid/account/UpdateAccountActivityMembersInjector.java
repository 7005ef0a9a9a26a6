package cz.talsator.massdkandroid.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateAccountActivityMembersInjector implements MembersInjector<UpdateAccountActivity> {
    private final Provider<UpdateAccountPresenter> presenterProvider;


    private UpdateAccountActivityMembersInjector(Provider<UpdateAccountPresenter> provider) {
        assert provider != null;
        this.presenterProvider = provider;
    }

    public static MembersInjector<UpdateAccountActivity> create(Provider<UpdateAccountPresenter> provider) {
        return new UpdateAccountActivityMembersInjector(provider);
    }

    /**
     * Null is rejected explicitly. Each injection asks the provider again, so presenter gets
     * whatever the provider returns at that moment.
     */
    @Override
    public final void injectMembers(UpdateAccountActivity activity) {
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        activity.presenter = this.presenterProvider.get();
    }
}
