/*
 * Shows the current connection and the list of scanned networks. onCreateView binds the views and
 * attaches a WifiListAdapter to the list. Each onLoaded then reveals the separator and writes the
 * connected SSID and BSSID into the header, or the not-available string for both when no SSID is
 * known. It finally replaces the adapter's contents with the group's entries.
 */
package cz.gartelix.external.wifianalyzer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.adapters.WifiListAdapter;
import cz.gartelix.external.wifianalyzer.callbacks.InventoryListener;
import cz.gartelix.external.wifianalyzer.model.NetworkGroup;

public class WifiListFragment extends BaseFragment implements InventoryListener {

    @BindView(R.id.tv_wifi_ssid_bssid)
    TextView tv_wifi_ssid_bssid;
    @BindView(R.id.l_separator)
    View l_separator;
    @BindView(R.id.lv_wifiScanResults)
    ListView lv_wifiScanResults;

    private WifiListAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        adapter = new WifiListAdapter(getContext());
        lv_wifiScanResults.setAdapter(adapter);

        return view;
    }

    @Override
    public final void onMenuItemSelected(int itemId) {

    }

    @Override
    public final void onLoaded(NetworkGroup group) {

        l_separator.setVisibility(View.VISIBLE);

        if(group.connectedSsid != null)
            tv_wifi_ssid_bssid.setText(String.format("Connected to: %1$s\n(%2$s)", group.connectedSsid.replace("\"", ""), group.connectedBssid));
        else
            tv_wifi_ssid_bssid.setText(String.format("Connected to: %1$s\n(%2$s)", getString(R.string.general_na), getString(R.string.general_na)));

        // Cleared even when entries is null, so a group without entries empties the list.
        adapter.clear();
        if(group.entries != null)
            adapter.addAll(group.entries);

    }
}
