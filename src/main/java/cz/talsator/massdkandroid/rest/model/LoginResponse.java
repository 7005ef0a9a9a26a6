/*
 * Holds a token type, an access token and a refresh token, readable through getters; nothing in
 * this class sets them.
 */
package cz.talsator.massdkandroid.rest.model;

public class LoginResponse {

    private String tokenType;
    private String accessToken;
    private String refreshToken;

    public String getTokenType() {
        return tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

}
