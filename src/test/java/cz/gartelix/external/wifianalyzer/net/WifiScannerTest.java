/*
 * Turns a simulated scan-results broadcast into a NetworkGroup and checks it. The test sets up a
 * connected Wi-Fi network and two scan results on shadow system services. It registers the
 * scanner's receiver by hand and sends the broadcast. The group delivered to onLoaded is then
 * checked for the connected network, channels, signal levels and bandwidth text.
 */
package cz.gartelix.external.wifianalyzer.net;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import cz.gartelix.external.wifianalyzer.callbacks.InventoryListener;
import cz.gartelix.external.wifianalyzer.model.NetworkEntry;
import cz.gartelix.external.wifianalyzer.model.NetworkGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WifiScannerTest {
    /**
     * The scanner is given this wrapper as its context, and the group it produces is picked up
     * through the InventoryListener callback.
     */
    static class ListeningContext extends ContextWrapper implements InventoryListener {
        NetworkGroup group;

        ListeningContext(Context base) {
            super(base);
        }

        @Override
        public void onLoaded(NetworkGroup networkGroup) {
            group = networkGroup;
        }
    }

    /**
     * Builds a ScanResult with only the fields the scanner reads in this test set.
     */
    public static ScanResult result(String ssid, String bssid, int level, int frequency) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.level = level;
        result.frequency = frequency;
        return result;
    }

    @Test
    public void scanResultsBroadcastBecomesNetworkGroup() {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected TYPE_WIFI NetworkInfo is set up together with the connection info, so the
        // group can report a connected SSID and BSSID.
        shadowOf(connectivityManager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(wifiManager).setConnectionInfo(info);
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                result("home", "aa:bb:cc:dd:ee:ff", -40, 2437),
                result("office", "11:22:33:44:55:66", -70, 5210)));

        ListeningContext context = new ListeningContext(app);
        WifiScanner scanner = new WifiScanner(context);
        // The receiver is registered directly on the application, so the broadcast sent next is
        // delivered to it.
        app.registerReceiver(scanner.scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // Broadcasts are delivered on the main looper, so onLoaded has not run until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        NetworkGroup group = context.group;
        // The SSID is reported with surrounding quotes, even though the shadow was given a bare
        // "home".
        assertEquals("\"home\"", group.connectedSsid);
        assertEquals("aa:bb:cc:dd:ee:ff", group.connectedBssid);
        assertEquals(2, group.entries.size());
        NetworkEntry home = group.entries.get(0);
        // 2437 MHz maps to channel 6, since (2437 - 2407) / 5 = 6. A 20 MHz width centred on 2437
        // spans 2427 to 2447.
        assertEquals(6, home.channel);
        assertEquals(-40, home.rssi);
        assertEquals("2427-2447=20 MHz", home.bandwidth);
        NetworkEntry office = group.entries.get(1);
        // 5210 MHz is channel 42, since (5210 - 5000) / 5 = 42. The 80 MHz block centred there
        // spans 5170 to 5250.
        assertEquals(42, office.channel);
        assertEquals("5170-5250=80 MHz", office.bandwidth);
    }
}
