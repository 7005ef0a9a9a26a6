/*
 * Binds DnsDiscoveryActivity's four view fields by id in the constructor and clears them in
 * unbind. Each lookup uses findRequiredViewAsType, whose string names the field in the error
 * raised when the view is missing or of another type. unbind may run only once, because it sets
 * target to null and a second call throws.
 */
package cz.gartelix.external.wifianalyzer.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.gartelix.external.wifianalyzer.R;

public class DnsDiscoveryActivity_ViewBinding implements Unbinder
{
    private DnsDiscoveryActivity target;

    public DnsDiscoveryActivity_ViewBinding(DnsDiscoveryActivity target, View source)
    {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.fl_layout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'fl_layout'", FrameLayout.class);
    }

    @Override
    public void unbind()
    {
        DnsDiscoveryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mScrollView = null;
        target.mProgressBar = null;
        target.fl_layout = null;
    }
}
