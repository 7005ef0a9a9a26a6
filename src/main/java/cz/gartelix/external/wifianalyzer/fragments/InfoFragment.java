/*
 * Shows a snapshot of the device's network state: Wi-Fi connection details, the gateway, DNS and
 * netmask from DHCP, cellular carrier and data state, traffic counters, VoIP support and the
 * public IP address. onRefresh does all the reading and writes the results straight into the bound
 * views. Only the external IP lookup is asynchronous, and its reply arrives later in onResponse or
 * onError. The generated binding fills the views during onCreateView, so onRefresh depends on that
 * having run. The refresh button and onResume pass control back to the hosting TabbedActivity.
 */
package cz.gartelix.external.wifianalyzer.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.DhcpInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.activities.TabbedActivity;
import cz.gartelix.external.wifianalyzer.net.NetworkUtils;

import java.net.InetAddress;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class InfoFragment extends BaseFragment implements StringRequestListener {
    /**
     * Holds the simple class name, "InfoFragment".
     */
    public static final String TAG = InfoFragment.class.getSimpleName();
    @BindView(R.id.ll_screenshotLayout)
    LinearLayout ll_screenshotLayout;
    @BindView(R.id.tv_gateway)
    TextView tv_gateway;
    @BindView(R.id.tv_dns)
    TextView tv_dns;
    @BindView(R.id.tv_externalIp)
    TextView tv_externalIp;
    @BindView(R.id.wificonTextDisp)
    TextView wificonTextDisp;
    @BindView(R.id.ssidDisp)
    TextView ssidDisp;
    @BindView(R.id.bssidDisp)
    TextView bssidDisp;
    @BindView(R.id.ipaddrDisp)
    TextView ipaddrDisp;
    @BindView(R.id.subnetDisp)
    TextView subnetDisp;
    @BindView(R.id.wifircvDisp)
    TextView wifircvDisp;
    @BindView(R.id.wifisentDisp)
    TextView wifisentDisp;
    @BindView(R.id.wifiFlagDisp)
    ImageView wifiFlagDisp;
    @BindView(R.id.simSupportIc)
    ImageView simSupportIc;
    @BindView(R.id.tv_voip)
    TextView voIP;
    @BindView(R.id.networkFlag)
    TextView networkFlag;
    @BindView(R.id.networkTypeDisp)
    TextView networkTypeDisp;
    @BindView(R.id.tv_current_ip)
    TextView cellIP;
    @BindView(R.id.carrierNameDisp)
    TextView carrierNameDisp;
    @BindView(R.id.carrierCodeDisp)
    TextView carrierCodeDisp;
    @BindView(R.id.carrierCountryDisp)
    TextView carrierCountryDisp;
    @BindView(R.id.cellsentDisp)
    TextView cellsentDisp;
    @BindView(R.id.cellrcvDisp)
    TextView cellrcvDisp;

    /**
     * Takes no arguments, so the fragment carries no Bundle state and all of its content comes
     * from onRefresh.
     */
    public static InfoFragment newInstance() {
        return new InfoFragment();
    }

    @Override
    public final View getEmptyView() {
        // Hands BaseFragment the ll_screenshotLayout view, which stays null until onCreateView has
        // bound the views.
        return ll_screenshotLayout;
    }

    @Override
    public final void onRefresh() {
        //external ip address
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            // Shows interim text until the asynchronous reply reaches onResponse or onError; the
            // request URL comes from the externalip.url system property when that is set, and from
            // the default service otherwise.
            tv_externalIp.setText(R.string.infovc_aa);
            // The service replies with the bare public address as plain text, which onResponse(String) then
            // trims.
            AndroidNetworking.get(System.getProperty("externalip.url", "https://ipinfo.io/ip")).setTag("test").setPriority(Priority.LOW).build().getAsString(this);
        }
        else {
            tv_externalIp.setText(getString(R.string.general_na));
        }
        // WiFi
        final WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // wifiInfo is read before the check below, which needs it to be non-null and also needs
        // connectivity and Wi-Fi to be enabled; if any of the three fails, every Wi-Fi field goes
        // to the N/A branch.
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // show wifi info
        if (NetworkUtils.isNetworkConnected(getActivity()) && wifiInfo != null && wifiManager.isWifiEnabled()) {
            //get ipaddress
            InetAddress wifiAddress = NetworkUtils.getWifiAddress(getContext());
            // Without a Wi-Fi address the DHCP values are not read and the four address fields
            // show N/A, but SSID, BSSID and traffic are still filled in below.
            if (wifiAddress != null) {
                DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                ipaddrDisp.setText(NetworkUtils.getNumericHostAddress(wifiAddress));
                int gateway = dhcpInfo.gateway;
                // DhcpInfo packs each IPv4 address into an int; a value of zero is shown
                // as N/A instead of being converted.
                tv_gateway.setText(gateway != 0 ? NetworkUtils.intToIp(gateway) : getString(R.string.general_na));
                int dns = dhcpInfo.dns1;
                tv_dns.setText(dns != 0 ? NetworkUtils.intToIp(dns) : getString(R.string.general_na));
                // The netmask follows the same zero rule as gateway and DNS.
                int subnet = dhcpInfo.netmask;
                subnetDisp.setText(subnet != 0 ? NetworkUtils.intToIp(subnet) : getString(R.string.general_na));
            }
            else {
                tv_gateway.setText(R.string.general_na);
                tv_dns.setText(R.string.general_na);
                ipaddrDisp.setText(R.string.general_na);
                subnetDisp.setText(R.string.general_na);
            }
            bssidDisp.setText(wifiInfo.getBSSID());
            wifiFlagDisp.setImageResource(R.drawable.charging);
            wificonTextDisp.setText(getString(R.string.general_yes));
            // getSSID wraps the name in double quotes when it decodes as UTF-8, so "\"Home\""
            // becomes Home; every quote character in the name is removed, not just the outer pair.
            ssidDisp.setText(wifiInfo.getSSID().replace("\"", ""));
            //Traffic stats
            long totalRxMb = TrafficStats.getTotalRxBytes()/(1024*1024);
            long totalTxMb = TrafficStats.getTotalTxBytes()/(1024*1024);
            long mobileRxMb = TrafficStats.getMobileRxBytes()/(1024*1024);
            long mobileTxMb = TrafficStats.getMobileTxBytes()/(1024*1024);
            // Wi-Fi traffic is estimated as all-interface traffic minus mobile traffic, each
            // already truncated to MB: a total of 10 MB with 4 MB mobile shows 6 MB.
            wifircvDisp.setText(String.format("%d MB", totalRxMb-mobileRxMb));
            wifisentDisp.setText(String.format("%d MB", totalTxMb-mobileTxMb));
            }
        else {
            // Reached when any of the three Wi-Fi conditions fails; every Wi-Fi view is reset so
            // that values from an earlier refresh do not linger.
            wifiFlagDisp.setImageResource(R.drawable.discharging);
            wificonTextDisp.setText(getString(R.string.general_no));
            bssidDisp.setText(R.string.general_na);
            tv_gateway.setText(R.string.general_na);
            tv_dns.setText(R.string.general_na);
            ipaddrDisp.setText(R.string.general_na);
            subnetDisp.setText(R.string.general_na);
            ssidDisp.setText(R.string.general_na);
            wifircvDisp.setText(R.string.general_na);
            wifisentDisp.setText(R.string.general_na);
        }

        // cellular
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // check if SIM is OK
        if (telephonyManager != null && telephonyManager.getSimState() > TelephonyManager.SIM_STATE_ABSENT) {

            // The SIM check above rejects SIM_STATE_UNKNOWN and SIM_STATE_ABSENT and accepts every
            // state with a higher constant, such as PIN required or ready. Any network type not
            // listed in the switch, including NETWORK_TYPE_UNKNOWN, keeps this label.
            String networkType = "Unknown";
            switch (telephonyManager.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    networkType = "1xRTT";
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    networkType = "CDMA";
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    networkType = "EDGE";
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    networkType = "eHRPD";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    networkType = "EVDO rev. 0";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    networkType = "EVDO rev. A";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    networkType = "EVDO rev. B";
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    networkType = "GPRS";
                    break;
                case TelephonyManager.NETWORK_TYPE_GSM:
                    networkType = "GSM";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    networkType = "HSDPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    networkType = "HSPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    networkType = "HSPA+";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    networkType = "HSUPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    networkType = "iDen";
                    break;
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    networkType = "IWLAN";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    networkType = "LTE";
                    break;
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    networkType = "TD-SCDMA";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    networkType = "UMTS";
                    break;
                default:
                    break;
            }
            networkTypeDisp.setText(networkType);

            // Only DATA_CONNECTED counts as connected; a connecting or suspended data state shows
            // No and the discharging icon.
            boolean mobileConnectivity = telephonyManager.getDataState() == TelephonyManager.DATA_CONNECTED;
            networkFlag.setText(mobileConnectivity ? R.string.general_yes : R.string.general_no);
            simSupportIc.setImageResource(mobileConnectivity ? R.drawable.charging : R.drawable.discharging);

            // An empty result from the mobile address lookup is shown as N/A.
            String currentIp = NetworkUtils.getNumericHostAddress(NetworkUtils.getMobileAddress(getActivity()));
            cellIP.setText(StringUtils.isEmpty(currentIp) ? getContext().getString(R.string.general_na) : currentIp);

            String carrier = telephonyManager.getSimOperatorName();
            carrierNameDisp.setText(StringUtils.isEmpty(carrier) ? getContext().getString(R.string.general_na) : carrier);

            String networkOperator, networkMCC, networkMNC;
            // getNetworkOperator returns the MCC followed by the MNC, so the first three
            // characters are the country code and the rest are the network code: "310260" shows as
            // "310 / 260".
            if (!TextUtils.isEmpty(telephonyManager.getNetworkOperator())) {
                networkMCC = telephonyManager.getNetworkOperator().substring(0, 3);
                networkMNC = telephonyManager.getNetworkOperator().substring(3);
                networkOperator = networkMCC + " / " + networkMNC;
                carrierCodeDisp.setText(networkOperator);
                carrierCountryDisp.setText(telephonyManager.getSimCountryIso());
            }
            else {
                carrierCodeDisp.setText(R.string.general_na);
                // The SIM country ISO is still shown when no network operator is reported.
                carrierCountryDisp.setText(telephonyManager.getSimCountryIso());
            }

            // get total network usage
            long mobileTx = TrafficStats.getMobileTxBytes() / (1024*1024);
            long mobileRx = TrafficStats.getMobileRxBytes() / (1024*1024);
            cellsentDisp.setText(String.format("%d MB", mobileTx));
            cellrcvDisp.setText(String.format("%d MB", mobileRx));
        }
        else {
            // Reached when there is no TelephonyManager or no usable SIM; every cellular view is
            // reset.
            networkTypeDisp.setText(R.string.general_na);
            networkFlag.setText(R.string.general_no);
            cellIP.setText(R.string.general_na);
            simSupportIc.setImageResource(R.drawable.discharging);
            carrierNameDisp.setText(R.string.general_na);
            carrierCodeDisp.setText(R.string.general_na);
            carrierCountryDisp.setText(R.string.general_na);
            cellsentDisp.setText(R.string.general_na);
            cellrcvDisp.setText(R.string.general_na);
        }

        // is VoIP supported
        boolean voipSupported = getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_SIP_VOIP);
        voIP.setText(voipSupported ? R.string.general_yes : R.string.general_no);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Passing false returns the view without attaching it to container, leaving the attachment
        // to the fragment machinery.
        view = inflater.inflate(R.layout.fragment_info, container, false);
        // Binding here fills every @BindView field and wires up the refresh button; the returned
        // Unbinder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All three permissions go out in one request; READ_PHONE_STATE covers the
        // TelephonyManager reads in onRefresh.
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        permissions.add(Manifest.permission.ACCESS_WIFI_STATE);
        // 56 is the permission request code
        askForPermissions(view, permissions, 56);
        // Issued after super.onViewCreated and the permission request, at a point where the bound
        // views already exist.
        requestActivityRefresh();
    }

    @Override
    public final void onResponse(String externalIp) {
        // A null or empty body is handled like a failed request, leaving N/A instead of a blank
        // label.
        if (StringUtils.isEmpty(externalIp)) {
            onError(null);
            return;
        }
        // drop line breaks around the address
        int start = 0;
        while (start < externalIp.length() && externalIp.charAt(start) == '\n') {
            start++;
        }
        tv_externalIp.setText(StringUtils.stripEnd(externalIp.substring(start), "\n"));
    }

    /**
     * anError is null when this is called from onResponse, and it is never read here.
     */
    @Override
    public final void onError(ANError anError) {
        // Shared by the failure path and the empty-reply case in onResponse(String).
        tv_externalIp.setText(getString(R.string.general_na));
    }

    @OnClick
    public void refresh(View view) {
        final FragmentActivity activity = getActivity();
        // Outside a TabbedActivity the click does nothing; otherwise the id of the clicked view is
        // passed on.
        if (activity instanceof TabbedActivity) {
            final TabbedActivity baseActivity = (TabbedActivity) activity;
            baseActivity.onRefreshClicked(view.getId());
        }
    }

    @Override
    public final void onResume() {
        // The title is only set when getActivity() returns a TabbedActivity.
        super.onResume();
        final FragmentActivity activity = getActivity();
        if (activity instanceof TabbedActivity) {
            final TabbedActivity baseActivity = (TabbedActivity) activity;
            baseActivity.setNavigationTitle(R.string.navtabbar_a);
        }
    }
}
