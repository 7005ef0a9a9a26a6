package cz.talsator.massdkandroid.account;

final class UpdateAccountListener implements UpdateAccountActivity.PasswordChangeListener {
    private final UpdateAccountActivity activity;

    UpdateAccountListener(UpdateAccountActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    /**
     * Passes the current and new password straight to the activity, keeping their order.
     */
    @Override
    public final void changePassword(String password, String newPassword) {
        UpdateAccountActivity.changePassword(this.activity, password, newPassword);
    }
}
