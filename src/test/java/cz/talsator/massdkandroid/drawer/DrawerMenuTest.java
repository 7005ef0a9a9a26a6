/*
 * Builds DrawerMenu in a Robolectric activity after setting the AppGlobals it reads, then checks
 * what it shows and starts for the signed-in state, configured items, the backend's app list and
 * the share item. The session is changed through signIn, the session's setters or the logout item,
 * and drawer.refresh() is called for the drawer to reflect the change. Header fields fill
 * asynchronously after sign-in, so those checks poll with waitUntil. Started screens are read with
 * getNextStartedActivity, which consumes each recorded intent.
 */
package cz.talsator.massdkandroid.drawer;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cz.talsator.massdkandroid.R;
import cz.talsator.massdkandroid.about.AboutActivity;
import cz.talsator.massdkandroid.account.AccountActivity;
import cz.talsator.massdkandroid.account.UpdateAccountActivity;
import cz.talsator.massdkandroid.di.BackendTestBase;
import cz.talsator.massdkandroid.drawer.model.DrawerStyle;
import cz.talsator.massdkandroid.rest.model.AppFamily;
import cz.talsator.massdkandroid.util.AppGlobals;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest extends BackendTestBase {

    /**
     * Plain host for the SDK's views and dialogs.
     */
    public static class HostActivity extends AppCompatActivity {
    }

    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    private HostActivity activity;
    private DrawerMenu drawer;

    /**
     * Sets the globals before DrawerMenu is constructed, because what the constructor builds
     * depends on AppGlobals.drawerStyle, as the no-style test shows. A fresh activity hosts each
     * drawer.
     */
    private void showDrawer(cz.talsator.massdkandroid.drawer.model.DrawerItem... items) {
        DrawerStyle.DrawerStyleBuilder style = new DrawerStyle.DrawerStyleBuilder();
        style.loginRegisterVisible = true;
        style.children = Arrays.asList(items);
        AppGlobals.drawerStyle = new DrawerStyle(style);
        AppGlobals.apiKey = "en";
        AppGlobals.apiBaseUrl = "hash";
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        drawer = new DrawerMenu(activity);
        activity.setContentView(drawer);
    }

    /**
     * Builds a configured item. In the ordering test, orders 0 and 1 come first in that order, and
     * -1 places the item at the end of the menu container.
     */
    private static cz.talsator.massdkandroid.drawer.model.DrawerItem item(String title, int order, View.OnClickListener listener) {
        cz.talsator.massdkandroid.drawer.model.DrawerItem.DrawerItemBuilder builder =
                new cz.talsator.massdkandroid.drawer.model.DrawerItem.DrawerItemBuilder();
        builder.title = title;
        builder.order = order;
        builder.clickListener = listener;
        return builder.build();
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Item clicks land on the row's inner container; the debouncing listener needs the looper run
     * between two taps.
     */
    private void tap(View view, int id) {
        view.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void sessionDecidesLoginOrLogoutAndHeader() throws Exception {
        showDrawer();
        // While signed out, the style's login entry shows and the logout entry is hidden.
        assertEquals(View.VISIBLE, drawer.mLoginRegisterDrawerItem.getVisibility());
        assertEquals(View.GONE, drawer.mLogoutItem.getVisibility());

        signIn("jan@example.com", "hash1");
        drawer.refresh();
        // The header is filled asynchronously after refresh, so it is polled. The avatar then
        // shows "JN", the initials of the two words of the name signIn registers.
        assertTrue(waitUntil(() -> "Jan Novak".equals(text(drawer, R.id.name_text))));
        assertEquals("jan@example.com", text(drawer, R.id.email_text));
        assertEquals("JN", text(drawer, R.id.avatar_text));
        assertEquals(View.VISIBLE, drawer.mLogoutItem.getVisibility());
        assertEquals(View.GONE, drawer.mLoginRegisterDrawerItem.getVisibility());

        // Logout clears the session's authorization, swaps the two entries back and restores the
        // placeholder, all within tap's single looper idle.
        tap(drawer.mLogoutItem, R.id.drawer_item_container);
        assertNull(session.getAuthorization());
        assertEquals(View.VISIBLE, drawer.mLoginRegisterDrawerItem.getVisibility());
        assertEquals(View.GONE, drawer.mLogoutItem.getVisibility());
        assertEquals(activity.getString(R.string.drawer_header_placeholder), text(drawer, R.id.email_text));
    }

    @Test
    public void configuredItemsKeepTheirOrder() {
        boolean[] clicked = new boolean[1];
        // Only "LAN scan" has a listener; with order -1 it ends up as the last child of
        // mDefaultMenuContainer, after "Tools" (0) and "Wi-Fi" (1).
        showDrawer(item("Tools", 0, null), item("Wi-Fi", 1, null), item("LAN scan", -1, v -> clicked[0] = true));

        assertEquals("Tools", text(drawer.getMenuItem(0), R.id.drawer_item_text));
        assertEquals("Wi-Fi", text(drawer.getMenuItem(1), R.id.drawer_item_text));
        View last = drawer.getMenuItem(drawer.mDefaultMenuContainer.getChildCount() - 1);
        assertEquals("LAN scan", text(last, R.id.drawer_item_text));
        tap(last, R.id.drawer_item_container);
        assertTrue(clicked[0]);
    }

    @Test
    public void itemsOpenTheirScreens() throws Exception {
        showDrawer();
        tap(drawer.mLoginRegisterDrawerItem, R.id.drawer_item_container);
        // getNextStartedActivity consumes the recorded intent, so the next assertion sees only the
        // intent started by the following tap.
        assertEquals(AccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(drawer.mAboutDrawerItem, R.id.drawer_item_container);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        signIn("jan@example.com", "hash1");
        drawer.refresh();
        // The edit button becomes visible only once the signed-in refresh has finished, so it is
        // polled before tapping.
        assertTrue(waitUntil(() -> drawer.findViewById(R.id.edit_account).getVisibility() == View.VISIBLE));
        tap(drawer, R.id.edit_account);
        assertEquals(UpdateAccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void promotedAppsComeFromBackendAndOpenStorePage() throws Exception {
        showDrawer();
        RecyclerView list = drawer.mAppPromotionRecyclerView;
        // The adapter is filled from the backend's app list after the drawer is built, and three
        // rows are expected from it.
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 3));
        // Measuring 480 px wide with unbounded height and then laying out makes the list bind its
        // rows, so position 2 has a view holder below.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());

        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Network Tools", text(row, R.id.drawer_item_text));
        tap(row, R.id.drawer_item_container);
        // Tapping the row opens the store page of the promoted app's package.
        assertEquals(STORE_PAGE + "cz.gartelix.external.networktools", shadowOf(activity).getNextStartedActivity().getDataString());

        // a tap right after the list changes, before the next layout, has no position and is ignored
        drawer.showAppFamilies(new AppFamily[0]);
        tap(row, R.id.drawer_item_container);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareSendsStoreLinkAsText() {
        showDrawer();
        tap(drawer.mShareDrawerItem, R.id.drawer_item_container);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the store page of the host app's own package.
        assertEquals(STORE_PAGE + activity.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void storedNameWithStraySpacesGivesInitials() throws Exception {
        showDrawer();
        signIn("jan@example.com", "hash1");
        session.setLoginEmail("jan@example.com");
        // A leading space and a double space between the words still give "JN", so empty parts of
        // the name are skipped. The initials are asserted straight after refresh, so they come
        // from the stored name without any waiting.
        session.setLoginName(" Jan  Novak");
        drawer.refresh();
        assertEquals("JN", text(drawer, R.id.avatar_text));
        // An empty stored name gives empty initials rather than an error.
        session.setLoginName("");
        drawer.refresh();
        assertEquals("", text(drawer, R.id.avatar_text));
    }

    @Test
    public void withoutStyleTheDefaultHeaderShowsAndLoginHides() {
        // No style at all, unlike showDrawer's style with loginRegisterVisible set; the drawer
        // then shows the placeholder header and keeps the login entry hidden.
        AppGlobals.drawerStyle = null;
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        drawer = new DrawerMenu(activity);
        activity.setContentView(drawer);

        assertEquals(activity.getString(R.string.drawer_header_placeholder), text(drawer, R.id.email_text));
        assertEquals(View.GONE, drawer.mLoginRegisterDrawerItem.getVisibility());
    }
}
