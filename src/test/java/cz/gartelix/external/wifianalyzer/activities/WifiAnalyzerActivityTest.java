/*
 * Drives the Wi-Fi analyzer screen under Robolectric with shadowed Wi-Fi and connectivity
 * services. Before each test, connectWifi reports a connected network "home" and three scan
 * results. Each test then reaches the analyzer through openAnalyzer, which captures the intent the
 * start screen fires from its drawer and builds the activity from that intent. One test checks a
 * list row and where the graph places its bars. The other checks the signal meter, the
 * connected-network label and the sound toggle.
 */
package cz.gartelix.external.wifianalyzer.activities;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import com.facebook.internal.FacebookInitProvider;
import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.net.WifiScannerTest;
import cz.talsator.massdkandroid.di.BackendTestBase;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WifiAnalyzerActivityTest extends BackendTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    /**
     * Kept as a field so a test can change its RSSI after the screen is up and see the meter
     * follow on its next read.
     */
    private final WifiInfo connection = ShadowWifiInfo.newInstance();

    @Before
    public void connectWifi() throws Exception {
        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is registered as a connected network, alongside the connection info set below.
        shadowOf(connectivityManager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(connection).setSSID("home");
        shadowOf(connection).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(connection).setRssi(-40);
        shadowOf(wifiManager).setConnectionInfo(connection);
        // 2412, 2437 and 5210 MHz are Wi-Fi channels 1, 6 and 42, the positions the graph test
        // checks. The "home" result matches the connection's BSSID and RSSI.
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                WifiScannerTest.result("cafe", "00:00:00:00:00:01", -80, 2412),
                WifiScannerTest.result("home", "aa:bb:cc:dd:ee:ff", -40, 2437),
                WifiScannerTest.result("office", "11:22:33:44:55:66", -70, 5210)));
    }

    /** Opens the analyzer through the drawer of the start screen. */
    private static WifiAnalyzerActivity openAnalyzer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerClick.open(main, R.string.masmenu_a);
        // Robolectric records a started activity but does not launch it, so the intent is taken
        // and built by hand. getNextStartedActivity also removes it from the queue.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WifiAnalyzerActivity.class.getName(), intent.getComponent().getClassName());
        WifiAnalyzerActivity activity = Robolectric.buildActivity(WifiAnalyzerActivity.class, intent).setup().get();
        // Runs work the activity posted to the main looper during setup, so lists and graph are
        // filled before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listAndGraphShowEachScannedNetwork() {
        WifiAnalyzerActivity activity = openAnalyzer();

        ListView list = (ListView) activity.findViewById(R.id.lv_wifiScanResults);
        assertEquals(3, list.getAdapter().getCount());
        // Position 2 is the "office" result. 5210 MHz with an 80 MHz width spans 5170 to 5250, and
        // it is shown as channel 42.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("office (11:22:33:44:55:66)", text(row, R.id.tv_ssid_bssid));
        assertEquals("-70 dBm", text(row, R.id.tv_rssi));
        assertEquals("5210 MHz", text(row, R.id.tv_frequency));
        assertEquals("5170-5250=80 MHz", text(row, R.id.tv_bandwidth));
        assertEquals("CH 42", text(row, R.id.tv_channel));

        // one bar per network, then its label; bars stand at channel 1, 6 and 42
        ViewGroup graph = (ViewGroup) activity.findViewById(R.id.fl_values);
        // The three bars come first (children 0 to 2), then the three labels (children 3 to 5).
        assertEquals(6, graph.getChildCount());
        int ch1 = ((FrameLayout.LayoutParams) graph.getChildAt(0).getLayoutParams()).leftMargin;
        int ch6 = ((FrameLayout.LayoutParams) graph.getChildAt(1).getLayoutParams()).leftMargin;
        int ch42 = ((FrameLayout.LayoutParams) graph.getChildAt(2).getLayoutParams()).leftMargin;
        assertTrue(ch6 > ch1);
        // Left margins grow linearly with channel number. From channel 1 to 6 is 5 steps and from
        // 6 to 42 is 36 steps, so (ch6 - ch1) / 5 must equal (ch42 - ch6) / 36. The check is
        // cross-multiplied to stay in integers.
        assertEquals((ch6 - ch1) * 36, (ch42 - ch6) * 5);
        // Child 4 is the second label, which belongs to "home" at channel 6.
        assertEquals("home", ((TextView) graph.getChildAt(4)).getText().toString());
    }

    @Test
    public void meterFollowsConnectedRssiAndSoundTogglesLabelAndIcon() {
        WifiAnalyzerActivity activity = openAnalyzer();
        ((ViewPager) activity.findViewById(R.id.vp_pager)).setCurrentItem(2);
        // the meter reads the connection once a second, and moves once laid out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The connected-network label is looked up through the meter's parent, the container both
        // live in.
        View meter = activity.findViewById(R.id.wmv_meter);
        TextView connected = (TextView) ((View) meter.getParent()).findViewById(R.id.tv_wifi_ssid_bssid);
        assertEquals("home\n(aa:bb:cc:dd:ee:ff)", connected.getText().toString());
        ImageView pointer = (ImageView) meter.findViewById(R.id.iv_pointer);
        // At -40 dBm the pointer is turned 50 degrees. After -55 dBm and another one-second read
        // it sits at 25, so 15 dB weaker turns it back 25 degrees.
        assertEquals(50f, pointer.getRotation(), 0f);
        shadowOf(connection).setRssi(-55);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(25f, pointer.getRotation(), 0f);

        // the manifest's provider that initialises FacebookSdk, whose context loads the icon
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        TextView label = (TextView) activity.findViewById(R.id.tv_sound);
        assertEquals("On", label.getText().toString());
        // The click goes to the fl_sound frame. Idling runs whatever the click posted before the
        // label and icon are read.
        activity.findViewById(R.id.fl_sound).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Off", label.getText().toString());
        ImageView icon = (ImageView) activity.findViewById(R.id.iv_sound);
        // getCreatedFromResId tells which drawable resource the icon was loaded from.
        assertEquals(R.drawable.ic_sound_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
