/*
 * Connects AboutActivity's view fields to the views in its layout. The constructor lets the base
 * binding run first, then looks up each view by id, and unbind later clears the fields again.
 * Every field except progressOverlay is checked against its declared class; progressOverlay is
 * taken as a plain View.
 */
package cz.talsator.massdkandroid.about;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cz.talsator.massdkandroid.R;
import cz.talsator.massdkandroid.BaseActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent from source or the view
    // is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.currentAppIconImage = Utils.findRequiredViewAsType(source, R.id.about_calling_app_icon, "field 'currentAppIconImage'", ImageView.class);
    target.currentAppNameText = Utils.findRequiredViewAsType(source, R.id.about_calling_app_text, "field 'currentAppNameText'", TextView.class);
    target.currentAppVersionText = Utils.findRequiredViewAsType(source, R.id.app_version_text, "field 'currentAppVersionText'", TextView.class);
    target.rootRecyclerView = Utils.findRequiredViewAsType(source, R.id.about_root_recyclerview, "field 'rootRecyclerView'", RecyclerView.class);
    target.progressOverlay = Utils.findRequiredView(source, R.id.progress_overlay, "field 'progressOverlay'");
  }

  /**
   * Unbinds once only. target is cleared before the fields, so a second call throws
   * IllegalStateException. This class's fields are nulled before super.unbind() runs.
   */
  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.currentAppIconImage = null;
    target.currentAppNameText = null;
    target.currentAppVersionText = null;
    target.rootRecyclerView = null;
    target.progressOverlay = null;

    super.unbind();
  }
}
