/*
 * Scans the local IPv4 Wi-Fi subnet for reachable hosts and lists them. startLanScan derives the
 * host count and base address from the device's Wi-Fi address, then queues one reachability probe
 * per address on a 16-thread pool. Each probe reports through addDevice, which on the UI thread
 * adds found devices to the adapter and counts completions. Once all hostCount probes have
 * reported, it stops the scan and shows a summary. stopScan is the shared stop path for
 * completion, the stop item, a screenshot, onPause and onDestroy. The found list is saved in
 * onSaveInstanceState and restored in onCreate instead of starting a new scan.
 */
package cz.gartelix.external.wifianalyzer.activities;

import android.Manifest;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stealthcopter.networktools.ARPInfo;

import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.adapters.LanScanAdapter;
import cz.gartelix.external.wifianalyzer.model.LanDevice;
import cz.gartelix.external.wifianalyzer.net.DialogHelper;
import cz.gartelix.external.wifianalyzer.net.NetworkUtils;
import cz.gartelix.external.wifianalyzer.net.ScreenshotHelper;

import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LanScanActivity extends BaseActivity
{
    /**
     * Set in onCreateOptionsMenu and null before that, which updateMenuState checks for.
     */
    private Menu menu;
    /**
     * Non-null only while a scan runs; stopScan shuts it down and clears it, so a second stopScan
     * leaves it alone.
     */
    private ExecutorService executor;
    private final Handler handler = new Handler();
    private LanScanAdapter adapter;
    /**
     * Read by onCreateOptionsMenu to choose which of the start and stop items is visible.
     */
    private boolean scanning;
    /**
     * Keeps the screenshot item hidden while a capture is under way; cleared by onActivityResult
     * with request code 43151 or by a back press.
     */
    private boolean screenshotPending = false;
    /**
     * Number of addresses probed in the current scan, compared against completedCount in
     * addDevice.
     */
    private int hostCount;
    /**
     * Changed only on the UI thread, once per finished probe whether or not a device was found.
     */
    private int completedCount;

    @BindView(R.id.fl_layout)
    FrameLayout fl_layout;
    @BindView(R.id.pb_progress)
    ProgressBar pb_progress;
    @BindView(R.id.lv_lanScan)
    ListView lv_lanScan;

    /**
     * Posted with a 100 ms delay when the screenshot item is chosen; stops any running scan before
     * capturing lv_lanScan.
     */
    private final Runnable screenshotRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            stopScan();
            ScreenshotHelper.takeScreenshot(LanScanActivity.this, lv_lanScan, fl_layout.getHeight());
        }
    };

    private void stopScan()
    {
        this.pb_progress.setVisibility(View.GONE);
        updateMenuState(false);
        this.scanning = false;

        if (this.executor != null)
        {
            // shutdownNow interrupts running probes and drops queued ones.
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * synchronized covers only the posting; the counting and adapter changes run inside the
     * Runnable on the UI thread, which serialises them.
     */
    private synchronized void addDevice(final LanDevice device)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                completedCount++;

                if (device != null)
                {
                    adapter.add(device);
                    if (lv_lanScan.getVisibility() == View.GONE)
                    {
                        lv_lanScan.setVisibility(View.VISIBLE);
                        pb_progress.setVisibility(View.GONE);
                    }
                }
                // Example: with hostCount 256, the 256th report, found or not, ends the scan and
                // shows the dialog with the adapter's count.
                if (completedCount >= hostCount)
                {
                    stopScan();
                    DialogHelper.showInfoDialog(LanScanActivity.this, R.string.lanscanvc_d, getString(R.string.no_devices_connected, adapter.getCount()));
                }
            }
        });
    }

    /**
     * Returns without change if the menu is not created yet or any of the three items is missing.
     */
    private void updateMenuState(boolean isScanning)
    {
        if (this.menu != null)
        {
            MenuItem stop = this.menu.findItem(R.id.action_stop);
            MenuItem start = this.menu.findItem(R.id.action_start);
            MenuItem screenshot = this.menu.findItem(R.id.action_screenshot);

            if (stop != null && start != null && screenshot != null)
            {
                stop.setVisible(isScanning);
                start.setVisible(!isScanning);
                //Screenshots are available only when the operation is not running
                screenshot.setVisible((this.adapter.getCount() > 0) && !isScanning);
            }
        }
    }

    @Override
    public final void onMenuItemSelected(int itemId)
    {
        switch (itemId)
        {
            case R.id.action_start:
                startWithPermissions();
                break;

            case R.id.action_stop:
                stopScan();
                break;

            case R.id.action_screenshot:
                //Hide the screenshot item and take the screenshot with a short delay
                this.menu.findItem(R.id.action_screenshot).setVisible(false);
                this.screenshotPending = true;
                this.handler.postDelayed(this.screenshotRunnable, 100);
                break;
        }
    }

    @Override
    public final void startLanScan()
    {
        // Clears the old results and counter before any check, so even an offline start empties
        // the list.
        adapter.clear();
        completedCount = 0;
        InetAddress deviceAddress = NetworkUtils.getWifiAddress(this);
        // Checks run in order: offline, then no Wi-Fi address, then IPv4 only; an IPv6 address
        // does nothing further.
        if (!NetworkUtils.isNetworkConnected(this))
            Toast.makeText(this, R.string.device_offline, Toast.LENGTH_LONG).show();
        else if (deviceAddress == null)
            Toast.makeText(this, R.string.wifi_connect, Toast.LENGTH_LONG).show();
            //Execute only for IPv4 addresses, IPv6 is not supported
        else if (deviceAddress instanceof Inet4Address)
        {
            //Get required data
            byte[] deviceIpAddressBytes = deviceAddress.getAddress();//Local device IP
            int deviceIpAddressInt = new BigInteger(deviceIpAddressBytes).intValue();//Local device IP as integer
            final int hostBits = NetworkUtils.getHostBitCount(this, deviceAddress);
            // Math.pow(2, hostBits) addresses are probed; for example, 8 host bits give 256.
            this.hostCount = (int) Math.pow(2, hostBits);
            // The value returned by clearLowBits becomes the base; probes cover base + 0 through
            // base + hostCount - 1.
            deviceIpAddressInt = NetworkUtils.clearLowBits(deviceIpAddressInt, hostBits);
            WifiManager wifiManager = ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE));
            String ssid = null;
            if (wifiManager.isWifiEnabled())
            {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // Only a connected or IP-obtaining supplicant state yields an SSID; otherwise ssid
                // stays null.
                NetworkInfo.DetailedState state = WifiInfo.getDetailedStateOf(wifiInfo.getSupplicantState());
                if (state == NetworkInfo.DetailedState.CONNECTED || state == NetworkInfo.DetailedState.OBTAINING_IPADDR)
                    ssid = wifiInfo.getSSID();
            }

            //Execute the scan on each possible address in the IP and check if the address is reachable
            this.pb_progress.setVisibility(View.VISIBLE);
            this.lv_lanScan.setVisibility(View.GONE);
            this.scanning = true;

            try
            {
                final int finalIpAddressInt = deviceIpAddressInt;
                final String finalSsid = ssid;

                // Probes are queued and the menu switches to its scanning state only when an SSID
                // was read.
                if (!TextUtils.isEmpty(finalSsid))
                {
                    updateMenuState(true);
                    // Up to 16 probes run at once; the rest wait in the pool's queue.
                    this.executor = Executors.newFixedThreadPool(16);

                    for (int i = 0; i < this.hostCount; i++)
                    {
                        final InetAddress byAddress = InetAddress.getByAddress(BigInteger.valueOf(finalIpAddressInt + i).toByteArray());
                        this.executor.execute(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                LanDevice foundDevice = null;

                                try
                                {
                                    // Waits up to 1000 ms per address; an unreachable address
                                    // still reports null so the count advances.
                                    if (byAddress.isReachable(1000))
                                    {
                                        // The MAC comes from ARPInfo for the same host address;
                                        // the host name and this scan's SSID are stored with it.
                                        foundDevice = new LanDevice(byAddress.getHostAddress(), ARPInfo.getMACFromIPAddress(byAddress.getHostAddress()), byAddress.getHostName(), finalSsid);
                                    }

                                    addDevice(foundDevice);
                                }
                                catch (Exception e)
                                {
                                    // A probe that throws is counted as an address with no device.
                                    e.printStackTrace();
                                    addDevice(null);
                                }
                            }
                        });
                    }
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        // Request code 43151 ends the pending screenshot so the item can appear again when the
        // menu is rebuilt.
        if (requestCode == 43151)
            this.screenshotPending = false;
    }

    @Override
    public void onBackPressed()
    {
        // Back also clears the pending flag before leaving.
        this.screenshotPending = false;
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        layoutResId = R.layout.activity_lanscan;
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.masmenu_b);
        unbinder = ButterKnife.bind(this);

        this.adapter = new LanScanAdapter(getApplicationContext());
        this.lv_lanScan.setAdapter(adapter);

        // Restored devices are shown and onCreate returns, so no permission request and no new
        // scan happen.
        if (savedInstanceState != null)
        {
            ArrayList<LanDevice> devicesState = savedInstanceState.getParcelableArrayList("BUNDLE_SCAN_STATE");
            if (devicesState != null && devicesState.size() > 0)
            {
                this.adapter.addAll(devicesState);
                this.lv_lanScan.setVisibility(View.VISIBLE);
                this.pb_progress.setVisibility(View.GONE);

                return;
            }
        }

        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.ACCESS_WIFI_STATE);
        // Asks for the Wi-Fi state permission with request code 31975; startWithPermissions
        // follows straight after.
        requirePermissions(findViewById(android.R.id.content), permissions, 31975);

        startWithPermissions();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        this.menu = menu;
        inflater.inflate(R.menu.menu_lanscan, this.menu);
        this.menu.findItem(R.id.action_stop).setVisible(this.scanning);
        this.menu.findItem(R.id.action_start).setVisible(!this.scanning);
        // The screenshot item needs no running scan, at least one device and no capture pending.
        this.menu.findItem(R.id.action_screenshot).setVisible(!this.scanning && (this.adapter.getCount() > 0) && !this.screenshotPending);
        return true;
    }

    @Override
    public void onDestroy()
    {
        stopScan();
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        // Leaving the foreground stops the scan too; found devices stay in the adapter.
        stopScan();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        ArrayList<LanDevice> devicesState = new ArrayList<>();
        // Copies each adapter item so the list can be stored under "BUNDLE_SCAN_STATE", the key
        // onCreate reads back.
        for (int i = 0; i < adapter.getCount(); i++)
        {
            devicesState.add(adapter.getItem(i));
        }

        outState.putParcelableArrayList("BUNDLE_SCAN_STATE", devicesState);
    }
}
