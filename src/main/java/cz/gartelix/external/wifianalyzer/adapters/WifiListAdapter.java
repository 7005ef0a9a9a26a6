/*
 * Shows Wi-Fi scan entries as list rows, reusing recycled rows through a holder kept in each
 * view's tag and filling every row's texts and signal indicator from one entry.
 */
package cz.gartelix.external.wifianalyzer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.model.NetworkEntry;
import cz.gartelix.external.wifianalyzer.views.WifiSignalIndicator;

public final class WifiListAdapter extends ArrayAdapter<NetworkEntry>
{
    /**
     * Unlike the other holders this one is an inner class, so each instance keeps a reference to
     * its adapter.
     */
    class WifiScanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_ssid_bssid)  TextView tv_ssid_bssid;
        @BindView(R.id.tv_rssi)  TextView tv_rssi;
        @BindView(R.id.tv_frequency)  TextView tv_frequency;
        @BindView(R.id.tv_bandwidth)  TextView tv_bandwidth;
        @BindView(R.id.tv_channel)  TextView tv_channel;
        @BindView(R.id.wsi_indicator)  WifiSignalIndicator wsi_indicator;

        WifiScanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public WifiListAdapter(Context context) {
		super(context, 0);
	}

		@Override
		public final View getView(int position, View rowView, ViewGroup parent)
		{
                WifiScanHolder holder = null;

                // A null rowView means there is no row to recycle, so one is inflated and its
                // holder stored in the tag for later calls.
                if (rowView == null) {
                    rowView = LayoutInflater.from(getContext()).inflate(R.layout.cli_wifi_list_item, parent, false);
                    holder = new WifiScanHolder(rowView);
                    rowView.setTag(holder);
                } else {
                    holder = (WifiScanHolder) rowView.getTag();
                }

                NetworkEntry scanResult = getItem(position);
                if (scanResult != null) {

                    // Positional formats: ssid Home gives "Home (" then the bssid and ")", and
                    // rssi -67, frequency 2437 and channel 6 give "-67 dBm", "2437 MHz" and "CH
                    // 6".
                    holder.tv_ssid_bssid.setText(String.format("%1$s (%2$s)", scanResult.ssid, scanResult.bssid));
                    holder.tv_rssi.setText(String.format("%1$d dBm", scanResult.rssi));
                    holder.tv_frequency.setText(String.format("%1$d MHz", scanResult.frequency));
                    holder.tv_bandwidth.setText(scanResult.bandwidth);
                    holder.tv_channel.setText(String.format("CH %1$d", scanResult.channel));
                    // The indicator gets the raw rssi value, the same number shown in dBm above.
                    holder.wsi_indicator.setRSSI(scanResult.rssi);
                }
			return rowView;
		}
}
