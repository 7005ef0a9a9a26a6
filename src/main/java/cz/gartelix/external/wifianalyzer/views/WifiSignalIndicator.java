/*
 * Shows signal strength as a bar whose width is a percentage of its container's width. setRSSI
 * turns an RSSI into a level from 0 to 99 and resizes the bar. Before the first layout the
 * container's width is unknown, so the level is only stored. A one-time layout listener then
 * records the width and applies the stored level.
 */
package cz.gartelix.external.wifianalyzer.views;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import cz.gartelix.external.wifianalyzer.R;

public class WifiSignalIndicator extends FrameLayout {

    private FrameLayout layoutContainer;
    private View indicatorView;
    private int signalLevel;
    private int layoutWidth;

    public WifiSignalIndicator(Context context) {
        super(context);
        initView();
    }

    public WifiSignalIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WifiSignalIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.view_wifi_indicator, null);
        layoutContainer = view.findViewById(R.id.fl_layout);
        indicatorView = view.findViewById(R.id.v_indicator);
        addView(view);
        layoutContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Stays 0 until this first layout, which keeps updateIndicator from resizing
                // early.
                layoutWidth = layoutContainer.getMeasuredWidth();
                updateIndicator();
            }
        });
    }

    private void updateIndicator() {
        if (layoutWidth > 0) {
            // Example: a 300 px container and level 50 give 300 / 100 × 50 = 150 px.
            int newWidth = (int) ((layoutContainer.getMeasuredWidth() / 100f) * signalLevel);
            // Replaces the bar's layout params on each update and fills the container's height.
            indicatorView.setLayoutParams(new LayoutParams(newWidth, LayoutParams.MATCH_PARENT));
        }
    }

    public void setRSSI(int rssi) {
        // With 100 levels the result runs from 0 to 99, so the bar never quite reaches full width.
        signalLevel = WifiManager.calculateSignalLevel(rssi, 100);
        updateIndicator();
    }
}
