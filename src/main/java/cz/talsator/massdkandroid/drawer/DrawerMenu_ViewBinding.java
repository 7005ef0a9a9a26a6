/*
 * Butter Knife binding for DrawerMenu. The constructor finds the menu's containers, recycler view
 * and five drawer items in the inflated source view and stores them in the target's fields. It
 * also wires each item's click to the matching handler on the target. The five clickable views are
 * kept here so unbind can detach their listeners, and unbind may run only once.
 */
package cz.talsator.massdkandroid.drawer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.talsator.massdkandroid.R;

public class DrawerMenu_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the binding as cleared.
     */
    private DrawerMenu target;
    /**
     * The clickable item views are held apart from the target fields so unbind can still remove
     * their listeners after those fields are nulled.
     */
    private View loginRegisterItemView;
    private View aboutItemView;
    private View shareItemView;
    private View rateItemView;
    private View logoutItemView;

    public DrawerMenu_ViewBinding(final DrawerMenu target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the quoted field when the id is
        // missing from the layout, so a layout without one of these ids fails at bind time.
        target.mRootContainer = Utils.findRequiredView(source, R.id.drawer_menu_root_container, "field 'mRootContainer'");
        target.mContainer = Utils.findRequiredView(source, R.id.drawer_menu_container, "field 'mContainer'");
        // The AsType variant also checks the view's class and fails if the view is not a
        // RecyclerView.
        target.mAppPromotionRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_promotions_recycler_view, "field 'mAppPromotionRecyclerView'", RecyclerView.class);
        target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.drawer_menu_header_container, "field 'mHeaderContainer'", LinearLayout.class);
        target.mDefaultMenuContainer = Utils.findRequiredViewAsType(source, R.id.drawer_menu_default_container, "field 'mDefaultMenuContainer'", LinearLayout.class);
        // One lookup serves both the field and the click handler, so the description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.drawer_menu_register_login_item, "field 'mLoginRegisterDrawerItem' and method 'onLoginRegisterMenuItemClicked'");
        // castView fails if the view found under this id is not a DrawerItem.
        target.mLoginRegisterDrawerItem = Utils.castView(view, R.id.drawer_menu_register_login_item, "field 'mLoginRegisterDrawerItem'", DrawerItem.class);
        loginRegisterItemView = view;
        // Butter Knife's debouncing listener ignores further clicks until its re-enable task has
        // run on the main thread, so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginRegisterMenuItemClicked();
            }
        });
        // The about, share, rate and logout items follow the same lookup, cast, store and listen
        // sequence.
        view = Utils.findRequiredView(source, R.id.drawer_menu_about_item, "field 'mAboutDrawerItem' and method 'onAboutMenuItemClicked'");
        target.mAboutDrawerItem = Utils.castView(view, R.id.drawer_menu_about_item, "field 'mAboutDrawerItem'", DrawerItem.class);
        aboutItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAboutMenuItemClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_menu_share_item, "field 'mShareDrawerItem' and method 'onShareMenuItemClicked'");
        target.mShareDrawerItem = Utils.castView(view, R.id.drawer_menu_share_item, "field 'mShareDrawerItem'", DrawerItem.class);
        shareItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareMenuItemClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_menu_rate_item, "field 'mRateDrawerItem' and method 'onRateMenuItemClicked'");
        target.mRateDrawerItem = Utils.castView(view, R.id.drawer_menu_rate_item, "field 'mRateDrawerItem'", DrawerItem.class);
        rateItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRateMenuItemClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_menu_logout_item, "field 'mLogoutItem' and method 'onLogoutMenuItemClicked'");
        target.mLogoutItem = Utils.castView(view, R.id.drawer_menu_logout_item, "field 'mLogoutItem'", DrawerItem.class);
        logoutItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogoutMenuItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DrawerMenu target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding is marked as cleared before the rest of the teardown, so a failure below
        // still leaves it cleared.
        this.target = null;

        target.mRootContainer = null;
        target.mContainer = null;
        target.mAppPromotionRecyclerView = null;
        target.mHeaderContainer = null;
        target.mDefaultMenuContainer = null;
        target.mLoginRegisterDrawerItem = null;
        target.mAboutDrawerItem = null;
        target.mShareDrawerItem = null;
        target.mRateDrawerItem = null;
        target.mLogoutItem = null;

        // The anonymous listeners capture target, so removing them stops these views from keeping
        // the menu reachable.
        loginRegisterItemView.setOnClickListener(null);
        loginRegisterItemView = null;
        aboutItemView.setOnClickListener(null);
        aboutItemView = null;
        shareItemView.setOnClickListener(null);
        shareItemView = null;
        rateItemView.setOnClickListener(null);
        rateItemView = null;
        logoutItemView.setOnClickListener(null);
        logoutItemView = null;
    }
}
