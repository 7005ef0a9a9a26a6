/*
 * Binds UpdateAccountActivity's overlay, avatar image, initials text and name field from the
 * source view. It routes clicks on the avatar, save button and change-password button to
 * onPickImageClicked, onSaveClicked and onChangePasswordClicked through debouncing listeners. The
 * base binding runs first in the constructor and last in unbind, so base fields exist before these
 * and are cleared after them. unbind works only once, because the target is cleared first and a
 * second call throws IllegalStateException.
 */
package cz.talsator.massdkandroid.account;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.talsator.massdkandroid.BaseActivity_ViewBinding;
import cz.talsator.massdkandroid.R;

public class UpdateAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UpdateAccountActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View avatarImageView;
    private View saveButton;
    private View changePasswordButton;

    public UpdateAccountActivity_ViewBinding(UpdateAccountActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.progressOverlay = Utils.findRequiredViewAsType(source, R.id.progress_overlay, "field 'progressOverlay'", FrameLayout.class);
        // The avatar is both a field and a click target, so it is found once as a plain view, then
        // cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.update_account_avatar_image, "field 'avatarImage' and method 'onPickImageClicked'");
        target.avatarImage = Utils.castView(view, R.id.update_account_avatar_image, "field 'avatarImage'", ImageView.class);
        avatarImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onPickImageClicked();
            }
        });
        target.userCredentialsTextView = Utils.findRequiredViewAsType(source, R.id.credentials_text, "field 'userCredentialsTextView'", TextView.class);
        target.nameEditText = Utils.findRequiredViewAsType(source, R.id.update_account_name, "field 'nameEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.save_button, "method 'onSaveClicked'");
        saveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onSaveClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.change_password_button, "method 'onChangePasswordClicked'");
        changePasswordButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onChangePasswordClicked();
            }
        });
    }

    @Override
    public final void unbind() {
        UpdateAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressOverlay = null;
        target.avatarImage = null;
        target.userCredentialsTextView = null;
        target.nameEditText = null;

        // Listeners are removed so the views no longer call into the released activity.
        avatarImageView.setOnClickListener(null);
        avatarImageView = null;
        saveButton.setOnClickListener(null);
        saveButton = null;
        changePasswordButton.setOnClickListener(null);
        changePasswordButton = null;

        super.unbind();
    }
}
