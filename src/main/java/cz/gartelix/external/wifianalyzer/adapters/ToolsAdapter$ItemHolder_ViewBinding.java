/*
 * Looks up the five views of a history item row by id and stores them on the item holder, then
 * clears them again on unbind. A lookup throws when the row layout lacks an id or holds a view of
 * another type there, so the layout must contain every id listed with the matching type.
 */
package cz.gartelix.external.wifianalyzer.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.gartelix.external.wifianalyzer.R;

public class ToolsAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ToolsAdapter.ItemHolder target;

  public ToolsAdapter$ItemHolder_ViewBinding(ToolsAdapter.ItemHolder target, View source) {
    this.target = target;

    target.ib_starred = Utils.findRequiredViewAsType(source, R.id.ib_starred, "field 'ib_starred'", ImageButton.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_tools = Utils.findRequiredViewAsType(source, R.id.tv_tools, "field 'tv_tools'", TextView.class);
    target.tv_dateTime = Utils.findRequiredViewAsType(source, R.id.tv_dateTime, "field 'tv_dateTime'", TextView.class);
  }

  @Override
  public final void unbind() {
    ToolsAdapter.ItemHolder target = this.target;
    // Nulling target before the fields makes unbind single-use, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.ib_starred = null;
    target.ll_content = null;
    target.tv_address = null;
    target.tv_tools = null;
    target.tv_dateTime = null;
  }
}
