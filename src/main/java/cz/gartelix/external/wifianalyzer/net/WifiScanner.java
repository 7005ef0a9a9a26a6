/*
 * Turns each broadcast handled by scanReceiver into a NetworkGroup. The group holds the connected
 * network's SSID and BSSID when known, plus one NetworkEntry per scan result with its computed
 * channel and frequency range. The group is handed to the constructor's context only if that
 * context implements InventoryListener. startScan only asks WifiManager to scan; the receiver
 * reads whatever results WifiManager holds when a broadcast arrives.
 */
package cz.gartelix.external.wifianalyzer.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cz.gartelix.external.wifianalyzer.callbacks.InventoryListener;
import cz.gartelix.external.wifianalyzer.model.NetworkEntry;
import cz.gartelix.external.wifianalyzer.model.NetworkGroup;

import java.util.ArrayList;

public final class WifiScanner {
    public Context context;
    WifiManager wifiManager;
    ConnectivityManager connectivityManager;

    public final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            NetworkGroup group = new NetworkGroup();
            // The connected SSID and BSSID are set only for the scan-results action while Wi-Fi is
            // connected; other actions still rebuild the entries but leave them unset.
            if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo.isConnected()) {
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    if (connectionInfo != null) {
                        group.connectedSsid = connectionInfo.getSSID();
                        group.connectedBssid = connectionInfo.getBSSID();
                    }
                }
            }

            group.entries = new ArrayList<>();

            for (ScanResult scanResult : wifiManager.getScanResults()) {

                int freqMHz = scanResult.frequency;
                int channel, chwidth = 20;
                // Below 5000 MHz the channel is (f - 2407) / 5, so 2437 gives 6; otherwise it is
                // (f - 5000) / 5, so 5180 gives 36 and 5210 gives 42.
                if (freqMHz < 5000) {
                    freqMHz = scanResult.frequency - 2407;
                    channel = freqMHz / 5;
                }
                else {
                    freqMHz = scanResult.frequency - 5000;
                    channel = freqMHz / 5;
                }

                // Only results at 5000 MHz or above use this table, and everything else stays 20:
                // channel 42 maps to 80, while channel 36 falls to the default 20.
                if (scanResult.frequency >= 5000) {
                    // Channel width in MHz for the 5 GHz band
                    switch (channel) {
                        case 183:
                        case 185:
                        case 187:
                        case 189:
                            chwidth = 10;
                            break;
                        case 7:
                        case 9:
                        case 11:
                            chwidth = 10;
                            break;
                        case 38:
                        case 46:
                        case 54:
                        case 62:
                        case 102:
                        case 110:
                        case 118:
                        case 126:
                        case 134:
                        case 142:
                        case 151:
                        case 159:
                            chwidth = 40;
                            break;
                        case 42:
                        case 58:
                        case 106:
                        case 122:
                        case 138:
                        case 155:
                            chwidth = 80;
                            break;
                        case 50:
                        case 114:
                            chwidth = 160;
                            break;
                        default:
                            chwidth = 20;
                            break;
                    }
                }

                // The range is centred on the reported frequency: 5210 MHz at width 80 gives
                // 5170-5250=80 MHz, and 2437 MHz gives 2427-2447=20 MHz.
                freqMHz = scanResult.frequency;
                int halfwidth = chwidth/2;
                String allChannels = String.format("%1$d-%2$d=%3$d MHz", freqMHz - halfwidth, freqMHz + halfwidth, chwidth);

                group.entries.add(new NetworkEntry(
                        scanResult.SSID,
                        scanResult.BSSID,
                        scanResult.level,
                        scanResult.frequency,
                        allChannels,
                        channel));
            }

            // When the context is not an InventoryListener, the group is built and then discarded.
            if (WifiScanner.this.context != null && WifiScanner.this.context instanceof InventoryListener) {
                ((InventoryListener)WifiScanner.this.context).onLoaded(group);
            }
        }
    };

    public WifiScanner(Context context) {
        this.context = context;
        // Services come from the application context, while the original context is kept to
        // receive results.
        this.wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.connectivityManager = (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public final void startScan() {
        wifiManager.startScan();
    }
}
