package cz.gartelix.external.wifianalyzer.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.activities.BaseActivity;
import cz.gartelix.external.wifianalyzer.activities.DnsDiscoveryActivity;
import cz.gartelix.external.wifianalyzer.activities.MainActivity;
import cz.gartelix.external.wifianalyzer.activities.PingActivity;
import cz.gartelix.external.wifianalyzer.activities.PortScanActivity;
import cz.gartelix.external.wifianalyzer.activities.TraceRouteActivity;
import cz.gartelix.external.wifianalyzer.activities.WhoIsActivity;
import cz.gartelix.external.wifianalyzer.callbacks.NamedResultListener;
import cz.gartelix.external.wifianalyzer.model.NetworkDetails;
import cz.gartelix.external.wifianalyzer.net.DialogHelper;
import cz.gartelix.external.wifianalyzer.net.NetworkUtils;
import cz.gartelix.external.wifianalyzer.net.ScreenshotHelper;
import cz.gartelix.external.wifianalyzer.pagers.QueryViewPager;

import org.apache.commons.lang3.StringUtils;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * QueryFragment fragment which resolves an address and starts the selected network tool
 *
 */
public class QueryFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Tag passed to a NamedResultListener to name this fragment; ToolsFragment passes it when a
     * new tool is requested.
     */
    public static final String TAG = QueryFragment.class.getSimpleName();

    //<editor-fold desc="View Resources injection">
    //address
    @BindView(R.id.et_address)
    public EditText et_address;
    //port range
    @BindView(R.id.et_startPort)
    public EditText et_startPort;
    @BindView(R.id.et_endPort)
    public EditText et_endPort;

    //ViewPager
    @BindView(R.id.tvp_pager)
    public QueryViewPager tvp_pager;

    //TabLayout
    @BindView(R.id.tl_tabs)
    TabLayout tl_tabs;

    //Sk_ping

    @BindView(R.id.sk_ping)
    public SeekBar sbPing;

    @BindView(R.id.tv_ping_sk)
    TextView tvPingSb;

    //</editor-fold>


    private AddressCheckTask lookupTask;

    /**
     * Address shown in et_address; taken from the bundled item's ssid and set again in
     * onViewCreated.
     */
    private String lastAddress;

    /**
     * Item passed in through newInstance, or null when none was bundled; its history picks the
     * starting tab.
     */
    private NetworkDetails toolItem;

    /**
     * @param details current item for the tool
     * @return newInstance
     */
    public static QueryFragment newInstance(NetworkDetails details) {
        // The item travels as a Serializable under "BUNDLE_TOOLS_ITEM", the same key onCreateView
        // reads it back with.
        QueryFragment fragment = new QueryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_TOOLS_ITEM", details);
        fragment.setArguments(bundle);
        return fragment;
    }


    //<editor-fold desc="Seek bar">
    /**
     * @param label TextView for set value derived from the seekBar
     * @param value   value on which the TextView is set by seekBar value
     *                <p>This function is set current progress and edit TextView in output format</p>
     */
    private static void setPingLabel(final TextView label, float value) {
        // Two-decimal seconds with a unit, e.g. 0.35F gives "0.35 s"; the decimal separator
        // follows the default locale.
        label.setText(String.format("%s s",
              String.format(
                    "%.2f",
                    (value))));
    }

    /**
     *
     * @param progress from setProgress
     * @return return change seekBarProgress to Ping
     */
    public static float progressToPingSeconds(int progress) {
        // Each seek bar step adds 0.05 s on top of a 0.1 s floor, e.g. progress 0 gives 0.10 s and
        // 18 gives 1.00 s.
        return progress * 0.05F + 0.1F;
    }
    //</editor-fold>

    private void updateAddressHint(int tab) {
        // Tab 3 takes a host name, so it gets its own hint; every other tab shares one.
        if (tab == 3) {
            et_address.setHint(R.string.host_name);
        } else {
            et_address.setHint(R.string.toolsvc_a);
        }
    }


    /**
     * Resolves the address and checks the port range off the main thread, then starts the tool for
     * the selected tab. A null result means the input was rejected.
     */
    private final class AddressCheckTask extends AsyncTask<Void, Void, String> {
        private String address;
        private String ipv4Address;
        private String ipv6Address;
        private boolean resolvedAddressDiffers;

        private String startPortText;
        private String endPortText;
        private int startPort;
        private int endPort;


        /**
         * Empty port fields fall back to the R.string.zero and R.string.startfromtovc_c texts.
         * onCreateView compares stored ports with the same two texts to leave default fields
         * blank.
         */
        AddressCheckTask(Context context, String address, Editable portStart, Editable portEnd) {
            this.address = address;
            //Check to see if the fields are empty. If empty, add default port values.
            startPortText = portStart.toString();
            if (StringUtils.isEmpty(startPortText)) {
                startPortText = context.getString(R.string.zero);
            }
            endPortText = portEnd.toString();
            if (StringUtils.isEmpty(endPortText)) {
                endPortText = context.getString(R.string.startfromtovc_c);
            }
        }


        /**
         * Returns the address only when it resolves and the ports form a valid range, otherwise
         * null. address is set to null only when resolution fails, and onPostExecute uses that to
         * choose between the address and port messages.
         */
        private String resolveAddress() {
            if (StringUtils.isEmpty(address)) {
                return null;
            }
            try {
                // Each family keeps only the last address the lookup returns; a family with no
                // address stays null.
                for (InetAddress inetAddress : InetAddress.getAllByName(address)) {
                    if (inetAddress instanceof Inet4Address) {
                        ipv4Address = NetworkUtils.getNumericHostAddress(inetAddress);
                    } else {
                        ipv6Address = NetworkUtils.getNumericHostAddress(inetAddress);
                    }
                }
                if (ipv4Address != null) {
                    resolvedAddressDiffers = !ipv4Address.contains(address);
                } else if (ipv6Address != null) {
                    resolvedAddressDiffers = !ipv6Address.contains(address);
                }
                //check to see if ports are actually numeric ports.
                startPort = Integer.valueOf(startPortText);
                // A non-numeric port throws NumberFormatException, which returns null and keeps
                // address, so the result is reported as bad ports.
                endPort = Integer.valueOf(endPortText);
                //in case the user passes in un-logical ports
                if (startPort > endPort || startPort < 0) {
                    // Accepted range is 0 <= start <= end <= 65535. For example 80..20 or 0..70000
                    // return null with the address kept.
                    return null;
                } else if (endPort > 65535) {
                    return null;
                }
                return address;
            } catch (UnknownHostException e) {
                e.printStackTrace();
                // Clearing address tells onPostExecute that the host lookup failed rather than the
                // ports.
                address = null;
                return null;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            // All input was captured in the constructor.
            return resolveAddress();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The start action is hidden while the lookup runs and made visible again in
            // onPostExecute.
            View actionStart = getActivity().findViewById(R.id.action_start);
            if (actionStart != null) {
                actionStart.setVisibility(View.GONE);
            }
            ScreenshotHelper.hideKeyboard(getActivity());

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // The start action hidden in onPreExecute is shown again, as onPostExecute does.
            if (getActivity() != null) {
                View actionStart = getActivity().findViewById(R.id.action_start);
                if (actionStart != null) {
                    actionStart.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        protected void onPostExecute(String address) {
            // The local address is the returned value; this.address further down is the task
            // field, which is null after a failed lookup.
            super.onPostExecute(address);
            View actionStart = getActivity().findViewById(R.id.action_start);
            if (actionStart != null) {
                actionStart.setVisibility(View.VISIBLE);
            }
            ScreenshotHelper.hideKeyboard(getActivity());
            // The tool is chosen by interface type. A Wi-Fi address is checked first, IPv4 before
            // IPv6, then the mobile address. Each branch needs a resolved address of the same
            // family.
            if (address != null) {

                // Offline takes priority over every address check, so no history is written while
                // disconnected.
                boolean isConnected = NetworkUtils.isNetworkConnected(getContext());
                InetAddress connectedAddress = NetworkUtils.getWifiAddress(getContext());
                InetAddress mobileAddress = NetworkUtils.getMobileAddress(getContext());
                if (!isConnected) {
                    //device is not connected - notify user
                    Toast.makeText(getActivity(), R.string.device_offline, Toast.LENGTH_LONG).show();
                } else if (connectedAddress instanceof Inet4Address) {
                    // Wi-Fi IPv4: the tool runs only if the host resolved to an IPv4 address.
                    if (!StringUtils.isEmpty(ipv4Address)) {
                        {

                            //check to see if is a tool supported tool - show upgrade otherwise


                            //Create Network from search
                            NetworkDetails resultNetwork = new NetworkDetails(address, false);
                            // History entries are matched by ssid. A matching entry is reused and
                            // overwritten, so the list holds at most one new entry per host from
                            // this screen.
                            List<NetworkDetails> history = MainActivity.history.getHistory();

                            //Checking to see if network already was saved in the history
                            //Ensures that a new NetworkDetails object will be added
                            //if one of them isn't already saved.
                            boolean isNewEntry = true;
                            //checks host name to see if it already exists in the list.
                            for (NetworkDetails details : history) {
                                // The loop does not stop at the first match, so with duplicate
                                // ssids the last matching entry is the one updated.
                                if (resultNetwork.ssid.equals(details.ssid)) {
                                    resultNetwork = details;
                                    isNewEntry = false;
                                }
                            }

                            //save the ping time
                            resultNetwork.rate = progressToPingSeconds(sbPing.getProgress());
                            //adding date to vendor parameter
                            resultNetwork.vendor = ScreenshotHelper.formatDate("MMMM dd, yy HH:mm");
                            //set the default ports
                            resultNetwork.channel = startPort;
                            // The item fields store the query settings: rate holds the ping
                            // seconds, vendor the formatted time, channel the start port and width
                            // the end port. onCreateView reads them back.
                            resultNetwork.width = endPort;

                            //add new network
                            if (isNewEntry) {
                                // New hosts go to index 0, so the history is newest first.
                                history.add(0, resultNetwork);
                            }

                            // Tabs map to 0 ping, 1 trace route, 2 port scan, 3 DNS discovery and
                            // 4 whois. The entry is added and saved after this switch even when no
                            // tool starts.
                            switch (tvp_pager.getCurrentItem()) {
                                case 0:
                                    resultNetwork.addIfAbsent(getActivity().getString(R.string.toolsvc_c));
                                    PingActivity.start(getActivity(), resultNetwork, ipv4Address);
                                    break;
                                case 1:
                                    // Trace route and port scan need BaseActivity.toolsEnabled;
                                    // otherwise the buy dialog is shown and no tool name is
                                    // recorded.
                                    if (BaseActivity.toolsEnabled) {
                                        resultNetwork.addIfAbsent(getActivity().getString(R.string.toolsvc_d));
                                        TraceRouteActivity.start(getActivity(), ipv4Address);
                                    } else {
                                        DialogHelper.showBuyDialog(getContext(), R.string.toolsvc_d);
                                    }
                                    break;
                                case 2:

                                    if (BaseActivity.toolsEnabled) {
                                        resultNetwork.addIfAbsent(getActivity().getString(R.string.toolsvc_e));
                                        PortScanActivity.start(getActivity(), resultNetwork, ipv4Address);
                                    } else {
                                        DialogHelper.showBuyDialog(getContext(), R.string.toolsvc_e);
                                    }
                                    break;
                                case 3:
                                    // DNS discovery runs only for a typed host name, not for a
                                    // numeric address.
                                    if (resolvedAddressDiffers) {
                                        resultNetwork.addIfAbsent(getActivity().getString(R.string.toolsvc_f));
                                        DnsDiscoveryActivity.start(getContext(), address);
                                    } else {
                                        Toast.makeText(getActivity(), String.format(getString(R.string.is_not_a_host_name), address), Toast.LENGTH_LONG).show();
                                    }
                                    break;
                                case 4:
                                    resultNetwork.addIfAbsent(getActivity().getString(R.string.toolsvc_g));
                                    // Whois and DNS discovery get the typed address, while the
                                    // other tools get the resolved numeric one.
                                    WhoIsActivity.start(getContext(), address);
                                    break;
                            }
                            //saving history
                            MainActivity.history.setHistory(history);
                        }
                    } else {
                        //invalid ip address - notify user
                        Toast.makeText(getActivity(), R.string.ipv6_connect, Toast.LENGTH_LONG).show();
                    }
                } else if (connectedAddress instanceof Inet6Address) {
                    // Wi-Fi IPv6: same steps as the IPv4 branch, but the tools get ipv6Address.
                    if (!StringUtils.isEmpty(ipv6Address)) {
                        {
                            // Same history lookup, field updates and tab switch as the Wi-Fi IPv4
                            // branch.
                            NetworkDetails resultNetwork = new NetworkDetails(address, false);
                            List<NetworkDetails> history = MainActivity.history.getHistory();

                            //Checking to see if network already was saved in the history
                            //Ensures that a new NetworkDetails object will be added
                            //if one of them isn't already saved.
                            boolean isNewEntry = true;
                            //checks host name to see if it already exists in the list.
                            for (NetworkDetails details : history) {
                                if (resultNetwork.ssid.equals(details.ssid)) {
                                    resultNetwork = details;
                                    isNewEntry = false;
                                }
                            }

                            //save the ping time
                            resultNetwork.rate = progressToPingSeconds(sbPing.getProgress());
                            //adding date to vendor parameter
                            resultNetwork.vendor = ScreenshotHelper.formatDate("MMMM dd, yy HH:mm");
                            //set the default ports
                            resultNetwork.channel = startPort;
                            resultNetwork.width = endPort;

                            //add new network
                            if (isNewEntry) {
                                history.add(0, resultNetwork);
                            }

                            switch (tvp_pager.getCurrentItem()) {
                                case 0:
                                    resultNetwork.addIfAbsent(getActivity().getString(R.string.toolsvc_c));
                                    PingActivity.start(getActivity(), resultNetwork, ipv6Address);
                                    break;
                                case 1:
                                    if (BaseActivity.toolsEnabled) {
                                        resultNetwork.addIfAbsent(getActivity().getString(R.string.toolsvc_d));
                                        TraceRouteActivity.start(getActivity(), ipv6Address);
                                    } else {
                                        DialogHelper.showBuyDialog(getContext(), R.string.toolsvc_d);
                                    }
                                    break;
                                case 2:
                                    if (BaseActivity.toolsEnabled) {
                                        resultNetwork.addIfAbsent(getActivity().getString(R.string.toolsvc_e));
                                        PortScanActivity.start(getActivity(), resultNetwork, ipv6Address);
                                    } else {
                                        DialogHelper.showBuyDialog(getContext(), R.string.toolsvc_e);
                                    }
                                    break;
                                case 3:
                                    if (resolvedAddressDiffers) {
                                        resultNetwork.addIfAbsent(getActivity().getString(R.string.toolsvc_f));
                                        DnsDiscoveryActivity.start(getContext(), address);
                                    } else {
                                        Toast.makeText(getActivity(), String.format(getString(R.string.is_not_a_host_name), address), Toast.LENGTH_LONG).show();
                                    }
                                    break;
                                case 4:
                                    resultNetwork.addIfAbsent(getActivity().getString(R.string.toolsvc_g));
                                    WhoIsActivity.start(getContext(), address);
                                    break;
                            }
                            //saving to the History
                            MainActivity.history.setHistory(history);
                        }
                    } else {
                        //invalid ip address - notify user
                        Toast.makeText(getActivity(), R.string.ipv4_connect, Toast.LENGTH_LONG).show();
                    }
                } else if (mobileAddress instanceof Inet4Address && !StringUtils.isEmpty(ipv4Address)) {
                    {
                        // No Wi-Fi address, mobile IPv4: runs the IPv4 steps. A missing IPv4
                        // result falls through to the next checks instead of showing a message
                        // here.
                        NetworkDetails resultNetwork = new NetworkDetails(address, false);
                        List<NetworkDetails> history = MainActivity.history.getHistory();

                        //Checking to see if network already was saved in the history
                        //Ensures that a new NetworkDetails object will be added
                        //if one of them isn't already saved.
                        boolean isNewEntry = true;
                        //checks host name to see if it already exists in the list.
                        for (NetworkDetails details : history) {
                            if (resultNetwork.ssid.equals(details.ssid)) {
                                resultNetwork = details;
                                isNewEntry = false;
                            }
                        }

                        //save the ping time
                        resultNetwork.rate = progressToPingSeconds(sbPing.getProgress());
                        //adding date to vendor parameter
                        resultNetwork.vendor = ScreenshotHelper.formatDate("MMMM dd, yy HH:mm");
                        //set the default ports
                        resultNetwork.channel = startPort;
                        resultNetwork.width = endPort;

                        //add new network
                        if (isNewEntry) {
                            history.add(0, resultNetwork);
                        }

                        switch (tvp_pager.getCurrentItem()) {
                            case 0:
                                resultNetwork.addIfAbsent(getActivity().getString(R.string.toolsvc_c));
                                PingActivity.start(getActivity(), resultNetwork, ipv4Address);
                                break;
                            case 1:
                                if (BaseActivity.toolsEnabled) {
                                    resultNetwork.addIfAbsent(getActivity().getString(R.string.toolsvc_d));
                                    TraceRouteActivity.start(getActivity(), ipv4Address);
                                } else {
                                    DialogHelper.showBuyDialog(getContext(), R.string.toolsvc_d);
                                }
                                break;
                            case 2:
                                if (BaseActivity.toolsEnabled) {
                                    resultNetwork.addIfAbsent(getActivity().getString(R.string.toolsvc_e));
                                    PortScanActivity.start(getActivity(), resultNetwork, ipv4Address);
                                } else {
                                    DialogHelper.showBuyDialog(getContext(), R.string.toolsvc_e);
                                }
                                break;
                            case 3:
                                if (resolvedAddressDiffers) {
                                    resultNetwork.addIfAbsent(getActivity().getString(R.string.toolsvc_f));
                                    DnsDiscoveryActivity.start(getContext(), address);
                                } else {
                                    Toast.makeText(getActivity(), String.format(getString(R.string.is_not_a_host_name), address), Toast.LENGTH_LONG).show();
                                }
                                break;
                            case 4:
                                resultNetwork.addIfAbsent(getActivity().getString(R.string.toolsvc_g));
                                WhoIsActivity.start(getContext(), address);
                                break;
                        }
                        //saving to the History
                        MainActivity.history.setHistory(history);
                    }
                } else if (mobileAddress instanceof Inet6Address && !StringUtils.isEmpty(ipv6Address)) {
                    {
                        // No Wi-Fi address, mobile IPv6: runs the IPv6 steps.
                        NetworkDetails resultNetwork = new NetworkDetails(address, false);
                        List<NetworkDetails> history = MainActivity.history.getHistory();

                        //Checking to see if network already was saved in the history
                        //Ensures that a new NetworkDetails object will be added
                        //if one of them isn't already saved.
                        boolean isNewEntry = true;
                        //checks host name to see if it already exists in the list.
                        for (NetworkDetails details : history) {
                            if (resultNetwork.ssid.equals(details.ssid)) {
                                resultNetwork = details;
                                isNewEntry = false;
                            }
                        }

                        //save the ping time
                        resultNetwork.rate = progressToPingSeconds(sbPing.getProgress());
                        //adding date to vendor parameter
                        resultNetwork.vendor = ScreenshotHelper.formatDate("MMMM dd, yy HH:mm");
                        //set the default ports
                        resultNetwork.channel = startPort;
                        resultNetwork.width = endPort;

                        //add new network
                        if (isNewEntry) {
                            history.add(0, resultNetwork);
                        }

                        switch (tvp_pager.getCurrentItem()) {
                            case 0:
                                resultNetwork.addIfAbsent(getActivity().getString(R.string.toolsvc_c));
                                PingActivity.start(getActivity(), resultNetwork, ipv6Address);
                                break;
                            case 1:
                                if (BaseActivity.toolsEnabled) {
                                    resultNetwork.addIfAbsent(getActivity().getString(R.string.toolsvc_d));
                                    TraceRouteActivity.start(getActivity(), ipv6Address);
                                } else {
                                    DialogHelper.showBuyDialog(getContext(), R.string.toolsvc_d);
                                }
                                break;
                            case 2:
                                if (BaseActivity.toolsEnabled) {
                                    resultNetwork.addIfAbsent(getActivity().getString(R.string.toolsvc_e));
                                    PortScanActivity.start(getActivity(), resultNetwork, ipv6Address);
                                } else {
                                    DialogHelper.showBuyDialog(getContext(), R.string.toolsvc_e);
                                }
                                break;
                            case 3:
                                if (resolvedAddressDiffers) {
                                    resultNetwork.addIfAbsent(getActivity().getString(R.string.toolsvc_f));
                                    DnsDiscoveryActivity.start(getContext(), address);
                                } else {
                                    Toast.makeText(getActivity(), String.format(getString(R.string.is_not_a_host_name), address), Toast.LENGTH_LONG).show();
                                }
                                break;
                            case 4:
                                resultNetwork.addIfAbsent(getActivity().getString(R.string.toolsvc_g));
                                WhoIsActivity.start(getContext(), address);
                                break;
                        }
                        //saving to the History
                        MainActivity.history.setHistory(history);
                    }
                } else {
                    // Reached when connected but no interface address matches a resolved family,
                    // including when neither interface has an address.
                    if (!StringUtils.isEmpty(ipv4Address)) {
                        //no usable address for the current network - notify user
                        Toast.makeText(getActivity(), R.string.ipv4_connect, Toast.LENGTH_LONG).show();
                    } else {
                        //invalid ip address - notify user
                        Toast.makeText(getActivity(), R.string.ipv6_connect, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                // A failed lookup or empty input leaves this.address empty or null. The message
                // depends on whether tab 3 expects a host name.
                if (StringUtils.isEmpty(this.address)) {
                    if (tvp_pager.getCurrentItem() == 3) {
                        Toast.makeText(getActivity(), R.string.invalid_host_name, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), R.string.invalid_ip_address, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The address resolved, so the ports must have failed to parse or fall in
                    // range.
                    Toast.makeText(getActivity(), getString(R.string.invalid_ip_port_values), Toast.LENGTH_LONG).show();
                }

            }
        }
    }

    @Override
    public final void onRefresh() {
        // Lower-cased before lookup; this text is also stored as the history ssid.
        String address = et_address.getText().toString().toLowerCase();
        // Editable contents are copied to strings in the constructor, so later edits do not affect
        // a running task.
        lookupTask = new AddressCheckTask(getActivity(), address, et_startPort.getText(), et_endPort.getText());
        lookupTask.execute();
    }

    @Override
    public final boolean navigateBack() {
        // Returns true only when the host context implements NamedResultListener; it is given
        // ToolsFragment.TAG.
        boolean result = false;
        if (getContext() instanceof NamedResultListener) {
            ((NamedResultListener) getContext()).onResult(ToolsFragment.TAG, null);
            result = true;
        }
        return result;
    }

// Screen creating

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Navigation drawer is disabled while this screen is shown; ToolsFragment enables it
        // again.
        View view = inflater.inflate(R.layout.fragment_query, container, false);

        //Hide the drawernavigation
        MainActivity.instance.setDrawerEnabled(false);

        //Setting up ButterKnife binding
        unbinder = ButterKnife.bind(this, view);

        //seek bar progress listener
        sbPing.setOnSeekBarChangeListener(this);

        //set on value when custom Bundle
        Bundle arguments = getArguments();
        if (arguments != null) {
            toolItem = (NetworkDetails) arguments.getSerializable("BUNDLE_TOOLS_ITEM");
            if (toolItem != null) {
                // Restores address, ping and ports from the item. setProgress inverts
                // progressToPingSeconds, (rate - 0.1) / 0.05, e.g. 0.35 gives 5, rounded to the
                // nearest step.
                lastAddress = toolItem.ssid;
                et_address.setText(lastAddress);

                //set on ping as SeekBar value
                sbPing.setProgress(Math.round((toolItem.rate - 0.1F) / 0.05F));
                setPingLabel(tvPingSb, toolItem.rate);

                // Ports that equal the default texts leave their fields empty, so the hint stays
                // visible and an empty field maps back to the same default.
                String start = String.valueOf(toolItem.channel);
                String end = String.valueOf(toolItem.width);

                //Checking to see if custom ports were stored.
                if (!start.equals(getString(R.string.zero))) {
                    et_startPort.setText(start);
                }

                if (!end.equals(getString(R.string.startfromtovc_c))) {
                    et_endPort.setText(end);
                }

            }
        } else {
            //when not custom Bundle set default value
            setPingLabel(tvPingSb, 0.1F);
        }
        // Without a bundle the label shows 0.10 s, which matches progress 0.
        return view;
    }

    @Override
    public final void updateTitle() {
        getActivity().setTitle(getString(R.string.tool));
        super.updateTitle();
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Cleared before inflating so the items already added in onCreateOptionsMenu are not added
        // twice.
        menu.clear();
        MenuInflater menuInflater = getActivity().getMenuInflater();
        menuInflater.inflate(R.menu.menu_query, menu);
    }


    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_query, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            android.support.v7.app.ActionBar actionBar = ((BaseActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                setupToolbar();
            }
        }

        askForPermissions(view, new ArrayList<String>(), 62371);

        //Set address Edit text when not empty
        if (!StringUtils.isEmpty(lastAddress)) {
            et_address.setText(lastAddress);
        }

        //set up tab layout for editing input text and button hints
        if (tl_tabs != null) {
            // Tabs are linked to the pager before setCurrentItem below, so the selected tab
            // follows the page.
            tl_tabs.setupWithViewPager(tvp_pager);
        }

        //set up correct TabLayout
        if (toolItem != null) {
            String lastTool;
            // The first name in the item's tool history decides the starting tab.
            if (!toolItem.history.isEmpty()) {
                lastTool = toolItem.history.get(0);
            } else {
                lastTool = "";
            }
            // selected to viewpager and text editor
            if (lastTool.equals(getString(R.string.toolsvc_c))) {
                updateAddressHint(0);
                tvp_pager.setCurrentItem(0);
            } else if (lastTool.equals(getString(R.string.toolsvc_d))) {
                updateAddressHint(1);
                tvp_pager.setCurrentItem(1);
            } else if (lastTool.equals(getString(R.string.toolsvc_e))) {
                updateAddressHint(2);
                tvp_pager.setCurrentItem(2);
            } else if (lastTool.equals(getString(R.string.toolsvc_f))) {
                updateAddressHint(3);
                tvp_pager.setCurrentItem(3);
            } else {
                // An empty history or any other name selects tab 4.
                updateAddressHint(4);
                tvp_pager.setCurrentItem(4);
            }
        } else {
            // Without an item the pager keeps its default page and the address field shows the
            // shared hint.
            updateAddressHint(0);
        }
    }

    @Override
    public final void onMenuItemSelected(int menuItemId) {
        switch (menuItemId) {
            // Starting a query goes through the activity's refresh request instead of running the
            // task directly.
            case R.id.action_start:
                requestActivityRefresh();
                break;
        }
    }


    // overrides for seek bar
    @Override
    public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
        // Only the ping bar updates the label; it uses the same format as setPingLabel.
        if (seek == sbPing) {
            float value = progressToPingSeconds(progress);
            tvPingSb.setText(String.format("%s s",
                  String.format("%.2f", value)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // can be ignored
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // can be ignored
    }


    //Cancel the lookup task
    @Override
    public final void onStop() {
        super.onStop();
        // onStop can run before any query, while lookupTask is still null.
        if (lookupTask != null) {
            // Once cancelled, AsyncTask calls onCancelled instead of onPostExecute, so no toast or
            // tool start follows.
            lookupTask.cancel(true);
        }
    }

}
