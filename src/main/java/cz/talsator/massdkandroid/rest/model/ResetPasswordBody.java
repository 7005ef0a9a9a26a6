package cz.talsator.massdkandroid.rest.model;

/**
 * Sent as the body of UserAccountService.resetJoyPassword.
 */
public class ResetPasswordBody {

    private String email;
    private String pname;

    public ResetPasswordBody(String email, String pname) {
        this.email = email;
        this.pname = pname;
    }

}
