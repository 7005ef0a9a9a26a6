package cz.gartelix.external.wifianalyzer.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.gartelix.external.wifianalyzer.R;

/**
 * ToolsFragment_ViewBinding
 */
public class ToolsFragment_ViewBinding implements Unbinder {
    private ToolsFragment target;

    /**
     * Both views are required. Butter Knife throws if either id is missing or has another type.
     */
    public ToolsFragment_ViewBinding(ToolsFragment target, View source) {
        this.target = target;

        target.tv_noHistory = Utils.findRequiredViewAsType(source, R.id.tv_noHistory, "field 'tv_noHistory'", TextView.class);
        target.lv_history = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lv_history'", ListView.class);
    }


    @Override
    public final void unbind() {
        ToolsFragment binding = this.target;
        // A second unbind is an error; the fields are cleared only once.
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        binding.tv_noHistory = null;
        binding.lv_history = null;
    }
}
