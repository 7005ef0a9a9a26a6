/*
 * Connects a DnsSoaView's nine annotated text-view fields to views in its inflated content by id,
 * and can clear them again once.
 */
package cz.gartelix.external.wifianalyzer.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.gartelix.external.wifianalyzer.R;

public class DnsSoaView_ViewBinding implements Unbinder {
  private DnsSoaView target;

  /**
   * Runs when DnsSoaView calls ButterKnife.bind with its content view, before any setText; each
   * lookup throws if the id is absent or not a TextView, naming the field in the message, so the
   * SOA layout must define all nine ids.
   */
  public DnsSoaView_ViewBinding(DnsSoaView target, View source) {
    this.target = target;

    target.tv_domain_name = Utils.findRequiredViewAsType(source, R.id.tv_domain_name, "field 'tv_domain_name'", TextView.class);
    target.tv_soa_source = Utils.findRequiredViewAsType(source, R.id.tv_soa_source, "field 'tv_soa_source'", TextView.class);
    target.tv_soa_admin = Utils.findRequiredViewAsType(source, R.id.tv_soa_admin, "field 'tv_soa_admin'", TextView.class);
    target.tv_soa_serial = Utils.findRequiredViewAsType(source, R.id.tv_soa_serial, "field 'tv_soa_serial'", TextView.class);
    target.tv_soa_refresh = Utils.findRequiredViewAsType(source, R.id.tv_soa_refresh, "field 'tv_soa_refresh'", TextView.class);
    target.tv_soa_expire = Utils.findRequiredViewAsType(source, R.id.tv_soa_expire, "field 'tv_soa_expire'", TextView.class);
    target.tv_ttl = Utils.findRequiredViewAsType(source, R.id.tv_ttl, "field 'tv_ttl'", TextView.class);
    target.tv_retry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tv_retry'", TextView.class);
    target.tv_minimum = Utils.findRequiredViewAsType(source, R.id.tv_minimum, "field 'tv_minimum'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local before nulling it makes a repeated unbind fail fast with the
    // exception instead of nulling fields twice; after the first call all nine fields are null.
    DnsSoaView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_domain_name = null;
    target.tv_soa_source = null;
    target.tv_soa_admin = null;
    target.tv_soa_serial = null;
    target.tv_soa_refresh = null;
    target.tv_soa_expire = null;
    target.tv_ttl = null;
    target.tv_retry = null;
    target.tv_minimum = null;
  }
}
