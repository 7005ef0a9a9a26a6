/*
 * Read-only account data: login, email and name, exposed through getters, with no constructor or
 * setters here.
 */
package cz.talsator.massdkandroid.rest.model;

public class AccountInfo {

    private String login;
    private String email;
    private String name;

    public String getLogin() {
        return login;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

}
