/*
 * Connects WifiGraphFragment's fl_values field to its view in an inflated layout and clears it
 * again on unbind. The constructor looks the view up as a FrameLayout. Unbind nulls both the field
 * and its own target, so a second unbind throws IllegalStateException.
 */
package cz.gartelix.external.wifianalyzer.fragments;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.gartelix.external.wifianalyzer.R;

public class WifiGraphFragment_ViewBinding implements Unbinder
{
    private WifiGraphFragment target;

    public WifiGraphFragment_ViewBinding(WifiGraphFragment wifiGraphFragment, View view)
    {
        target = wifiGraphFragment;
        wifiGraphFragment.fl_values = Utils.findRequiredViewAsType(view, R.id.fl_values, "field 'fl_values'", FrameLayout.class);
    }

    @Override
    public final void unbind()
    {
        WifiGraphFragment wifiGraphFragment = target;
        if (wifiGraphFragment == null)
            throw new IllegalStateException("Bindings already cleared.");
        else
        {
            target = null;
            wifiGraphFragment.fl_values = null;
            return;
        }
    }
}
