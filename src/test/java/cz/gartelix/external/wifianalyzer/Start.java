/*
 * Local servers start first and publish their addresses as system properties before any activity
 * exists. The billing binding and Wi-Fi state are then faked, the activity is built, and the main
 * looper is pumped. Finally the decor view is rendered to a PNG and walked for its texts. The
 * system properties are set for the whole process and are never cleared here. The servers are
 * stopped only after the texts are printed.
 */
package cz.gartelix.external.wifianalyzer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWifiInfo;

import backend.BackendServer;
import com.facebook.internal.FacebookInitProvider;
import cz.gartelix.external.wifianalyzer.activities.BillingStandIn;
import cz.gartelix.external.wifianalyzer.activities.MainActivity;
import dns.DnsServer;
import whois.WhoisServer;
import externalip.ExternalIpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command, not a test: runs the app under Robolectric with the backend and billing
 * stand-ins, opens MainActivity (and then the activity named by -Dscreen), saves
 * target/screen.png and prints the screen's texts.
 *   mvn -B test -Dtest=Start [-Dscreen=BuyAppActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // Every server is started and its property set before MainActivity is built, so any read
        // of these properties during the activity's setup already sees them.
        BackendServer backend = BackendServer.start();
        System.setProperty("massdk.api.url", backend.url());
        WhoisServer whois = WhoisServer.start();
        System.setProperty("whois.server", whois.address());
        ExternalIpServer ipServer = ExternalIpServer.start();
        System.setProperty("externalip.url", ipServer.url());
        DnsServer dns = DnsServer.start();
        System.setProperty("dns.server", dns.address());
        // This must run before the activity binds to billing, because it installs the resolve info
        // and the binder that the bind call receives.
        BillingStandIn.register();
        // what a device does and Robolectric skips: the manifest's provider starts the Facebook
        // SDK, and the Wi-Fi holds a DHCP lease, here an IPv4 address on loopback
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        // The shadowed WifiManager then reports a connection whose address is loopback.
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo lease = new DhcpInfo();
        lease.netmask = 0x00ffffff;
        shadowOf(wifi).setDhcpInfo(lease);
        // setup() runs create, start, post-create, resume and visible, so the window is laid out
        // by the time it is drawn.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String screen = System.getProperty("screen");
        if (screen != null) {
            // The name is resolved inside the activities package, so -Dscreen=BuyAppActivity loads
            // cz.gartelix.external.wifianalyzer.activities.BuyAppActivity. A wrong name throws
            // ClassNotFoundException, and a non-Activity class makes asSubclass throw
            // ClassCastException. MainActivity is still built first either way.
            Class<? extends Activity> type = Class.forName("cz.gartelix.external.wifianalyzer.activities." + screen).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type).setup().get();
        }
        // let the backend and billing answers arrive
        BillingStandIn.awaitBilling();

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // zero, so the layout must already have happened.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + activity.getClass().getSimpleName() + " saved to " + file.getAbsolutePath());
        // The texts are read from the MainActivity decor view, or from the -Dscreen activity's
        // decor view when that property is set.
        printTexts(root);
        // The servers are stopped only after drawing and printing, because both may still trigger
        // requests to them.
        backend.stop();
        whois.stop();
        ipServer.stop();
        dns.stop();
    }

    /**
     * This is a depth-first walk that prints non-empty TextView texts in child order, each
     * indented by two spaces. isShown is false when the view or any ancestor is not visible or not
     * attached, so a whole hidden branch is skipped at its root. Buttons and EditTexts are
     * TextViews too, so their labels also print.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
