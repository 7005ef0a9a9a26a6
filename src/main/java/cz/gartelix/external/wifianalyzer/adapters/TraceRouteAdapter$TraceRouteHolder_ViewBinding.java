/*
 * Looks up a trace route row's flag image, address and name texts, and its two connector lines by
 * id, and stores them on the holder; unbind clears them again and may run only once.
 */
package cz.gartelix.external.wifianalyzer.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.gartelix.external.wifianalyzer.R;

public class TraceRouteAdapter$TraceRouteHolder_ViewBinding implements Unbinder {
  private TraceRouteAdapter.TraceRouteHolder target;

  public TraceRouteAdapter$TraceRouteHolder_ViewBinding(TraceRouteAdapter.TraceRouteHolder target,
      View source) {
    this.target = target;

    target.im_flag = Utils.findRequiredViewAsType(source, R.id.im_flag, "field 'im_flag'", ImageView.class);
    target.tv_ipAddress = Utils.findRequiredViewAsType(source, R.id.tv_ipAddress, "field 'tv_ipAddress'", TextView.class);
    target.tv_domainName = Utils.findRequiredViewAsType(source, R.id.tv_domainName, "field 'tv_domainName'", TextView.class);
    // The connector lines are bound as plain View without a type check, since only their
    // visibility is changed.
    target.v_topLine = Utils.findRequiredView(source, R.id.v_topLine, "field 'v_topLine'");
    target.v_bottomLine = Utils.findRequiredView(source, R.id.v_bottomLine, "field 'v_bottomLine'");
  }

  @Override
  public final void unbind() {
    TraceRouteAdapter.TraceRouteHolder target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_flag = null;
    target.tv_ipAddress = null;
    target.tv_domainName = null;
    target.v_topLine = null;
    target.v_bottomLine = null;
  }
}
