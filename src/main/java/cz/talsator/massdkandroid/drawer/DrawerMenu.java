/*
 * The navigation drawer view. init inflates the drawer layout, binds its views and has the app
 * component inject the presenter. It then applies the global DrawerStyle (header, login item,
 * background and extra items) and sets up the promoted-app list before asking the presenter to
 * load app families. The presenter reports back through the DrawerView methods: showAppFamilies
 * flattens the families into one list for the adapter, and the visibility setters toggle the login
 * and logout items. refresh runs on attach and after logout, and it re-derives the login state
 * from the session's access token. Every item click except logout calls AppUtils.logSelectContent
 * and opens a screen through NavigationHelper, which needs an Activity context.
 */
package cz.talsator.massdkandroid.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.UrlQuerySanitizer;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cz.talsator.massdkandroid.R;
import cz.talsator.massdkandroid.core.NavigationHelper;
import cz.talsator.massdkandroid.core.SessionPreferences;
import cz.talsator.massdkandroid.drawer.model.DrawerStyle;
import cz.talsator.massdkandroid.rest.model.App;
import cz.talsator.massdkandroid.rest.model.AppFamily;
import cz.talsator.massdkandroid.util.AppGlobals;
import cz.talsator.massdkandroid.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DrawerMenu extends NavigationView implements DrawerView {
    private final static String TAG = DrawerMenu.class.getSimpleName();

    @BindView(R.id.drawer_menu_root_container)
    View mRootContainer;
    @BindView(R.id.drawer_menu_default_container)
    LinearLayout mDefaultMenuContainer;
    @BindView(R.id.drawer_menu_container)
    View mContainer;
    @BindView(R.id.drawer_menu_header_container)
    LinearLayout mHeaderContainer;
    @BindView(R.id.app_promotions_recycler_view)
    RecyclerView mAppPromotionRecyclerView;
    @BindView(R.id.drawer_menu_logout_item)
    DrawerItem mLogoutItem;
    @BindView(R.id.drawer_menu_register_login_item)
    DrawerItem mLoginRegisterDrawerItem;
    @BindView(R.id.drawer_menu_share_item)
    DrawerItem mShareDrawerItem;
    @BindView(R.id.drawer_menu_about_item)
    DrawerItem mAboutDrawerItem;
    @BindView(R.id.drawer_menu_rate_item)
    DrawerItem mRateDrawerItem;

    /**
     * The last flattened list from showAppFamilies; refresh hands it to the adapter again when it
     * is non-empty.
     */
    private List<App> apps;

    /**
     * Filled by injectDrawerMenu in init. Its view field is set to this menu in init and again on
     * each attach.
     */
    DrawerMenuPresenter presenter;
    private DrawerStyle style;
    private View headerView;
    /**
     * -1 means the style names no header layout, and init then falls back to header_item_wrapper.
     */
    private int headerLayoutRes = -1;
    private boolean headerVisible, appPromotionVisible, loginRegisterVisible;
    private int backgroundRes;

    private AppPromotionAdapter promotionAdapter;
    /**
     * Turns a tapped App into a store id: the "id" query parameter of its store URL goes to
     * AppUtils.openApp. For example, a URL ending in ?id=abc yields abc.
     */
    private AppPromotionAdapter.OnAppClickListener promotionListener = new AppPromotionAdapter.OnAppClickListener() {
        @Override
        public void onAppClicked(App app) {
            AppUtils.logSelectContent("drawer_app_promotion_button", app.getName());

            String appUrl = app.getStoreUrl();
            UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(appUrl);
            String appId = sanitizer.getValue("id");

            AppUtils.openApp(getContext(), appId);
        }
    };

    public DrawerMenu(Context context) {
        super(context);

        init(null);
    }

    public DrawerMenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    public DrawerMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(attrs);
    }

    private void init(AttributeSet attrs) {
        ((LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_drawer, this, true);

        // inflate and bind views
        ButterKnife.bind(this);

        // The presenter is only available after this call, and the end of init depends on it.
        AppGlobals.appComponent.injectDrawerMenu(this);

        style = AppGlobals.drawerStyle;
        // apply parameters to view
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DrawerMenu);
            typedArray.recycle();
        }

        // With no style the flags stay false and backgroundRes stays 0, so the header, the
        // promotions and the login item are all hidden.
        if (style != null) {
            headerVisible = style.headerVisible;
            headerLayoutRes = style.headerLayoutRes;
            appPromotionVisible = style.appPromotionVisible;
            backgroundRes = style.backgroundRes;
            loginRegisterVisible = style.loginRegisterVisible;

            // add the configured menu items
            if (style.children != null) {
                for (cz.talsator.massdkandroid.drawer.model.DrawerItem item : style.children) {
                    DrawerItem drawerItem = new DrawerItem(getContext(), item);
                    // An order of -1 appends the item. Any other order inserts it at that child
                    // index, so 0 puts it first. Items are added in list order, so each index
                    // counts only the children present at that point, and an index past the
                    // current child count makes addView throw.
                    if (item.order == -1) {
                        mDefaultMenuContainer.addView(drawerItem);
                    } else {
                        mDefaultMenuContainer.addView(drawerItem, item.order);
                    }
                }
            }
        }

        // configure RecyclerView for apps promotion
        promotionAdapter = new AppPromotionAdapter(getContext(), promotionListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Auto-measure lets the list size itself to its rows inside the drawer layout.
        layoutManager.setAutoMeasureEnabled(true);
        mAppPromotionRecyclerView.setLayoutManager(layoutManager);
        mAppPromotionRecyclerView.setAdapter(promotionAdapter);
        mAppPromotionRecyclerView.setNestedScrollingEnabled(false);

        // clear the adapter
        promotionAdapter.apps.clear();
        promotionAdapter.notifyDataSetChanged();

        mLoginRegisterDrawerItem.setVisibility(loginRegisterVisible ? View.VISIBLE : View.GONE);

        // A style header layout of -1 falls back to header_item_wrapper.
        int header = headerLayoutRes != -1 ? headerLayoutRes : R.layout.header_item_wrapper;
        setHeaderLayout(header);

        // headerView was just set by setHeaderLayout, so it is non-null here.
        headerView.setVisibility(headerVisible ? View.VISIBLE : View.GONE);
        mAppPromotionRecyclerView.setVisibility(appPromotionVisible ? View.VISIBLE : View.GONE);
        // -1 maps to 0, which clears the background of both containers.
        mRootContainer.setBackgroundResource(backgroundRes != -1 ? backgroundRes : 0);
        mContainer.setBackgroundResource(backgroundRes != -1 ? backgroundRes : 0);

        // The view is set before loadAppFamilies so the presenter has a view to report to.
        presenter.view = this;
        presenter.loadAppFamilies();
    }

    /**
     * Refreshes the login state, the header and the promoted apps.
     */
    public final void refresh() {
        // Login state is handled only when the style shows the login item and a view is attached. A
        // null or empty token counts as logged out, and when logoutVisibilityFixed is set the logout
        // item is left as it is.
        DrawerView view = presenter.view;
        if (view != null && AppGlobals.drawerStyle != null && AppGlobals.drawerStyle.loginRegisterVisible) {
            String token = presenter.session.getAccessToken();
            if (token != null && !token.isEmpty()) {
                if (!AppGlobals.drawerStyle.logoutVisibilityFixed) {
                    view.setLogoutVisibility(true);
                }
                view.setLoginRegisterVisibility(false);
            } else {
                if (!AppGlobals.drawerStyle.logoutVisibilityFixed) {
                    view.setLogoutVisibility(false);
                }
                view.setLoginRegisterVisibility(true);
            }
        }

        // Only a header inflated as a BaseDrawerItem can refresh itself; any other header view is
        // left as it is.
        if (headerView instanceof BaseDrawerItem) {
            ((BaseDrawerItem) headerView).refresh();
        }

        // A null or empty cache leaves the adapter's current list in place, so refresh never
        // empties the promotions.
        if (apps != null && !apps.isEmpty()) {
            promotionAdapter.setApps(apps);
        }
    }

    @Override
    public void setLoginRegisterVisibility(boolean visible) {
        mLoginRegisterDrawerItem.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLogoutVisibility(boolean visible) {
        mLogoutItem.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAppFamilies(AppFamily[] result) {
        // Families are joined in array order: two families with 2 and 3 apps give one list of 5.
        // An empty array gives an empty list, which is still passed to the adapter.
        List<App> apps = new ArrayList<>();
        for (AppFamily appFamily : result) {
            apps.addAll(appFamily.getApps());
        }
        this.apps = apps;
        promotionAdapter.setApps(apps);
    }

    @OnClick
    public void onAboutMenuItemClicked() {
        AppUtils.logSelectContent("drawer_about_button", "Drawer about button");
        // The cast needs the menu to be built with an Activity context, or it throws
        // ClassCastException; the other navigation clicks share this rule.
        NavigationHelper.openAbout((Activity) getContext());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Set again on every attach, since detaching calls presenter.release and refresh reads
        // presenter.view.
        presenter.view = this;
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        presenter.release();
    }

    @OnClick
    public void onLoginRegisterMenuItemClicked() {
        AppUtils.logSelectContent("drawer_login_register_button", "Drawer login register button");
        NavigationHelper.openLogin((Activity) getContext());
    }

    /**
     * Clears every stored session value, then refresh shows the login item instead of logout when
     * the style shows the login item.
     */
    @OnClick
    public void onLogoutMenuItemClicked() {
        SessionPreferences session = presenter.session;
        session.setRefreshToken(null);
        session.setLoginEmail(null);
        session.setAccessToken(null);
        session.setTokenType(null);
        session.setLoginName(null);

        refresh();
    }

    @OnClick
    public void onRateMenuItemClicked() {
        AppUtils.logSelectContent("drawer_rate_button", "Drawer rate button");
        NavigationHelper.openRate((Activity) getContext());
    }

    @OnClick
    public void onShareMenuItemClicked() {
        AppUtils.logSelectContent("drawer_share_button", "Drawer share button");
        NavigationHelper.openShare((Activity) getContext());
    }

    /**
     * Replaces the header content with the given layout.
     */
    private void setHeaderLayout(int headerLayoutRes) {
        // The container is emptied before inflating, so repeated calls keep a single header view.
        this.headerLayoutRes = headerLayoutRes;

        mHeaderContainer.removeAllViews();

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the header root's layout_ attributes are not read; addView gives it
        // the container's default params instead.
        headerView = layoutInflater.inflate(this.headerLayoutRes, null);
        mHeaderContainer.addView(headerView);
    }

    /**
     * Counts style items inserted into the default container. An index out of range returns null,
     * as getChildAt does.
     */
    public final View getMenuItem(int index) {
        if (mDefaultMenuContainer != null) {
            return mDefaultMenuContainer.getChildAt(index);
        }
        return null;
    }
}
