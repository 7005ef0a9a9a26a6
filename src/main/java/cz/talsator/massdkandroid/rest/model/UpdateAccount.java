/*
 * Carries an email, a name and an update flag, all set once by the constructor; no getters read
 * them here.
 */
package cz.talsator.massdkandroid.rest.model;

/**
 * Sent as the body of UserAccountService.updateJoyAccount.
 */
public class UpdateAccount {

    private String email;
    private String name;
    private boolean update;

    public UpdateAccount(String email, String name, boolean update) {
        this.email = email;
        this.name = name;
        this.update = update;
    }

}
