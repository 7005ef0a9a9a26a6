package cz.talsator.massdkandroid.rest.model;

/**
 * Sent as the body of UserAccountService.joyLogin; password is the hash of the password.
 */
public class LoginBody {

    private String login;
    private String password;
    private String pname;

    public LoginBody(String login, String password, String pname) {
        this.login = login;
        this.password = password;
        this.pname = pname;
    }

}
