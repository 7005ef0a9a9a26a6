/*
 * Butter Knife binding for HeaderItem: the constructor finds the header's six child views in the
 * source view and assigns them to the target's fields. It routes edit-button clicks to
 * onEditButtonClicked, and unbind reverses all of this once.
 */
package cz.talsator.massdkandroid.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.talsator.massdkandroid.R;

public class HeaderItem_ViewBinding implements Unbinder {
    private HeaderItem target;
    /**
     * Kept so unbind can remove the edit button's click listener after the target's field has been
     * nulled.
     */
    private View editAccountView;

    public HeaderItem_ViewBinding(final HeaderItem target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field if the id is absent,
        // and the AsType and castView calls also fail on a wrong view class.
        target.mRootView = Utils.findRequiredView(source, R.id.drawer_header_root_view, "field 'mRootView'");
        target.avatarText = Utils.findRequiredViewAsType(source, R.id.avatar_text, "field 'avatarText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edit_account, "field 'editAccountButton' and method 'onEditButtonClicked'");
        target.editAccountButton = Utils.castView(view, R.id.edit_account, "field 'editAccountButton'", ImageView.class);
        editAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditButtonClicked();
            }
        });
        target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
        target.emailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'emailText'", TextView.class);
        target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        HeaderItem target = this.target;
        // Unbinding twice throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.avatarText = null;
        target.editAccountButton = null;
        target.nameText = null;
        target.emailText = null;
        target.avatarImage = null;

        // Detaching the listener drops its reference to the old target.
        editAccountView.setOnClickListener(null);
        editAccountView = null;
    }
}
