/*
 * Robolectric tests of the start screen's ownership check, drawer, rating dialog and permission
 * flow, plus the buy screen. A fresh BillingStandIn is registered before each test. The returned
 * service is kept so a test can mark the full version owned before or after the app queries it.
 * awaitBilling follows every step that queries billing. The static BaseActivity.toolsEnabled flag
 * is both set and read by the tests to observe the outcome of the ownership check.
 */
package cz.gartelix.external.wifianalyzer.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.android.vending.billing.InAppBillingService;
import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.analytics.FirebaseAnalytics;
import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.fragments.ToolsFragment;
import cz.talsator.massdkandroid.di.BackendTestBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static cz.gartelix.external.wifianalyzer.activities.BillingStandIn.awaitBilling;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BackendTestBase {
    /**
     * Kept so markOwned reaches the same service instance whose binder the app is bound to.
     */
    private InAppBillingService billing;

    @Before
    public void registerBilling() {
        billing = BillingStandIn.register();
    }

    @Test
    public void startShowsToolHistoryWithDrawerAndKeepsToolsLockedWhenNotOwned() throws Exception {
        // The flag is set true first, so the later assertFalse proves the ownership check cleared
        // it rather than it never being set.
        BaseActivity.toolsEnabled = true;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This lets the billing answer reach the main thread before the checks below.
        awaitBilling();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ToolsFragment);
        assertEquals(activity.getString(R.string.toolhistoryvc_a), activity.getSupportActionBar().getTitle());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).getDrawerLockMode(activity.findViewById(R.id.drawer_menu)));
        // Nothing is owned, so the check turns the tools off and the ad view stays visible.
        assertFalse(BaseActivity.toolsEnabled);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        // the drawer's app items lead to the app's screens
        DrawerClick.open(activity, R.string.no_ads);
        assertEquals(BuyAppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerShowsTheAccountWhenTheLoginReturns() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerClick.open(activity, R.string.drawer_login_register);
        // The intent is kept so the result can later be delivered against the same request.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        // the account screen signs in, then finishes
        signIn("jan@example.com", "hash1");
        // receiveResult matches the intent to its request code and calls onActivityResult with
        // result code 1 and no data.
        shadowOf(activity).receiveResult(login, 1, null);

        // The name is polled rather than read once, because the header updates some time after the
        // result is handled.
        assertTrue(waitUntil(() -> "Jan Novak".equals(((TextView) activity.findViewById(R.id.name_text)).getText().toString())));
        // Once signed in, the logout item shows and the login or register item is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.drawer_menu_logout_item).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.drawer_menu_register_login_item).getVisibility());
    }

    @Test
    public void feedbackMailGoesToTheAppsAddressAndTapsAreLogged() {
        // The Facebook SDK is set up before the activity is built, as its manifest provider would
        // be.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerClick.open(activity, R.string.drawer_rate);
        Dialog rate = ShadowDialog.getLatestDialog();
        // Both buttons of the same dialog are tapped in turn. The looper is drained after each
        // tap, so each tap's work completes before the next one.
        rate.findViewById(R.id.negative_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rate.findViewById(R.id.positive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The started intent wraps the mail intent in EXTRA_INTENT, as a chooser intent does.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The mailto address must be the feedback_email string, with query parameters after the
        // question mark.
        assertTrue(email.getDataString().startsWith("mailto:" + activity.getString(R.string.feedback_email) + "?"));
        List<Bundle> logged = FirebaseAnalytics.getInstance(activity).params;
        // The last logged bundle must carry the feedback button's item id.
        assertEquals("rate_dialog_feedback_button", logged.get(logged.size() - 1).getString(FirebaseAnalytics.Param.ITEM_ID));
    }

    @Test
    public void buyScreenShowsPriceAndReportsNotBought() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        BuyAppActivity buy = Robolectric.buildActivity(BuyAppActivity.class).setup().get();
        awaitBilling();

        // The expected text fills the buy_button_with_price format with the price string $2.99.
        assertEquals(buy.getString(R.string.buy_button_with_price, "$2.99"), buy.mBuy.getText().toString());
        assertEquals(View.VISIBLE, buy.mBuy.getVisibility());
        assertFalse(buy.isFinishing());

        // the Play Store's screen closes with the stand-in's answer: not paid
        buy.mBuy.performClick();
        awaitBilling();
        // The request holds the request code and the IntentSender the activity launched. The saved
        // intent of its pending intent is fed back as the result data with RESULT_OK.
        ShadowActivity.IntentSenderRequest request = shadowOf(buy).getLastIntentSenderRequest();
        buy.onActivityResult(request.requestCode, Activity.RESULT_OK,
                shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent());
        awaitBilling();
        // Not paid, so a failure toast appears, the screen finishes and the tools stay locked.
        assertEquals(buy.getString(R.string.full_version_purchase_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(buy.isFinishing());
        assertFalse(BaseActivity.toolsEnabled);
    }

    @Test
    public void ownedFullVersionUnlocksToolsHidesAdsAndIsReportedBought() throws Exception {
        // Marked before MainActivity exists, so its first billing query already finds this product
        // id owned.
        billing.markOwned("full.account.purchased");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitBilling();

        assertTrue(BaseActivity.toolsEnabled);
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());

        BuyAppActivity buy = Robolectric.buildActivity(BuyAppActivity.class).setup().get();
        awaitBilling();
        // BuyAppActivity sees the same ownership, reports it in a toast and closes itself.
        assertEquals(buy.getString(R.string.full_version_bought), ShadowToast.getTextOfLatestToast());
        assertTrue(buy.isFinishing());
    }

    @Test
    public void purchaseUnlocksWhenTheStartScreenComesBack() throws Exception {
        // The controller is kept so the same activity instance can be paused and resumed later.
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        awaitBilling();
        assertFalse(BaseActivity.toolsEnabled);

        // bought on the buy screen, then back
        billing.markOwned("full.account.purchased");
        // Pausing and resuming runs the resume path again. The checks show its billing query now
        // finds the purchase; without this step the flag stays false.
        start.pause().resume();
        awaitBilling();
        assertTrue(BaseActivity.toolsEnabled);
        assertEquals(View.GONE, start.get().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void deniedPermissionShowsRationaleWhoseRetryAsksAgain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String permission = Manifest.permission.READ_PHONE_STATE;
        // Request code 56 is passed again to onRequestPermissionsResult below so the result
        // matches this request.
        activity.askForPermissions(activity.findViewById(R.id.content_frame), new ArrayList<>(Collections.singletonList(permission)), 56);
        // Kept so the retry can be shown to create a new request object rather than leave this one
        // as the last.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // With a rationale allowed, the denial takes the snackbar path checked below.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);

        activity.onRequestPermissionsResult(56, new String[]{permission}, new int[]{PackageManager.PERMISSION_DENIED});
        // The snackbar appears through the main looper, so idling is needed before its views
        // exist.
        shadowOf(Looper.getMainLooper()).idle();

        TextView text = (TextView) activity.findViewById(R.id.snackbar_text);
        assertEquals(activity.getString(R.string.permission_rationale), text.getText().toString());
        activity.findViewById(R.id.snackbar_action).performClick();
        // A new request for the same permission proves the snackbar action asked again.
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals(permission, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
