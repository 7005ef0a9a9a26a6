/*
 * Checks how ServiceRepository handles session tokens, error bodies and expired-token refresh
 * against the test backend, using await to turn each observable into its value or its error.
 */
package cz.talsator.massdkandroid.core;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cz.talsator.massdkandroid.di.BackendTestBase;
import cz.talsator.massdkandroid.rest.model.AccountInfo;
import cz.talsator.massdkandroid.rest.model.LoginBody;
import cz.talsator.massdkandroid.rest.model.LoginResponse;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class ServiceRepositoryTest extends BackendTestBase {

    @Test
    public void loginTokensAuthorizeLaterCalls() {
        LoginResponse response = signIn("jan@example.com", "hash1");

        assertEquals("Bearer", session.getTokenType());
        assertEquals(response.getAccessToken(), session.getAccessToken());
        // The refresh token is checked in the stored preferences under this key rather than
        // through a getter.
        assertEquals(response.getRefreshToken(), session.preferences.getString("MASSDKANDROID_REFRESH_TOKEN", null));
        AccountInfo info = (AccountInfo) await(repository.fetchAccountInfo(session.getAuthorization()));
        assertEquals("jan@example.com", info.getEmail());
        assertEquals("Jan Novak", info.getName());
    }

    @Test
    public void errorBodyBecomesErrorMessage() {
        signIn("jan@example.com", "hash1");

        // The wrong password makes the backend answer with an error status and a JSON body, and
        // the mapped error carries that body's message.
        Throwable error = (Throwable) await(repository.userAccountService.joyLogin(new LoginBody("jan@example.com", "other", "pname"))
                .flatMap(new LoginCallMapper(repository)));

        assertEquals("Wrong email or password.", error.getMessage());
    }

    @Test
    public void emptyErrorBodyGivesTheStatusMessage() {
        // A bare 502 with an empty body; okhttp's builder requires a request, so a loopback URL is
        // given even though nothing is sent.
        okhttp3.Response raw = new okhttp3.Response.Builder().code(502).message("Bad Gateway").protocol(Protocol.HTTP_1_1)
                .request(new Request.Builder().url("http://127.0.0.1/").build()).build();

        Throwable error = (Throwable) await(repository.executeWithTokenRefresh(Response.error(ResponseBody.create(null, ""), raw)));

        // With no message in the body, the HTTP status message is used instead.
        assertEquals("Bad Gateway", error.getMessage());
    }

    @Test
    public void expiredTokenIsRefreshedForLaterCalls() {
        signIn("jan@example.com", "hash1");
        String expired = session.getAccessToken();
        backend.expireAccessTokens("jan@example.com");

        // The call made with the expired token still fails, but the repository stores a refreshed
        // access token in the session as a side effect.
        Throwable error = (Throwable) await(repository.userAccountService.getAccount(session.getAuthorization())
                .flatMap(new AccountInfoCallMapper(repository)));

        assertEquals("Access token expired.", error.getMessage());
        assertNotEquals(expired, session.getAccessToken());
        // session.getAuthorization() is read again here, so it carries the refreshed token and the
        // call succeeds.
        AccountInfo info = (AccountInfo) await(repository.fetchAccountInfo(session.getAuthorization()));
        assertEquals("jan@example.com", info.getEmail());
    }
}
