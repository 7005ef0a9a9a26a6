/*
 * Connects a DnsAnyView's annotated fields to the views inside its inflated content, and lets them
 * be cleared again afterward.
 */
package cz.gartelix.external.wifianalyzer.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.gartelix.external.wifianalyzer.R;

public class DnsAnyView_ViewBinding implements Unbinder {
  private DnsAnyView target;

  /**
   * Each lookup searches source by id and casts to the field's type; a missing view or wrong type
   * throws, with the quoted field name in the message, so the layout must hold all seven ids.
   */
  public DnsAnyView_ViewBinding(DnsAnyView target, View source) {
    this.target = target;

    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_domain = Utils.findRequiredViewAsType(source, R.id.tv_domain, "field 'tv_domain'", TextView.class);
    target.tv_priority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'tv_priority'", TextView.class);
    target.tv_ns_server = Utils.findRequiredViewAsType(source, R.id.tv_ns_server, "field 'tv_ns_server'", TextView.class);
    target.tv_ttl = Utils.findRequiredViewAsType(source, R.id.tv_ttl, "field 'tv_ttl'", TextView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.ll_priority = Utils.findRequiredViewAsType(source, R.id.ll_priority, "field 'll_priority'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DnsAnyView target = this.target;
    // A second call throws because the first nulled target; afterwards all seven view fields are
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type = null;
    target.tv_domain = null;
    target.tv_priority = null;
    target.tv_ns_server = null;
    target.tv_ttl = null;
    target.ll_type = null;
    target.ll_priority = null;
  }
}
