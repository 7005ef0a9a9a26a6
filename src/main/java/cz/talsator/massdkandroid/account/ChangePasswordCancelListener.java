package cz.talsator.massdkandroid.account;

import android.content.DialogInterface;

final class ChangePasswordCancelListener implements DialogInterface.OnCancelListener {
    private final ChangePasswordDialog dialog;


    private ChangePasswordCancelListener(ChangePasswordDialog aboutUsDialog) {
        this.dialog = aboutUsDialog;
    }

    public static DialogInterface.OnCancelListener create(ChangePasswordDialog aboutUsDialog) {
        return new ChangePasswordCancelListener(aboutUsDialog);
    }

    /**
     * Cancelling whatever dialog this listener is attached to cancels the held
     * ChangePasswordDialog; the passed dialogInterface is ignored.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dialog.cancel();
    }
}
