package cz.talsator.massdkandroid.rest.model;

/**
 * Sent as the body of UserAccountService.joyRegister; password is the hash of the password.
 */
public class RegistrationBody {

    private String email;
    private String name;
    private String password;
    private String surname;
    private String pname;
    private String gpid;

    public RegistrationBody(String email, String name, String password, String surname, String pname, String gpid) {
        this.email = email;
        this.name = name;
        this.password = password;
        this.surname = surname;
        this.pname = pname;
        this.gpid = gpid;
    }

}
