package cz.gartelix.external.wifianalyzer.fragments;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.gartelix.external.wifianalyzer.R;
import cz.gartelix.external.wifianalyzer.pagers.QueryViewPager;

/**
 * QueryFragment_ViewBinding
 */
public class QueryFragment_ViewBinding implements Unbinder {
    private QueryFragment target;

    /**
     * Each view is required. Butter Knife throws if an id is missing from the layout or has a
     * different type.
     */
    public QueryFragment_ViewBinding(QueryFragment target, View source) {
        this.target = target;

        //set address EditText
        target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
        //set ViewPager
        target.tvp_pager = Utils.findRequiredViewAsType(source, R.id.tvp_pager, "field 'tvp_pager'", QueryViewPager.class);
        //set TabLayout
        target.tl_tabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tl_tabs'", TabLayout.class);

        //set Ping seekBar
        target.sbPing = Utils.findRequiredViewAsType(source, R.id.sk_ping, "field 'sbPing'", SeekBar.class);
        //set Ping TextView
        target.tvPingSb = Utils.findRequiredViewAsType(source, R.id.tv_ping_sk, "field 'tvPingSb'", TextView.class);

        //set start port EditText
        target.et_startPort = Utils.findRequiredViewAsType(source, R.id.et_startPort, "field 'et_startPort'", EditText.class);
        //set end port EditText
        target.et_endPort = Utils.findRequiredViewAsType(source, R.id.et_endPort, "field 'et_endPort'", EditText.class);
    }


    @Override
    public final void unbind() {
        QueryFragment binding = this.target;
        if (binding == null) {
            // A second unbind is an error and is never silently ignored.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed views.
        binding.et_address = null;

        binding.tvp_pager = null;
        binding.tl_tabs = null;

        binding.sbPing = null;
        binding.tvPingSb = null;

        binding.et_startPort = null;
        binding.et_endPort = null;
    }
}
