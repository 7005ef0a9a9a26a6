/*
 * Adapts a dialog cancel event into a cancel call on the owning ChangePasswordDialog. Instances
 * are made only through create, because the constructor is private.
 */
package cz.talsator.massdkandroid.account;

import android.content.DialogInterface;

final class ChangePasswordCancelListener implements DialogInterface.OnCancelListener {
    private final ChangePasswordDialog dialog;


    private ChangePasswordCancelListener(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnCancelListener create(ChangePasswordDialog dialog) {
        return new ChangePasswordCancelListener(dialog);
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // The DialogInterface argument is ignored, and cancellation always goes to the stored
        // dialog.
        dialog.cancel();
    }
}
