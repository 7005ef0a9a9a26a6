/*
 * Binds WifiMeterFragment's meter, text, indicator and sound views to an inflated layout and
 * routes taps on the sound frame to toggleSound. The constructor fills five fields and keeps the
 * sound frame so that unbind can detach its click listener. Unbind then nulls the fields, the
 * listener and its own references, and throws IllegalStateException if called a second time.
 */
package cz.gartelix.external.wifianalyzer.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.views.WifiMeterView;

public class WifiMeterFragment_ViewBinding implements Unbinder {
    private WifiMeterFragment target;
    private View soundButton;

    public WifiMeterFragment_ViewBinding(final WifiMeterFragment wifiMeterFragment, View view) {
        target = wifiMeterFragment;
        wifiMeterFragment.tv_wifi_ssid_bssid = Utils.findRequiredViewAsType(view, R.id.tv_wifi_ssid_bssid, "field 'tv_wifi_ssid_bssid'", TextView.class);
        wifiMeterFragment.wmv_meter = Utils.findRequiredViewAsType(view, R.id.wmv_meter, "field 'wmv_meter'", WifiMeterView.class);
        wifiMeterFragment.v_indicator = Utils.findRequiredView(view, R.id.v_indicator, "field 'v_indicator'");
        wifiMeterFragment.iv_sound = Utils.findRequiredViewAsType(view, R.id.iv_sound, "field 'iv_sound'", ImageView.class);
        wifiMeterFragment.tv_sound = Utils.findRequiredViewAsType(view, R.id.tv_sound, "field 'tv_sound'", TextView.class);
        // The sound frame is looked up as a plain View, since only its click is used.
        View button = Utils.findRequiredView(view, R.id.fl_sound, "method 'toggleSound'");
        soundButton = button;
        // DebouncingOnClickListener collapses clicks that arrive in quick succession into one
        // toggleSound call.
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                wifiMeterFragment.toggleSound();
            }
        });
    }

    @Override
    public final void unbind() {
        WifiMeterFragment wifiMeterFragment = target;
        if (wifiMeterFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            wifiMeterFragment.tv_wifi_ssid_bssid = null;
            wifiMeterFragment.wmv_meter = null;
            wifiMeterFragment.v_indicator = null;
            wifiMeterFragment.iv_sound = null;
            wifiMeterFragment.tv_sound = null;
            // Removing the listener drops the listener's reference to the fragment, which would
            // otherwise stay reachable from the view.
            soundButton.setOnClickListener(null);
            soundButton = null;
            return;
        }
    }
}
