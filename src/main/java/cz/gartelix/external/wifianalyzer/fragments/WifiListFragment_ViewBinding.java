/*
 * Binds WifiListFragment's header text, separator and result list to views in an inflated layout.
 * The constructor sets all three fields from the view, casting the text and list views to their
 * types. Unbind sets them back to null along with its target, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package cz.gartelix.external.wifianalyzer.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.gartelix.external.wifianalyzer.R;

public class WifiListFragment_ViewBinding implements Unbinder {
    private WifiListFragment target;

    public WifiListFragment_ViewBinding(WifiListFragment wifiListFragment, View view) {
        target = wifiListFragment;
        wifiListFragment.tv_wifi_ssid_bssid = Utils.findRequiredViewAsType(view, R.id.tv_wifi_ssid_bssid, "field 'tv_wifi_ssid_bssid'", TextView.class);
        wifiListFragment.l_separator = Utils.findRequiredView(view, R.id.l_separator, "field 'l_separator'");
        wifiListFragment.lv_wifiScanResults = Utils.findRequiredViewAsType(view, R.id.lv_wifiScanResults, "field 'lv_wifiScanResults'", ListView.class);
    }

    @Override
    public final void unbind() {
        WifiListFragment wifiListFragment = target;
        if (wifiListFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target first is what marks the binding as cleared for any later call.
            target = null;
            wifiListFragment.tv_wifi_ssid_bssid = null;
            wifiListFragment.l_separator = null;
            wifiListFragment.lv_wifiScanResults = null;
            return;
        }
    }
}
