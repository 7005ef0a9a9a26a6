/*
 * Collects an old password and a new one typed twice, and passes both to a PasswordChangeListener
 * only when each is at least 6 characters and the two new entries match. The visible form lives in
 * an AlertDialog built from the inflated layout, while this Dialog subclass wraps it and forwards
 * show and cancel to it. Errors appear on the TextInputLayout two parents above each EditText, so
 * the layout must keep that nesting or the casts fail. Typing in the old or new field re-checks
 * that field's length as the user goes.
 */
package cz.talsator.massdkandroid.account;

import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cz.talsator.massdkandroid.R;
import cz.talsator.massdkandroid.widgets.TextWatcherAdapter;

public class ChangePasswordDialog extends Dialog {

    @BindView(R.id.old_password_edit_text) EditText oldPasswordEditText;
    @BindView(R.id.new_password_edit_text) EditText newPasswordEditText;
    @BindView(R.id.repeat_new_password_edit_text) EditText repeatNewPasswordEditText;
    private Dialog alertDialog;
    private Context context;
    private UpdateAccountActivity.PasswordChangeListener listener;

    public ChangePasswordDialog(Context context, UpdateAccountActivity.PasswordChangeListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        final AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.RateDialog));

        View dialogView = LayoutInflater.from(context).inflate(R.layout.change_password_dialog, null);

        builder.setCancelable(true);
        builder.setView(dialogView);
        // Binding must follow inflation and precede the null checks below, because the fields are
        // filled from dialogView.
        ButterKnife.bind(this, dialogView);

        alertDialog = builder.create();
        alertDialog.setOnCancelListener(ChangePasswordCancelListener.create(this));

        if (oldPasswordEditText != null) {
            oldPasswordEditText.addTextChangedListener(new PasswordTextWatcher(oldPasswordEditText));
        }

        if (newPasswordEditText != null) {
            newPasswordEditText.addTextChangedListener(new PasswordTextWatcher(newPasswordEditText));
        }
    }

    /**
     * Returns whether the field has at least 6 characters and sets or clears the too-short error
     * to match. For example, "abc" gives false and shows the error, while "abcdef" gives true and
     * clears it.
     */
    private boolean validatePassword(EditText editText) {
        if (editText.getText().length() < 6) {
            ((TextInputLayout) editText.getParent().getParent()).setError(context.getString(R.string.password_too_short));
            return false;
        } else {
            ((TextInputLayout) editText.getParent().getParent()).setError(null);
            return true;
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        alertDialog.cancel();
    }

    @OnClick public void onCofirmChangePasswordButtonClicked() {

        boolean passwordsValid = (validatePassword(oldPasswordEditText));
        // validatePassword for the new field is called before the && is evaluated, so both fields
        // show their errors even when the old one has already failed.
        passwordsValid = (validatePassword(newPasswordEditText)) && passwordsValid;

        boolean passwordsMatch = true;
        ((TextInputLayout) repeatNewPasswordEditText.getParent().getParent()).setError(null);
        if (!newPasswordEditText.getText().toString().equals(repeatNewPasswordEditText.getText().toString())) {
            ((TextInputLayout) newPasswordEditText.getParent().getParent()).setError(context.getString(R.string.password_error));
            ((TextInputLayout) repeatNewPasswordEditText.getParent().getParent()).setError(context.getString(R.string.password_error));
            passwordsMatch = false;
        }

        boolean formValid = passwordsValid && passwordsMatch;
        if (formValid) {
            String oldPassword = oldPasswordEditText.getText().toString();
            String newPassword = newPasswordEditText.getText().toString();
            listener.changePassword(oldPassword, newPassword);
        }
    }

    @Override
    public void show() {
        super.show();
        alertDialog.show();
    }

    private final class PasswordTextWatcher extends TextWatcherAdapter {
        private final EditText editText;

        public PasswordTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            // Skipping empty text means clearing a field shows no error until confirm is pressed.
            if (s.length() > 0) {
                validatePassword(editText);
            }
        }
    }
}
