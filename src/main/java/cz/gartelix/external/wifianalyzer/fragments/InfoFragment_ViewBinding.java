/*
 * Connects InfoFragment to its inflated layout. The constructor looks up each required view by id
 * in source and assigns it to the matching fragment field. It also attaches a click listener to
 * the refresh button that calls InfoFragment.refresh. unbind reverses this: it nulls every field,
 * detaches the listener and drops the fragment reference. Because of that it may be called only
 * once, and a second call throws IllegalStateException.
 */
package cz.gartelix.external.wifianalyzer.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.gartelix.external.wifianalyzer.R;

public class InfoFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this reference, and a null value is what marks the bindings as already cleared.
   */
  private InfoFragment target;

  /**
   * Kept only so that unbind can remove the button's click listener.
   */
  private View refreshView;

  public InfoFragment_ViewBinding(final InfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description if the id is missing from
    // source or the view has another type, so a layout that drops one of these ids fails at bind
    // time instead of leaving a null field.
    target.ll_screenshotLayout = Utils.findRequiredViewAsType(source, R.id.ll_screenshotLayout, "field 'll_screenshotLayout'", LinearLayout.class);
    target.tv_gateway = Utils.findRequiredViewAsType(source, R.id.tv_gateway, "field 'tv_gateway'", TextView.class);
    target.tv_dns = Utils.findRequiredViewAsType(source, R.id.tv_dns, "field 'tv_dns'", TextView.class);
    target.tv_externalIp = Utils.findRequiredViewAsType(source, R.id.tv_externalIp, "field 'tv_externalIp'", TextView.class);
    target.wificonTextDisp = Utils.findRequiredViewAsType(source, R.id.wificonTextDisp, "field 'wificonTextDisp'", TextView.class);
    target.ssidDisp = Utils.findRequiredViewAsType(source, R.id.ssidDisp, "field 'ssidDisp'", TextView.class);
    target.bssidDisp = Utils.findRequiredViewAsType(source, R.id.bssidDisp, "field 'bssidDisp'", TextView.class);
    target.ipaddrDisp = Utils.findRequiredViewAsType(source, R.id.ipaddrDisp, "field 'ipaddrDisp'", TextView.class);
    target.subnetDisp = Utils.findRequiredViewAsType(source, R.id.subnetDisp, "field 'subnetDisp'", TextView.class);
    target.wifircvDisp = Utils.findRequiredViewAsType(source, R.id.wifircvDisp, "field 'wifircvDisp'", TextView.class);
    target.wifisentDisp = Utils.findRequiredViewAsType(source, R.id.wifisentDisp, "field 'wifisentDisp'", TextView.class);
    target.wifiFlagDisp = Utils.findRequiredViewAsType(source, R.id.wifiFlagDisp, "field 'wifiFlagDisp'", ImageView.class);
    target.simSupportIc = Utils.findRequiredViewAsType(source, R.id.simSupportIc, "field 'simSupportIc'", ImageView.class);
    target.voIP = Utils.findRequiredViewAsType(source, R.id.tv_voip, "field 'voIP'", TextView.class);
    target.networkFlag = Utils.findRequiredViewAsType(source, R.id.networkFlag, "field 'networkFlag'", TextView.class);
    target.networkTypeDisp = Utils.findRequiredViewAsType(source, R.id.networkTypeDisp, "field 'networkTypeDisp'", TextView.class);
    target.cellIP = Utils.findRequiredViewAsType(source, R.id.tv_current_ip, "field 'cellIP'", TextView.class);
    target.carrierNameDisp = Utils.findRequiredViewAsType(source, R.id.carrierNameDisp, "field 'carrierNameDisp'", TextView.class);
    target.carrierCodeDisp = Utils.findRequiredViewAsType(source, R.id.carrierCodeDisp, "field 'carrierCodeDisp'", TextView.class);
    target.carrierCountryDisp = Utils.findRequiredViewAsType(source, R.id.carrierCountryDisp, "field 'carrierCountryDisp'", TextView.class);
    target.cellsentDisp = Utils.findRequiredViewAsType(source, R.id.cellsentDisp, "field 'cellsentDisp'", TextView.class);
    target.cellrcvDisp = Utils.findRequiredViewAsType(source, R.id.cellrcvDisp, "field 'cellrcvDisp'", TextView.class);
    // The refresh button is looked up only to attach its click handler and is not stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.b_refresh, "method 'refresh'");
    refreshView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public final void doClick(View v) {
            target.refresh(v);
          }
        });
  }

  @Override
  public final void unbind() {
    InfoFragment target = this.target;
    // The null check makes a repeated unbind fail loudly instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_screenshotLayout = null;
    target.tv_gateway = null;
    target.tv_dns = null;
    target.tv_externalIp = null;
    target.wificonTextDisp = null;
    target.ssidDisp = null;
    target.bssidDisp = null;
    target.ipaddrDisp = null;
    target.subnetDisp = null;
    target.wifircvDisp = null;
    target.wifisentDisp = null;
    target.wifiFlagDisp = null;
    target.simSupportIc = null;
    target.voIP = null;
    target.networkFlag = null;
    target.networkTypeDisp = null;
    target.cellIP = null;
    target.carrierNameDisp = null;
    target.carrierCodeDisp = null;
    target.carrierCountryDisp = null;
    target.cellsentDisp = null;
    target.cellrcvDisp = null;

    // Removing the listener releases the anonymous class that captured target, so the button no
    // longer keeps the fragment reachable.
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
