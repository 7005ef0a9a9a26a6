/*
 * Binds CustomizableButton's three view fields by finding each id in the source view and casting
 * it to the field's type, and clears them on unbind. A missing id or a view of another type makes
 * findRequiredViewAsType fail at bind time.
 */
package cz.talsator.massdkandroid.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.talsator.massdkandroid.R;

public class CustomizableButton_ViewBinding implements Unbinder {
  private CustomizableButton target;

  public CustomizableButton_ViewBinding(CustomizableButton target, View source) {
    this.target = target;

    target.mainTextView = Utils.findRequiredViewAsType(source, R.id.main_text_view, "field 'mainTextView'", TextView.class);
    target.leftImageView = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'leftImageView'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.customButtonLayout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  public final void unbind() {
    CustomizableButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.mainTextView = null;
    target.leftImageView = null;
    target.rootLayout = null;
  }
}
