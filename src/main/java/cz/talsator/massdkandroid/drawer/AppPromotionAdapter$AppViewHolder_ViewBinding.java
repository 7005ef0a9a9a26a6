/*
 * Wires an AppViewHolder to its row views. The constructor looks up the container, name text and
 * icon by id, stores them in the holder's fields and routes container clicks to
 * onActionButtonClicked; unbind later clears those fields and the listener.
 */
package cz.talsator.massdkandroid.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.talsator.massdkandroid.R;

public class AppPromotionAdapter$AppViewHolder_ViewBinding implements Unbinder {

    private AppPromotionAdapter.AppViewHolder target;

    private View rootView;

    public AppPromotionAdapter$AppViewHolder_ViewBinding(AppPromotionAdapter.AppViewHolder appViewHolder, View holder) {
        this.target = appViewHolder;

        // The description string names the field and method this view serves, so a failed lookup
        // can say which binding it was for.
        View view = Utils.findRequiredView(holder, R.id.drawer_item_container, "field 'rootContainer' and method 'onActionButtonClicked'");
        appViewHolder.rootContainer = view;
        // rootView is kept in its own field so that unbind can detach the click listener after the
        // holder's fields are cleared.
        rootView = view;
        // DebouncingOnClickListener runs doClick only for the first of rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                appViewHolder.onActionButtonClicked();
            }
        });
        appViewHolder.appNameText = Utils.findRequiredViewAsType(holder, R.id.drawer_item_text, "field 'appNameText'", TextView.class);
        appViewHolder.appIconImage = Utils.findRequiredViewAsType(holder, R.id.drawer_item_image_view, "field 'appIconImage'", ImageView.class);
    }

    @Override
    public final void unbind() {
        AppPromotionAdapter.AppViewHolder appViewHolder = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (appViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        appViewHolder.rootContainer = null;
        appViewHolder.appNameText = null;
        appViewHolder.appIconImage = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
