/*
 * Dagger members injector that fills a DrawerMenu's presenter field, asking the provider for a
 * presenter on every injection.
 */
package cz.talsator.massdkandroid.drawer;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DrawerMenuMembersInjector implements MembersInjector<DrawerMenu> {
    private final Provider<DrawerMenuPresenter> presenterProvider;

    private DrawerMenuMembersInjector(Provider<DrawerMenuPresenter> presenterProvider) {
        // Checked only when the JVM runs with assertions enabled; otherwise a null provider
        // surfaces later, at the first injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(DrawerMenu instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<DrawerMenu> create(Provider<DrawerMenuPresenter> presenterProvider) {
        return new DrawerMenuMembersInjector(presenterProvider);
    }
}
