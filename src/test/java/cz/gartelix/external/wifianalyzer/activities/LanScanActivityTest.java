/*
 * Robolectric tests of LanScanActivity, reached through MainActivity's drawer on a faked Wi-Fi
 * connection. openLanScan grants the Wi-Fi permission, fills the connection info, taps the drawer
 * item and builds the scan activity from the intent MainActivity started. The tests then check the
 * device list, the progress bar, the start and stop toolbar actions, and the summary dialog or
 * offline toast. The offline test changes the connectivity shadow before calling openLanScan, so
 * the scan activity is created offline.
 */
package cz.gartelix.external.wifianalyzer.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import cz.gartelix.external.wifianalyzer.R;
import cz.talsator.massdkandroid.di.BackendTestBase;

import java.net.InetAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanScanActivityTest extends BackendTestBase {

    /**
     * Opens the scan from the start screen's drawer, on a Wi-Fi connection with the address
     * 127.0.0.2. No interface holds that address (lo has 127.0.0.1/8, and no shadow reaches Java's
     * NetworkInterface), so the subnet is that one loopback address and no other is probed.
     */
    private ActivityController<LanScanActivity> openLanScan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before any activity is built, so a permission check during
        // creation passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.2"));
        shadowOf(info).setSSID("LoopNet");
        // A completed supplicant state and an SSID make the info read as a joined network.
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerClick.open(main, R.string.masmenu_b);
        // getNextStartedActivity removes the intent MainActivity queued, so the scan activity
        // receives the same extras it would get from the tap on a device.
        return Robolectric.buildActivity(LanScanActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /**
     * The menu as onCreateOptionsMenu builds it anew from the activity's state.
     */
    private static boolean shown(Activity activity, int itemId) {
        // invalidateOptionsMenu only schedules the rebuild; idling the main looper runs it, so the
        // visibility read reflects the current state.
        activity.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(itemId).isVisible();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsReachableHostsThenSummaryAndRestoresWithoutScanning() throws Exception {
        ActivityController<LanScanActivity> controller = openLanScan();
        LanScanActivity activity = controller.get();

        // The scan that starts on opening ends with a dialog, so waiting until the latest dialog
        // exists and is showing marks the end of the scan.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog summary = ShadowDialog.getLatestDialog();
        // The single probed address answers, which gives a count of one.
        assertEquals("Devices found: 1", text(summary.getWindow().getDecorView(), android.R.id.message));
        assertEquals(View.VISIBLE, activity.lv_lanScan.getVisibility());
        // getView with a null convertView inflates a fresh row, so the row's texts can be read
        // without laying out the list.
        View row = activity.lv_lanScan.getAdapter().getView(0, null, activity.lv_lanScan);
        assertEquals("127.0.0.2", text(row, R.id.tv_ipAddress));
        assertEquals("device.lan.test", text(row, R.id.tv_hostName));
        summary.dismiss();

        // recreate destroys the activity and rebuilds it from saved instance state. The checks
        // below show the list, the progress bar and the menu come back without a new scan
        // starting.
        LanScanActivity restored = controller.recreate().get();
        assertEquals(1, restored.lv_lanScan.getAdapter().getCount());
        assertEquals(View.VISIBLE, restored.lv_lanScan.getVisibility());
        assertEquals(View.GONE, restored.pb_progress.getVisibility());
        // Stop hidden and start shown means no scan is running after the restore.
        assertFalse(shown(restored, R.id.action_stop));
        assertTrue(shown(restored, R.id.action_start));
    }

    @Test
    public void stopEndsTheScan() throws Exception {
        LanScanActivity activity = openLanScan().get();
        // the scan on opening ends with its summary; a new one runs until the main looper hears from its probe
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().dismiss();
        // clickMenuItem delivers the item to the activity as a selection and starts a second scan.
        shadowOf(activity).clickMenuItem(R.id.action_start);
        // The menu is read here without invalidating it, so this shows the menu exactly as the
        // start click left it.
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_stop).isVisible());
        assertEquals(View.VISIBLE, activity.pb_progress.getVisibility());

        // Stopping must hide the progress bar right away, before the looper is idled.
        shadowOf(activity).clickMenuItem(R.id.action_stop);
        assertEquals(View.GONE, activity.pb_progress.getVisibility());
        assertFalse(shown(activity, R.id.action_stop));
        assertTrue(shown(activity, R.id.action_start));
    }

    @Test
    public void offlineStartShowsOfflineAndListsNothing() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline. It is set before openLanScan so the scan
        // activity sees it when it is created.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LanScanActivity activity = openLanScan().get();

        assertEquals(activity.getString(R.string.device_offline), ShadowToast.getTextOfLatestToast());
        // Nothing is listed and the progress bar stays hidden, so no scan ran.
        assertEquals(0, activity.lv_lanScan.getAdapter().getCount());
        assertEquals(View.GONE, activity.pb_progress.getVisibility());
    }
}
