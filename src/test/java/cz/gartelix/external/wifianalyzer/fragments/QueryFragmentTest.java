package cz.gartelix.external.wifianalyzer.fragments;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.ResolverConfig;

import com.android.vending.billing.InAppBillingService;
import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.activities.BillingStandIn;
import cz.gartelix.external.wifianalyzer.activities.DnsDiscoveryActivity;
import cz.gartelix.external.wifianalyzer.activities.MainActivity;
import cz.gartelix.external.wifianalyzer.activities.PingActivity;
import cz.gartelix.external.wifianalyzer.activities.TraceRouteActivity;
import cz.gartelix.external.wifianalyzer.model.NetworkDetails;
import cz.gartelix.external.wifianalyzer.net.ToolsStore;
import cz.gartelix.external.wifianalyzer.views.DnsSoaView;
import cz.talsator.massdkandroid.di.BackendTestBase;
import dns.DnsServer;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QueryFragmentTest extends BackendTestBase {
    /**
     * Kept so a test can mark the full version owned partway through.
     */
    private InAppBillingService billing;
    private MainActivity activity;
    private QueryFragment query;

    /**
     * On a Wi-Fi connection with an IPv4 address; the billing stand-in answers.
     */
    @Before
    public void connectWifi() throws Exception {
        billing = BillingStandIn.register();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.20"));
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /**
     * Opens the query screen with the history's add item, once billing has answered.
     */
    private void openQuery() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the billing answer before using the menu. The trace-route test relies on this,
        // which is why it reopens the query after markOwned.
        BillingStandIn.awaitBilling();
        shadowOf(activity).clickMenuItem(R.id.action_addnewtool);
        shadowOf(Looper.getMainLooper()).idle();
        query = (QueryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Types the query, picks the tab and starts; returns the started tool, or null when none.
     */
    private Intent start(String address, int tab, String startPort, String endPort) throws Exception {
        // Earlier toasts and dialogs are cleared, so the wait and the following asserts see only
        // what this start produced.
        ShadowToast.reset();
        ShadowDialog.reset();
        query.et_address.setText(address);
        query.et_startPort.setText(startPort);
        query.et_endPort.setText(endPort);
        query.tl_tabs.getTabAt(tab).select();
        shadowOf(activity).clickMenuItem(R.id.action_start);
        // waitUntil returns once any one of the three outcomes appears.
        waitUntil(() -> ShadowToast.shownToastCount() > 0 || ShadowDialog.getLatestDialog() != null
                || shadowOf(activity).peekNextStartedActivity() != null);
        // Null when no activity was started. The call also removes the intent from the queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static List<String> stored() {
        List<String> stored = new ArrayList<>();
        for (NetworkDetails details : MainActivity.history.getHistory()) {
            stored.add(details.ssid + " " + details.history);
        }
        return stored;
    }

    @Test
    public void historyEntryOpensTheQueryWithItsSettings() throws Exception {
        // A saved port-scan entry (tab 2) with a rate of 0.35 and ports 20 and 80.
        NetworkDetails entry = new NetworkDetails("10.0.0.9", false);
        entry.rate = 0.35F;
        entry.channel = 20;
        entry.width = 80;
        entry.addIfAbsent("Port scan");
        new ToolsStore(RuntimeEnvironment.getApplication()).setHistory(Arrays.asList(entry));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_history);
        // The row at adapter position 1 is clicked through its ll_content view.
        list.getAdapter().getView(1, null, list).findViewById(R.id.ll_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        query = (QueryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);

        assertEquals("10.0.0.9", query.et_address.getText().toString());
        // Progress 5 shows 0.35 s, and the next test has progress 4 give 0.3, so each slider step
        // is 0.05 s.
        assertEquals(5, query.sbPing.getProgress());
        assertEquals("0.35 s", query.tvPingSb.getText().toString());
        // The entry's channel fills the start-port field and its width fills the end-port field.
        assertEquals("20", query.et_startPort.getText().toString());
        assertEquals("80", query.et_endPort.getText().toString());
        assertEquals(2, query.tvp_pager.getCurrentItem());
        assertEquals(2, query.tl_tabs.getSelectedTabPosition());
    }

    @Test
    public void badInputOrOfflineShowsItsMessageAndStartsNothing() throws Exception {
        openQuery();

        // Bad inputs, in order: an empty address on Ping, a .invalid name that never resolves on
        // DNS, a start port above the end port, and an end port of 70000, above the 65535 maximum.
        assertNull(start("", 0, "", ""));
        assertEquals(activity.getString(R.string.invalid_ip_address), ShadowToast.getTextOfLatestToast());
        assertNull(start("nowhere.invalid", 3, "", ""));
        assertEquals(activity.getString(R.string.invalid_host_name), ShadowToast.getTextOfLatestToast());
        assertNull(start("192.0.2.7", 2, "80", "20"));
        assertEquals(activity.getString(R.string.invalid_ip_port_values), ShadowToast.getTextOfLatestToast());
        assertNull(start("192.0.2.7", 2, "1", "70000"));
        assertEquals(activity.getString(R.string.invalid_ip_port_values), ShadowToast.getTextOfLatestToast());

        // Offline is checked with otherwise valid input. It gets its own toast.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(start("192.0.2.7", 0, "", ""));
        assertEquals(activity.getString(R.string.device_offline), ShadowToast.getTextOfLatestToast());
        // No rejected start leaves a history entry.
        assertEquals(Collections.emptyList(), stored());
    }

    @Test
    public void queryStartsTheToolAndSavesHistoryNewestFirstReusingTheHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new ToolsStore(app).setHistory(Arrays.asList(new NetworkDetails("10.0.0.9", false)));
        openQuery();
        assertEquals(activity.getString(R.string.tool), activity.getSupportActionBar().getTitle());
        assertEquals("0.10 s", query.tvPingSb.getText().toString());

        // Progress 4 gives a rate of 0.3 s, which the started intent carries.
        query.sbPing.setProgress(4);
        Intent ping = start("192.0.2.7", 0, "", "");
        assertEquals(PingActivity.class.getName(), ping.getComponent().getClassName());
        assertEquals("192.0.2.7", ping.getStringExtra("INTENT_IP_ADDRESS"));
        NetworkDetails details = (NetworkDetails) ping.getSerializableExtra("BUNDLE_TOOLS_ITEM");
        assertEquals(0.3F, details.rate, 0.001F);
        // Empty port fields become channel 0 and width 1024.
        assertEquals(0, details.channel);
        assertEquals(1024, details.width);
        // The new host is stored first, ahead of the older entry.
        assertEquals(Arrays.asList("192.0.2.7 [Ping]", "10.0.0.9 []"), stored());

        // a host already in the history is updated in place
        start("10.0.0.9", 4, "", "");
        assertEquals(Arrays.asList("192.0.2.7 [Ping]", "10.0.0.9 [Whois]"), stored());
    }

    @Test
    public void traceRouteAndPortScanNeedTheFullVersionAndDnsAHostName() throws Exception {
        openQuery();

        // Without the full version, trace route and port scan each open a dialog and start
        // nothing.
        for (int tab : new int[]{1, 2}) {
            assertNull(start("192.0.2.7", tab, "", ""));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().endsWith("needs the full version."));
        }
        // The DNS tab turns away an IP literal with a toast instead of the dialog.
        assertNull(start("192.0.2.7", 3, "", ""));
        assertEquals("192.0.2.7 is not a host name.", ShadowToast.getTextOfLatestToast());

        billing.markOwned("full.account.purchased");
        // Reopened so the screen reads the newly owned purchase before trace route is tried again.
        openQuery();
        assertEquals(TraceRouteActivity.class.getName(), start("192.0.2.7", 1, "", "").getComponent().getClassName());
    }

    /**
     * Looks the name up from the DNS tab; returns the result screen's list once the lookup is done.
     */
    private ViewGroup lookUp(String name) throws Exception {
        Intent intent = start(name, 3, "", "");
        assertEquals(DnsDiscoveryActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent, because Robolectric does not launch it.
        Activity dns = Robolectric.buildActivity(DnsDiscoveryActivity.class, intent).setup().get();
        // A hidden progress bar marks the lookup as done. assertTrue fails if waitUntil gives up
        // first.
        assertTrue(waitUntil(() -> dns.findViewById(R.id.progressBar).getVisibility() == View.GONE));
        return (ViewGroup) dns.findViewById(R.id.ll_container);
    }

    private static String shownTexts(View row, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            TextView view = (TextView) row.findViewById(id);
            if (view.isShown()) {
                // Hidden fields are skipped, so the text lists only what the row displays. The
                // leading space is trimmed at the end.
                texts.append(' ').append(view.getText());
            }
        }
        return texts.toString().trim();
    }

    @Test
    public void dnsTabListsTheRecordsOfTheNameOrHostNotFound() throws Exception {
        DnsServer server = DnsServer.start();
        // The property sends lookups to the local server holding the lan.test records.
        System.setProperty("dns.server", server.address());
        // dnsjava reads dns.server into its default resolver once: read it again
        ResolverConfig.refresh();
        Lookup.refreshDefault();
        try {
            openQuery();
            ViewGroup list = lookUp("lan.test");

            List<String> rows = new ArrayList<>();
            List<String> headers = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // SOA rows use their own view with nine fields. Every other record type shares one
                // layout with a type header.
                if (row instanceof DnsSoaView) {
                    rows.add("SOA " + shownTexts(row, R.id.tv_domain_name, R.id.tv_soa_source, R.id.tv_soa_admin, R.id.tv_soa_serial,
                            R.id.tv_soa_refresh, R.id.tv_retry, R.id.tv_soa_expire, R.id.tv_minimum, R.id.tv_ttl));
                } else {
                    String type = ((TextView) row.findViewById(R.id.tv_type)).getText().toString();
                    // The ll_type header is shown on only one row per type. MX has two rows but
                    // yields one header.
                    if (row.findViewById(R.id.ll_type).isShown()) {
                        headers.add(type);
                    }
                    rows.add(type + " " + shownTexts(row, R.id.tv_domain, R.id.tv_ttl, R.id.tv_priority, R.id.tv_ns_server));
                }
            }
            // The rows are sorted, so the lists compare equal whatever order the records arrive
            // in.
            rows.sort(null);
            headers.sort(null);
            assertEquals(Arrays.asList("A lan.test 3600", "MX lan.test 3600 10 mail.lan.test", "MX lan.test 3600 20 backup.lan.test",
                    "NS lan.test 3600 ns1.lan.test", "SOA lan.test ns1.lan.test admin.lan.test 2026121601 7200 900 1209600 300 3600"), rows);
            assertEquals(Arrays.asList("A", "MX", "NS"), headers);

            // A missing name yields no rows, and a toast reports it.
            assertEquals(0, lookUp("missing.lan.test").getChildCount());
            assertEquals("Error: Host not found", ShadowToast.getTextOfLatestToast());
        } finally {
            // Cleared, and the server stopped, even when an assertion above fails.
            System.clearProperty("dns.server");
            server.stop();
        }
    }
}
