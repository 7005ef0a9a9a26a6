/*
 * Carries the old and new password, set only by the constructor; the class has no getters or
 * setters.
 */
package cz.talsator.massdkandroid.rest.model;

/**
 * Sent as the body of UserAccountService.changeJoyPassword.
 */
public class ChangePassword {

    private String oldPassword;
    private String newPassword;

    public ChangePassword(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

}
