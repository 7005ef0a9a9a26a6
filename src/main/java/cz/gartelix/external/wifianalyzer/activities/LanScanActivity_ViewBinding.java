/*
 * Binds LanScanActivity's progress bar, list and frame layout by id when constructed and clears
 * them in unbind. findRequiredViewAsType raises an error naming the field when a view is absent or
 * of another type. unbind throws on a second call because target is already null.
 */
package cz.gartelix.external.wifianalyzer.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.gartelix.external.wifianalyzer.R;

public class LanScanActivity_ViewBinding implements Unbinder
{
    private LanScanActivity target;

    public LanScanActivity_ViewBinding(LanScanActivity target, View source)
    {
        this.target = target;

        target.pb_progress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pb_progress'", ProgressBar.class);
        target.lv_lanScan = Utils.findRequiredViewAsType(source, R.id.lv_lanScan, "field 'lv_lanScan'", ListView.class);
        target.fl_layout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'fl_layout'", FrameLayout.class);
    }

    @Override
    public void unbind()
    {
        LanScanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pb_progress = null;
        target.lv_lanScan = null;
        target.fl_layout = null;
    }
}
