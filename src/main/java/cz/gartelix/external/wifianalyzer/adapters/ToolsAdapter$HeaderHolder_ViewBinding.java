/*
 * Wires the header row holder's title text view to the inflated row by id and can later detach it;
 * the holder's ButterKnife.bind call leads here, and unbind may run only once.
 */
package cz.gartelix.external.wifianalyzer.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.gartelix.external.wifianalyzer.R;

public class ToolsAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private ToolsAdapter.HeaderHolder target;

  public ToolsAdapter$HeaderHolder_ViewBinding(ToolsAdapter.HeaderHolder target, View source) {
    this.target = target;

    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
  }

  @Override
  public final void unbind() {
    ToolsAdapter.HeaderHolder target = this.target;
    // A second unbind call throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_header = null;
  }
}
