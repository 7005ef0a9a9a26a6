/*
 * Implements the activity's PasswordChangeListener by passing both passwords to the static
 * UpdateAccountActivity.changePassword, with the stored activity as its first argument.
 */
package cz.talsator.massdkandroid.account;

final class ChangePasswordForwarder implements UpdateAccountActivity.PasswordChangeListener {
    private final UpdateAccountActivity activity;

    ChangePasswordForwarder(UpdateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void changePassword(String password, String newPassword) {
        UpdateAccountActivity.changePassword(this.activity, password, newPassword);
    }
}
