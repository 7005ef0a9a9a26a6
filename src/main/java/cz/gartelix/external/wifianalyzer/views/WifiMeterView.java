/*
 * Draws a signal meter whose pointer image is rotated to show a value. The pointer's pivot can
 * only be set once its size is known, so a one-time layout listener sets it and marks the view
 * ready. setActualValue ignores values until then and maps each later value linearly onto a
 * rotation angle.
 */
package cz.gartelix.external.wifianalyzer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cz.gartelix.external.wifianalyzer.R;

public class WifiMeterView extends FrameLayout {

    private ImageView pointerView;
    private int currentAngle;
    private boolean layoutReady;

    public WifiMeterView(Context context) {
        super(context);
        initView();
    }

    public WifiMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WifiMeterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.view_wifi_meter, null);
        pointerView = view.findViewById(R.id.iv_pointer);
        addView(view);
        pointerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the pivot is computed only on the first layout pass.
                pointerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Pivot sits near the bottom centre, so the pointer swings around its base.
                pointerView.setPivotY(pointerView.getHeight() * 0.95f);
                pointerView.setPivotX(pointerView.getWidth() / 2);
                layoutReady = true;
            }
        });
    }

    public void setActualValue(int value) {
        // Values sent before the first layout are dropped, not kept for later.
        if (!layoutReady) {
            return;
        }
        // Maps the value onto the pointer's rotation angle
        int angle = (int) ((value + 70) * 1.67f);
        // Skips the rotation call when the truncated angle has not changed.
        if (angle != currentAngle) {
            currentAngle = angle;
            pointerView.setRotation(currentAngle);
        }
    }
}
