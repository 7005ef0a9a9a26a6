/*
 * Connects an AboutAdapter row holder to the name, icon and button views of its item layout and
 * routes button clicks to the holder's onActionButtonClicked. Clicks go through a debouncing
 * listener, so rapid repeated taps collapse into one call. unbind reverses this once, clearing the
 * holder fields and detaching the listener; a second call throws IllegalStateException.
 */
package cz.talsator.massdkandroid.about;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.talsator.massdkandroid.R;

public class AboutAdapter$AppViewHolder_ViewBinding implements Unbinder {
  private AboutAdapter.AppViewHolder viewHolder;

  /**
   * Kept so unbind() can remove the click listener it set.
   */
  private View actionView;

  public AboutAdapter$AppViewHolder_ViewBinding(final AboutAdapter.AppViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;

    viewHolder.appNameText = Utils.findRequiredViewAsType(view, R.id.app_name_text, "field 'appNameText'", TextView.class);
    viewHolder.appIconImage = Utils.findRequiredViewAsType(view, R.id.app_icon_image, "field 'appIconImage'", ImageView.class);
    // The button is fetched once as a plain View so the same reference can be cast for the field
    // and carry the click listener.
    View actionView = Utils.findRequiredView(view, R.id.app_download_button, "field 'actionButton' and method 'onActionButtonClicked'");
    viewHolder.actionButton = Utils.castView(actionView, R.id.app_download_button, "field 'actionButton'", Button.class);
    this.actionView = actionView;
    // The listener captures viewHolder directly, so clicks keep reaching it until unbind removes
    // the listener.
    actionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        viewHolder.onActionButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AboutAdapter.AppViewHolder target = this.viewHolder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    target.appNameText = null;
    target.appIconImage = null;
    target.actionButton = null;

    actionView.setOnClickListener(null);
    actionView = null;
  }
}
