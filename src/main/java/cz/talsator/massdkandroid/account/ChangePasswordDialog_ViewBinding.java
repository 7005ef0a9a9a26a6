/*
 * Fills ChangePasswordDialog's three EditText fields from the given view and routes the confirm
 * button's clicks to onCofirmChangePasswordButtonClicked through a debouncing listener. Each
 * lookup throws if its id is missing from the layout, so the bound fields are non-null once the
 * constructor returns. unbind works only once: it nulls the target first, so a second call throws
 * IllegalStateException.
 */
package cz.talsator.massdkandroid.account;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.talsator.massdkandroid.R;

public class ChangePasswordDialog_ViewBinding implements Unbinder {
    private ChangePasswordDialog target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View confirmButton;

    public ChangePasswordDialog_ViewBinding(ChangePasswordDialog target, View source) {
        this.target = target;

        View view;
        target.oldPasswordEditText = Utils.findRequiredViewAsType(source, R.id.old_password_edit_text, "field 'oldPasswordEditText'", EditText.class);
        target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.new_password_edit_text, "field 'newPasswordEditText'", EditText.class);
        target.repeatNewPasswordEditText = Utils.findRequiredViewAsType(source, R.id.repeat_new_password_edit_text, "field 'repeatNewPasswordEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onCofirmChangePasswordButtonClicked'");
        confirmButton = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a double tap confirms once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onCofirmChangePasswordButtonClicked();
            }
        });
    }

    @Override
    public final void unbind() {
        ChangePasswordDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oldPasswordEditText = null;
        target.newPasswordEditText = null;
        target.repeatNewPasswordEditText = null;

        confirmButton.setOnClickListener(null);
        confirmButton = null;
    }
}
