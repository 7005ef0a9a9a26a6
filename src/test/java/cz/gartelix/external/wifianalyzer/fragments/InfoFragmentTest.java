/*
 * Checks the network info screen against shadowed connectivity, Wi-Fi, telephony and
 * traffic-statistics services, plus a local ExternalIpServer reached through the "externalip.url"
 * system property. @Before starts that server and grants location, phone-state and Wi-Fi-state
 * permissions. @After clears the property and stops the server, so every test starts from the same
 * base. Tests set up the services first and then open the screen through the drawer with
 * openNetworkInfo. Where the external address is fetched, they poll with awaitExternalIp before
 * asserting. Further cases cover denied permissions granted later, starting offline, and an
 * address service that cannot be reached.
 */
package cz.gartelix.external.wifianalyzer.fragments;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWifiInfo;

import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.activities.DrawerClick;
import cz.gartelix.external.wifianalyzer.activities.MainActivity;
import cz.talsator.massdkandroid.di.BackendTestBase;
import externalip.ExternalIpServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoFragmentTest extends BackendTestBase {
    /**
     * A new server per test, started in startStandIns and stopped in stopStandIns.
     */
    private ExternalIpServer ipServer;
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    @Before
    public void startStandIns() throws Exception {
        ipServer = ExternalIpServer.start();
        // Points the external-address lookup at the local server. Individual tests override the
        // property with other addresses.
        System.setProperty("externalip.url", ipServer.url());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE);
    }

    @After
    public void stopStandIns() {
        // Cleared before stopping, so no later test is left pointing at a stopped server.
        System.clearProperty("externalip.url");
        ipServer.stop();
    }

    /** The drawer's network info item, as a user opens it. */
    private static MainActivity openNetworkInfo() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerClick.open(activity, R.string.navtabbar_a);
        // Opening the drawer item must put InfoFragment into content_frame. Otherwise the helper
        // fails before any test assertion.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof InfoFragment);
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The external address arrives from a worker thread through the main looper. */
    private static void awaitExternalIp(MainActivity activity) throws InterruptedException {
        // Polls up to 50 times, 50 ms apart (about 2.5 s), while the field still shows the
        // R.string.infovc_aa text. On timeout it returns quietly, and the caller's assertion
        // reports the failure. A result of "N/A" also ends the loop.
        for (int i = 0; i < 50 && text(activity, R.id.tv_externalIp).equals(activity.getString(R.string.infovc_aa)); i++) {
            Thread.sleep(50);
            // The address is delivered through the main looper, so each pass idles it to let the
            // posted result run.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Packs the first octet into the lowest byte. For example, ip(192, 168, 1, 1) is 0xC0 | 0xA8
     * << 8 | 0x01 << 16 | 0x01 << 24 = 0x0101A8C0. A last octet of 128 or more sets bit 31, so the
     * packed int is negative.
     */
    private static int ip(int a, int b, int c, int d) {
        return a | b << 8 | c << 16 | d << 24;
    }

    /** Wi-Fi "home" connected with the address 192.168.1.10 and the given DHCP lease. */
    private WifiManager connectWifi(int gateway, int dns, int netmask) throws Exception {
        // Wi-Fi is the active network. Later tests change this to null or mobile.
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Enabled here because the disconnect test later turns it off.
        wifiManager.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        // This address is what ipaddrDisp is expected to show.
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.10"));
        shadowOf(wifiManager).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = gateway;
        dhcp.dns1 = dns;
        dhcp.netmask = netmask;
        shadowOf(wifiManager).setDhcpInfo(dhcp);
        return wifiManager;
    }

    @Test
    public void showsWifiCellularAndExternalAddress() throws Exception {
        connectWifi(ip(192, 168, 1, 1), ip(192, 168, 1, 53), ip(255, 255, 255, 0));
        // Wi-Fi traffic is total minus mobile. Received: (300 - 120) MB + 400000 bytes = 180.38
        // MB, shown "180 MB". Sent: 50 MB - (5 MB + 1000 bytes) = 44.999 MB, shown "45 MB". So
        // values round to the nearest 1024 * 1024 bytes rather than truncate. Cell received, 120
        // MB + 500000 bytes, likewise shows "120 MB".
        ShadowTrafficStats.setTotalRxBytes(300 * 1024 * 1024 + 900000);
        ShadowTrafficStats.setMobileRxBytes(120 * 1024 * 1024 + 500000);
        ShadowTrafficStats.setTotalTxBytes(50 * 1024 * 1024);
        ShadowTrafficStats.setMobileTxBytes(5 * 1024 * 1024 + 1000);
        TelephonyManager telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephonyManager).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephonyManager).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        shadowOf(telephonyManager).setDataState(TelephonyManager.DATA_CONNECTED);
        shadowOf(telephonyManager).setSimOperatorName("Carrier");
        // Expected on screen split after three digits as "262 / 01".
        shadowOf(telephonyManager).setNetworkOperator("26201");
        shadowOf(telephonyManager).setSimCountryIso("de");

        MainActivity activity = openNetworkInfo();
        awaitExternalIp(activity);

        // Opening the drawer item also sets the action bar title to the item's string.
        assertEquals(activity.getString(R.string.navtabbar_a), activity.getSupportActionBar().getTitle());
        assertEquals("Yes", text(activity, R.id.wificonTextDisp));
        assertEquals("home", text(activity, R.id.ssidDisp));
        assertEquals("aa:bb:cc:dd:ee:ff", text(activity, R.id.bssidDisp));
        assertEquals("192.168.1.10", text(activity, R.id.ipaddrDisp));
        assertEquals("192.168.1.1", text(activity, R.id.tv_gateway));
        assertEquals("192.168.1.53", text(activity, R.id.tv_dns));
        assertEquals("255.255.255.0", text(activity, R.id.subnetDisp));
        assertEquals("180 MB", text(activity, R.id.wifircvDisp));
        assertEquals("45 MB", text(activity, R.id.wifisentDisp));
        assertEquals("LTE", text(activity, R.id.networkTypeDisp));
        assertEquals("Yes", text(activity, R.id.networkFlag));
        assertEquals("Carrier", text(activity, R.id.carrierNameDisp));
        assertEquals("262 / 01", text(activity, R.id.carrierCodeDisp));
        assertEquals("de", text(activity, R.id.carrierCountryDisp));
        assertEquals("5 MB", text(activity, R.id.cellsentDisp));
        assertEquals("120 MB", text(activity, R.id.cellrcvDisp));
        assertEquals("127.0.0.1", text(activity, R.id.tv_externalIp));
    }

    @Test
    public void addressesWithHighLastOctetShowAndGoWhenWifiDisconnects() throws Exception {
        // 254, 200 and 128 as the last octet all make negative packed ints. The assertions check
        // the dotted text still comes out unsigned.
        WifiManager wifiManager = connectWifi(ip(192, 168, 1, 254), ip(10, 0, 0, 200), ip(255, 255, 255, 128));

        MainActivity activity = openNetworkInfo();
        assertEquals("192.168.1.254", text(activity, R.id.tv_gateway));
        assertEquals("10.0.0.200", text(activity, R.id.tv_dns));
        assertEquals("255.255.255.128", text(activity, R.id.subnetDisp));

        // The active network info still reports Wi-Fi connected. Only the disabled Wi-Fi and the
        // refresh click make gateway and DNS fall back to "N/A".
        wifiManager.setWifiEnabled(false);
        activity.findViewById(R.id.b_refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("N/A", text(activity, R.id.tv_gateway));
        assertEquals("N/A", text(activity, R.id.tv_dns));
    }

    @Test
    public void grantedPermissionsAreReadAtOnce() {
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE};
        // Permissions are denied and Wi-Fi is off before the screen opens, so the first load
        // cannot show the carrier.
        shadowOf(app).denyPermissions(permissions);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        MainActivity activity = openNetworkInfo();

        TelephonyManager telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephonyManager).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephonyManager).setSimOperatorName("Carrier");
        // The result array is all zeros, which is PackageManager.PERMISSION_GRANTED for each
        // permission. Code 56 is passed straight to the activity. The carrier name must appear at
        // once, with no refresh click.
        shadowOf(app).grantPermissions(permissions);
        activity.onRequestPermissionsResult(56, permissions, new int[permissions.length]);
        assertEquals("Carrier", text(activity, R.id.carrierNameDisp));
    }

    @Test
    public void offlineShowsNotAvailableAndSendsNoRequestUntilRefreshedOnline() throws Exception {
        MainActivity activity;
        // Port 0 takes a free port, with a backlog of 1, on loopback only. The socket stays open
        // for the block so it can catch any request the screen sends.
        try (ServerSocket ipPort = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("externalip.url", "http://127.0.0.1:" + ipPort.getLocalPort() + "/ip");
            // Null active network info means no connection at all.
            shadowOf(connectivityManager).setActiveNetworkInfo(null);
            shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);

            activity = openNetworkInfo();

            assertEquals("N/A", text(activity, R.id.tv_externalIp));
            assertEquals("No", text(activity, R.id.wificonTextDisp));
            assertEquals("N/A", text(activity, R.id.ssidDisp));
            assertEquals("N/A", text(activity, R.id.networkTypeDisp));
            // accept waits at most 500 ms. A timeout proves nothing connected, while any
            // connection fails the test.
            ipPort.setSoTimeout(500);
            try {
                ipPort.accept().close();
                fail("a request was sent while offline");
            } catch (SocketTimeoutException expected) {
            }
        }

        // back online on mobile data, the refresh button asks the service again
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        System.setProperty("externalip.url", ipServer.url());
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // The refresh click must start a new address request now that a network is active.
        activity.findViewById(R.id.b_refresh).performClick();
        awaitExternalIp(activity);
        assertEquals("127.0.0.1", text(activity, R.id.tv_externalIp));
    }

    @Test
    public void unreachableServiceShowsNotAvailable() throws Exception {
        int closedPort;
        // The socket is bound only to learn a free port and then closed, so nothing listens there
        // when the screen connects.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("externalip.url", "http://127.0.0.1:" + closedPort + "/ip");
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);

        MainActivity activity = openNetworkInfo();
        // The wait ends once the field leaves the placeholder, here for "N/A".
        awaitExternalIp(activity);
        assertEquals("N/A", text(activity, R.id.tv_externalIp));
    }
}
