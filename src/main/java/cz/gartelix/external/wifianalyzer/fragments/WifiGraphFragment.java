/*
 * Draws a bar chart of scanned networks by channel. Each network becomes a one-pixel-wide coloured
 * bar whose height grows with signal strength, with its SSID label centred above it, all placed by
 * absolute margins inside one FrameLayout. A one-shot global-layout listener measures that frame
 * and derives the plot rectangle, the channel spacing and the vertical scale; onLoaded then
 * rebuilds every child view from the given group. Until that first layout has run the geometry
 * stays zero, so an earlier onLoaded only clears the frame. Colours are cached per BSSID for the
 * life of the view.
 */
package cz.gartelix.external.wifianalyzer.fragments;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.callbacks.InventoryListener;
import cz.gartelix.external.wifianalyzer.model.NetworkEntry;
import cz.gartelix.external.wifianalyzer.model.NetworkGroup;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * A simple {@link Fragment} subclass.
 */
public class WifiGraphFragment extends BaseFragment implements InventoryListener {

    @BindView(R.id.fl_values)
    FrameLayout fl_values;

    /**
     * Plot rectangle in pixels inside fl_values, filled in by the layout listener and zero until
     * then.
     */
    private int graphLeft;
    private int graphTop;
    private int graphWidth;
    private int graphHeight;

    /**
     * Horizontal pixels per channel step and vertical pixels per signal unit.
     */
    private int barSpacing;
    private int barScale;

    /**
     * Colour per BSSID, recreated with each view, so a network keeps its colour across loads but
     * not across view recreation.
     */
    private Map<String, Integer> bssidColors;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_graph, container, false);
        unbinder = ButterKnife.bind(this, view);
        bssidColors = new HashMap<>();
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        fl_values.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public final void onGlobalLayout() {
                // Removed at once so the geometry is computed only on the first layout pass.
                fl_values.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int widthPix = fl_values.getMeasuredWidth();
                // The frame loses 8 pixels of padding on each side; the plot takes 74% of the
                // remaining width and 79% of the remaining height. Example with a 1016x1016 frame:
                // inner size 1000, graphWidth 740, graphHeight 790.
                graphWidth = (int)((widthPix - 16) * 0.74f);
                int heightPix = fl_values.getMeasuredHeight();
                graphHeight = (int)((heightPix - 16) * 0.79f);
                // Continuing the example, graphLeft is 180 + 8 = 188 and barSpacing is 740 / 13 =
                // 56, so channel 6 sits at 188 + 56 * 5 = 468.
                graphLeft = (int)((widthPix - 16) * 0.18f) + 8;
                barSpacing = (int)(graphWidth / 13f);

                // In the example graphTop is 150 + 8 = 158, and barScale is 790 / 70, truncated to
                // 11 pixels per unit.
                graphTop = (int)((heightPix - 16) * 0.15f) + 8;
                //vertical axis
                barScale = (int)(graphHeight / 70f);
            }
        });
    }

    @Override
    public final void onMenuItemSelected(int itemId) {

    }

    @Override
    public final void onLoaded(NetworkGroup group) {

            // Cleared first so that each load replaces the previous chart instead of stacking on
            // top of it.
            fl_values.removeAllViews();

        if(graphWidth > 0) {
            //layout bar values
            for (NetworkEntry entry : group.entries) {
                // Each colour component is drawn from 32..255, which keeps bars away from black.
                if (!bssidColors.containsKey(entry.bssid)) {
                    Random random = new Random();
                    bssidColors.put(entry.bssid, Color.argb(255, random.nextInt(224) + 32, random.nextInt(224) + 32,
                            random.nextInt(224) + 32));
                }

                View bar = new View(getActivity());
                int barHeight = barHeight(entry);
                // Bars are one pixel wide. The margins are set on these params after they are
                // attached, and requestLayout applies the change.
                bar.setLayoutParams(new FrameLayout.LayoutParams(1, barHeight));
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bar.getLayoutParams();
                // Channel 1 maps to graphLeft, and each further channel lies one barSpacing to the
                // right.
                layoutParams.leftMargin = graphLeft + barSpacing * (entry.channel - 1);
                layoutParams.topMargin = graphTop + graphHeight - barHeight;
                bar.requestLayout();
                bar.setBackgroundColor(bssidColors.get(entry.bssid));
                fl_values.addView(bar);
            }

            //layout ssid text
            for (NetworkEntry entry : group.entries) {
                TextView textView = new TextView(getActivity());
                textView.setText(entry.ssid);
                Paint textPaint = new Paint();
                textPaint.setTextSize(textView.getTextSize());
                // The int cast happens before the division, so this is half the text width rounded
                // down; subtracting it centres the label on the bar. Relies on ssid being
                // non-null.
                int textWidth = (int)textPaint.measureText(entry.ssid, 0, entry.ssid.length()) / 2;

                textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                layoutParams.leftMargin = graphLeft + barSpacing * (entry.channel - 1) - textWidth;
                // Equals the top of the bar, graphTop + graphHeight - barHeight, raised by 0.9 of
                // the text size so the label sits just above it.
                layoutParams.topMargin = graphTop + graphHeight - barHeight(entry) - (int)(0.9f * textView.getTextSize());
                textView.requestLayout();
                textView.setTextColor(bssidColors.get(entry.bssid));
                fl_values.addView(textView);
            }
        }
    }

    /**
     * Works out to barScale * (rssi + 100). With barScale 11, an rssi of -50 gives 550 pixels and
     * -100 gives zero.
     */
    private int barHeight(NetworkEntry entry) {
        return barScale * (70 + entry.rssi + 30);
    }
}
