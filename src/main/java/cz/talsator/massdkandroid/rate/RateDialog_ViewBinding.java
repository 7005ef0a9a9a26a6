/*
 * Connects RateDialog's annotated fields and click methods to a layout inflated for it. The
 * constructor fills all five view fields with required lookups, which fail with the given field
 * description if an id is missing or has the wrong type. It also sets debouncing click listeners
 * on the two buttons that call the dialog's handlers. unbind() reverses both steps and leaves the
 * binding empty.
 */
package cz.talsator.massdkandroid.rate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.talsator.massdkandroid.R;

/**
 * Binds the dialog's views and click handlers. unbind() removes them again.
 */
public class RateDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); it also serves as the bound or unbound flag.
   */
  private RateDialog target;

  private View positiveButtonView;

  private View negativeButtonView;

  public RateDialog_ViewBinding(RateDialog target, View source) {
    this.target = target;

    View view;
    target.actionImage = Utils.findRequiredViewAsType(source,
        R.id.rate_action_image , "field 'actionImage'", ImageView.class);
    target.actionText = Utils.findRequiredViewAsType(source,
        R.id.rate_action_text , "field 'actionText'", TextView.class);
    target.mainText = Utils.findRequiredViewAsType(source,
        R.id.main_text , "field 'mainText'", TextView.class);
    // The button views are kept so that unbind() can remove their click listeners.
    view = Utils.findRequiredView(source,
        R.id.positive_button , "field 'positiveButton' and method 'onPositiveOptionSelectd'");
    target.positiveButton = Utils.castView(view,
        R.id.positive_button , "field 'positiveButton'", Button.class);
    positiveButtonView = view;
    // DebouncingOnClickListener drops further clicks until the next frame after one is handled, so
    // a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onPositiveOptionSelectd();
      }
    });
    view = Utils.findRequiredView(source,
        R.id.negative_button , "field 'negativeButton' and method 'onNegativeOptionSelected'");
    target.negativeButton = Utils.castView(view,
        R.id.negative_button , "field 'negativeButton'", Button.class);
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onNegativeOptionSelected();
      }
    });
  }

  @Override
  public final void unbind() {
    RateDialog target = this.target;
    // unbind() works once. A second call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so the binding counts as unbound even if a later step in this
    // method fails.
    this.target = null;

    target.actionImage = null;
    target.actionText = null;
    target.mainText = null;
    target.positiveButton = null;
    target.negativeButton = null;

    // The anonymous listeners capture the dialog, so removing them stops the buttons from holding
    // a reference to it.
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
  }
}
