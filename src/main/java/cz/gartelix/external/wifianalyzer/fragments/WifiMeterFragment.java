/*
 * Shows a live signal meter for the current Wi-Fi connection, with a blinking indicator and an
 * optional pip sound whose rate rises with signal strength. Two self-reposting runnables share
 * state. The scan runnable reads the connection once a second and updates the text, the meter, the
 * connected flag and updateInterval. The blink runnable flashes the indicator every updateInterval
 * milliseconds while connected. startUpdates and stopUpdates are driven by visibility, resume,
 * pause and view destruction, and running keeps the loops from being posted twice. The tone
 * generator lives as long as the fragment and is released in onDestroy.
 */
package cz.gartelix.external.wifianalyzer.fragments;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookSdk;

import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.views.WifiMeterView;

public class WifiMeterFragment extends BaseFragment {

    @BindView(R.id.wmv_meter)
    WifiMeterView wmv_meter;

    @BindView(R.id.tv_wifi_ssid_bssid)
    TextView tv_wifi_ssid_bssid;
    @BindView(R.id.v_indicator)
    View v_indicator;
    @BindView(R.id.iv_sound)
    ImageView iv_sound;
    @BindView(R.id.tv_sound)
    TextView tv_sound;

    private WifiManager wifiManager;
    private ConnectivityManager connectivityManager;
    private boolean soundEnabled;
    private boolean running;
    private boolean connected;
    /**
     * Delay between blinks in milliseconds. It starts at 600, is rewritten by each scan while
     * connected, and keeps its last value while disconnected.
     */
    private int updateInterval = 600;

    private final ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);

    /**
     * Handlers built without a looper argument run their runnables on the looper of the thread
     * that created the fragment.
     */
    private final Handler scanHandler = new Handler();
    private final Handler blinkHandler = new Handler();
    private final Handler hideHandler = new Handler();

    private final Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {

            if(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
                WifiInfo info = wifiManager.getConnectionInfo();
                if(info != null) {
                    // Level spans 0..99, so the interval runs from 600 ms down to 204 ms. For
                    // example, level 50 gives 600 - 200 = 400 ms between blinks.
                    int level = WifiManager.calculateSignalLevel(info.getRssi(), 100);
                    updateInterval = 600 - 4 * level;
                    tv_wifi_ssid_bssid.setText(String.format("%1$s\n(%2$s)", info.getSSID().replace("\"", ""), info.getBSSID()));
                    wmv_meter.setActualValue(info.getRssi());
                    connected = true;
                }
                else {
                    tv_wifi_ssid_bssid.setText(String.format("%1$s\n(%2$s)", getString(R.string.general_na), getString(R.string.general_na)));
                    // -100 is the meter reading used whenever no connection info is available.
                    wmv_meter.setActualValue(-100);
                    connected = false;
                }
            }
            else {
                tv_wifi_ssid_bssid.setText(String.format("%1$s\n(%2$s)", getString(R.string.general_na), getString(R.string.general_na)));
                wmv_meter.setActualValue(-100);
                connected = false;
            }

            // Reposting itself keeps the poll going once a second until stopUpdates removes it.
            scanHandler.postDelayed(scanRunnable, 1000);
        }
    };

    private final Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {

            if (connected) {
                v_indicator.setVisibility(View.VISIBLE);
                // The indicator stays visible for 100 ms of each blink cycle.
                hideHandler.postDelayed(hideIndicatorRunnable, 100);

                if (soundEnabled) {
                    toneGenerator.startTone(ToneGenerator.TONE_CDMA_PIP, 50);
                }
            }

            // Reposted even while disconnected, so blinking resumes by itself once a scan sets
            // connected again.
            blinkHandler.postDelayed(this, updateInterval);
        }
    };

    private final Runnable hideIndicatorRunnable = new Runnable() {
        @Override
        public void run() {

            v_indicator.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * running is set so that later visibility or resume callbacks do not post a second copy of
     * each loop.
     */
    private void startUpdates() {
        running = true;
        scanHandler.post(scanRunnable);
        blinkHandler.post(blinkRunnable);
    }

    private void stopUpdates() {
        running = false;
        scanHandler.removeCallbacks(scanRunnable);
        blinkHandler.removeCallbacks(blinkRunnable);
        // A pending hide is removed along with both loops.
        hideHandler.removeCallbacks(hideIndicatorRunnable);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_meter, container, false);
        unbinder = ButterKnife.bind(this, view);

        Context context = getContext().getApplicationContext();
        connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);

        return view;
    }

    @Override
    public final void setUserVisibleHint(boolean visibleHint) {

        super.setUserVisibleHint(visibleHint);

        // A hidden page always stops both loops; a visible page starts them only if they are not
        // already running.
        if (visibleHint) {
            if (!running) {
                startUpdates();
            }
        } else {
            stopUpdates();
        }
    }

    @Override
    public final void onMenuItemSelected(int itemId) {

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Starts only when the page is the visible one; a page resumed off-screen stays idle until
        // setUserVisibleHint(true).
        if (getUserVisibleHint() && !running) {
            startUpdates();
        }
    }

    @OnClick(R.id.fl_sound)
    public void toggleSound() {

        // When sound is enabled the button shows the off icon and label, and otherwise the on
        // ones.
        this.soundEnabled = !this.soundEnabled;

        iv_sound.setImageDrawable(AppCompatResources.getDrawable(
                FacebookSdk.getApplicationContext(),
                this.soundEnabled ? R.drawable.ic_sound_off : R.drawable.ic_sound_on));
        tv_sound.setText(this.soundEnabled ? R.string.off : R.string.on);
    }

    @Override
    public final void onPause() {

        super.onPause();
        // Stopped here so that nothing polls or beeps while paused; onResume restarts the loops if
        // the page is still visible.
        stopUpdates();
    }

    @Override
    public final void onDestroyView() {
        // Stopped before the views go away, since the runnables write to the bound views.
        stopUpdates();
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        // Released only here, because the generator is created once per fragment instance and
        // outlives view recreation.
        toneGenerator.release();
        super.onDestroy();
    }

}
