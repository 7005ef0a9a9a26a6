/*
 * Supplies an AccountActivity with its presenter: each injectMembers call takes a fresh value from
 * the presenter provider and hands it to setPresenter. The constructor is private, so create is
 * the only way to build one.
 */
package cz.talsator.massdkandroid.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountActivityMembersInjector implements MembersInjector<AccountActivity> {

    private final Provider<AccountPresenter> presenterProvider;

    private AccountActivityMembersInjector(Provider<AccountPresenter> presenterProvider) {
        // The assert only runs when the JVM has assertions enabled; otherwise a null provider is
        // first noticed in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AccountActivity> create(Provider<AccountPresenter> presenterProvider) {
        return new AccountActivityMembersInjector(presenterProvider);
    }

    @Override
    public final void injectMembers(AccountActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.setPresenter(presenterProvider.get());
    }
}
