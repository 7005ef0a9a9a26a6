package cz.talsator.massdkandroid.rest.model;

/**
 * Answer of the token refresh: a new access token; the refresh token stays the same.
 */
public class RefreshTokenResponse {

    private String tokenType;
    private String accessToken;

    public String getTokenType() {
        return tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

}
