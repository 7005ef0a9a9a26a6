/*
 * Looks up the six views of a Wi-Fi scan row by id, five text views and the signal indicator, and
 * stores them on the scan holder; unbind clears them. Each lookup throws if the row layout lacks
 * the id or holds another type there, so the layout and these fields must match.
 */
package cz.gartelix.external.wifianalyzer.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.views.WifiSignalIndicator;

public class WifiListAdapter$WifiScanHolder_ViewBinding implements Unbinder {
  private WifiListAdapter.WifiScanHolder target;

  public WifiListAdapter$WifiScanHolder_ViewBinding(WifiListAdapter.WifiScanHolder target,
      View source) {
    this.target = target;

    target.tv_ssid_bssid = Utils.findRequiredViewAsType(source, R.id.tv_ssid_bssid, "field 'tv_ssid_bssid'", TextView.class);
    target.tv_rssi = Utils.findRequiredViewAsType(source, R.id.tv_rssi, "field 'tv_rssi'", TextView.class);
    target.tv_frequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tv_frequency'", TextView.class);
    target.tv_bandwidth = Utils.findRequiredViewAsType(source, R.id.tv_bandwidth, "field 'tv_bandwidth'", TextView.class);
    target.tv_channel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tv_channel'", TextView.class);
    target.wsi_indicator = Utils.findRequiredViewAsType(source, R.id.wsi_indicator, "field 'wsi_indicator'", WifiSignalIndicator.class);
  }

  @Override
  public final void unbind() {
    WifiListAdapter.WifiScanHolder target = this.target;
    // Nulling target first makes unbind single-use, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its references to the row's views.
    target.tv_ssid_bssid = null;
    target.tv_rssi = null;
    target.tv_frequency = null;
    target.tv_bandwidth = null;
    target.tv_channel = null;
    target.wsi_indicator = null;
  }
}
