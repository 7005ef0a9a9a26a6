/*
 * Robolectric tests of the ping, trace route, port scan and whois tool screens. Each test builds a
 * plain host activity and calls the tool's static start on it. It then takes the intent the host
 * started and builds the tool from it with run, which waits until the progress bar is gone. rows
 * turns the result list into strings for the checks. Ping, trace route and port scan target the
 * loopback address. Whois uses a local WhoisServer whose address is passed through a system
 * property that is cleared afterwards.
 */
package cz.gartelix.external.wifianalyzer.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.model.NetworkDetails;
import cz.gartelix.external.wifianalyzer.model.WifiRecord;
import cz.talsator.massdkandroid.di.BackendTestBase;
import whois.WhoisServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolActivityTest extends BackendTestBase {
    /**
     * Starts the tool as the query screen does and waits until it is done.
     */
    private <T extends ToolActivity<?>> T run(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // A GONE progress bar marks the end of the tool's work; if waitUntil returns false the
        // test fails here, not later in the row checks.
        assertTrue(waitUntil(() -> activity.pb_progress.getVisibility() == View.GONE));
        return activity;
    }

    private static List<String> rows(ToolActivity<?> activity) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = activity.lv_results.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // String.valueOf turns a null item into the text null instead of throwing.
            rows.add(String.valueOf(adapter.getItem(i)));
        }
        return rows;
    }

    private static Activity host() {
        // A bare Activity is enough to call start on and capture the intent it launches.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void pingListsEachReplyAndTheSummary() throws Exception {
        Activity host = host();
        NetworkDetails details = new NetworkDetails("127.0.0.1", false);
        details.rate = 0.2F;
        PingActivity.start(host, details, "127.0.0.1");
        List<String> rows = rows(run(PingActivity.class, shadowOf(host).getNextStartedActivity()));

        int replies = 0;
        for (String row : rows) {
            // Reply lines are counted by prefix, and exactly four must match.
            if (row.startsWith("64 bytes from 127.0.0.1")) {
                replies++;
            }
        }
        assertEquals(4, replies);
        // The statistics line sits second from last, so one more row follows it; rows.toString()
        // serves as the failure message.
        assertTrue(rows.toString(), rows.get(rows.size() - 2).startsWith("4 packets transmitted, 4 received, 0% packet loss"));
    }

    @Test
    public void traceRouteToLoopbackListsOneHop() throws Exception {
        Activity host = host();
        TraceRouteActivity.start(host, "127.0.0.1");
        TraceRouteActivity activity = run(TraceRouteActivity.class, shadowOf(host).getNextStartedActivity());

        // Loopback is reached directly, so the list holds a single hop named localhost.
        assertEquals(1, activity.adapter.getCount());
        WifiRecord hop = activity.adapter.getItem(0);
        assertEquals("127.0.0.1", hop.ipAddress);
        assertEquals("localhost", hop.hostName);
    }

    @Test
    public void portScanListsTheOneListeningPortOfTheRange() throws Exception {
        // Port 0 lets the system pick a free port, bound to loopback with a backlog of 50.
        try (ServerSocket listening = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            int port = listening.getLocalPort();
            // Each neighbour within two ports must refuse a connection within 200 ms, because the
            // scan would list it too. For example, listening port 50000 checks 49998, 49999, 50001
            // and 50002.
            for (int other = port - 2; other <= port + 2; other++) {
                if (other != port) {
                    try (Socket probe = new Socket()) {
                        probe.connect(new InetSocketAddress("127.0.0.1", other), 200);
                        // AssertionError is not an IOException, so the catch below lets it through
                        // and the test fails before the scan runs.
                        throw new AssertionError("port " + other + " is taken");
                    } catch (IOException closed) {
                        // free, as the test needs
                    }
                }
            }
            Activity host = host();
            NetworkDetails details = new NetworkDetails("127.0.0.1", false);
            // The assertion relies on channel and width giving the scan range, port-2 through
            // port+2, which holds five ports.
            details.channel = port - 2;
            details.width = port + 2;
            PortScanActivity.start(host, details, "127.0.0.1");

            // Only the listening port may be listed, as its decimal string.
            assertEquals(Collections.singletonList(String.valueOf(port)), rows(run(PortScanActivity.class, shadowOf(host).getNextStartedActivity())));
        }
    }

    @Test
    public void whoisShowsTheServersAnswerAndOffersTheFullVersion() throws Exception {
        WhoisServer server = WhoisServer.start();
        // Set before the activity starts so the query goes to the local server.
        System.setProperty("whois.server", server.address());
        try {
            Activity host = host();
            WhoIsActivity.start(host, "www.lan.test");
            WhoIsActivity activity = run(WhoIsActivity.class, shadowOf(host).getNextStartedActivity());

            List<String> rows = rows(activity);
            assertTrue(rows.toString(), rows.contains("domain:     lan.test"));
            assertTrue(rows.toString(), rows.contains("registrar:  Stand-in Registrar"));

            // The no-ads action must open BuyAppActivity.
            shadowOf(activity).clickMenuItem(R.id.action_noads);
            assertEquals(BuyAppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Cleared in finally so later tests in the same JVM do not inherit the local server's
            // address, even when an assertion fails.
            System.clearProperty("whois.server");
            server.stop();
        }
    }
}
