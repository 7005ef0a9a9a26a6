package cz.gartelix.external.wifianalyzer.activities;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.ResolverConfig;
import org.xbill.DNS.SimpleResolver;

import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.views.DnsAnyView;
import cz.gartelix.external.wifianalyzer.views.DnsSoaView;
import cz.talsator.massdkandroid.di.BackendTestBase;
import dns.DnsServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DnsDiscoveryActivityTest extends BackendTestBase {
    private DnsServer dns;

    /**
     * dnsjava 2.1.9 takes only the host from dns.server and always asks port 53, and keeps its
     * configuration and default resolver statically: both are refreshed here, and the resolver gets
     * the stand-in's port.
     */
    @Before
    public void startDns() throws Exception {
        dns = DnsServer.start();
        System.setProperty("dns.server", "127.0.0.1");
        ResolverConfig.refresh();
        Lookup.refreshDefault();
        SimpleResolver resolver = new SimpleResolver(ResolverConfig.getCurrentConfig().server());
        resolver.setPort(dns.port());
        Lookup.setDefaultResolver(resolver);
    }

    @After
    public void stopDns() {
        System.clearProperty("dns.server");
        dns.stop();
    }

    private DnsDiscoveryActivity lookUp(String name) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DnsDiscoveryActivity.start(host, name);
        DnsDiscoveryActivity activity = Robolectric.buildActivity(DnsDiscoveryActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(waitUntil(() -> activity.mProgressBar.getVisibility() == View.GONE));
        return activity;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static boolean shown(View view, int id) {
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listsEachRecordOfTheName() throws Exception {
        LinearLayout container = lookUp("lan.test").mContainer;

        List<String> rows = new ArrayList<>();
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View row = container.getChildAt(i);
            if (row instanceof DnsSoaView) {
                rows.add("SOA " + text(row, R.id.tv_domain_name) + " " + text(row, R.id.tv_soa_source) + " " + text(row, R.id.tv_soa_admin)
                        + " " + text(row, R.id.tv_soa_serial) + " " + text(row, R.id.tv_soa_refresh) + " " + text(row, R.id.tv_retry)
                        + " " + text(row, R.id.tv_soa_expire) + " " + text(row, R.id.tv_minimum) + " " + text(row, R.id.tv_ttl));
            } else {
                assertTrue(row instanceof DnsAnyView);
                if (shown(row, R.id.ll_type)) {
                    headers.add(text(row, R.id.tv_type));
                }
                rows.add(text(row, R.id.tv_type) + " " + text(row, R.id.tv_domain)
                        + " " + text(row, R.id.tv_ttl) + (shown(row, R.id.ll_priority) ? " " + text(row, R.id.tv_priority) : "")
                        + (shown(row, R.id.tv_ns_server) ? " " + text(row, R.id.tv_ns_server) : ""));
            }
        }
        rows.sort(null);
        headers.sort(null);
        assertEquals(Arrays.asList("A lan.test 3600", "MX lan.test 3600 10 mail.lan.test", "MX lan.test 3600 20 backup.lan.test",
                "NS lan.test 3600 ns1.lan.test", "SOA lan.test ns1.lan.test admin.lan.test 2026121601 7200 900 1209600 300 3600"), rows);
        assertEquals(Arrays.asList("A", "MX", "NS"), headers);
    }

    @Test
    public void unknownNameShowsHostNotFound() throws Exception {
        DnsDiscoveryActivity activity = lookUp("missing.lan.test");

        assertEquals(0, activity.mContainer.getChildCount());
        assertEquals("Error: Host not found", ShadowToast.getTextOfLatestToast());
    }
}
