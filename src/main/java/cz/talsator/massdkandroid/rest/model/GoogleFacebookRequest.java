package cz.talsator.massdkandroid.rest.model;

/**
 * Sent as the body of the Google and Facebook logins.
 */
public class GoogleFacebookRequest {

    private String email;
    private String name;

    public GoogleFacebookRequest(String email, String name) {
        this.email = email;
        this.name = name;
    }

}
