/*
 * Calls the account endpoint with chosen Authorization headers to show when the client replaces
 * the header with the signed-in session's token and when it passes the header on as sent.
 */
package cz.talsator.massdkandroid.di;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cz.talsator.massdkandroid.core.AccountCallMapper;
import cz.talsator.massdkandroid.rest.model.AccountInfo;
import cz.talsator.massdkandroid.rest.model.GoogleFacebookRequest;
import cz.talsator.massdkandroid.rest.model.LoginResponse;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AuthInterceptorTest extends BackendTestBase {

    private Object account(String authorization) {
        Object reply = await(repository.userAccountService.getAccount(authorization).flatMap(new AccountCallMapper(repository)));
        // Maps both outcomes to one string, the email on success or the error message on failure,
        // so each case is a single assertEquals.
        return reply instanceof AccountInfo ? ((AccountInfo) reply).getEmail() : ((Throwable) reply).getMessage();
    }

    @Test
    public void authorizationFollowsTheSession() {
        signIn("jan@example.com", "hash1");

        // With the session's token type the newest authorization replaces the sent one
        assertEquals("jan@example.com", account("Bearer stale"));
        // Without the token type, or empty, the header is not filled from the session
        assertEquals("Not signed in.", account("Other stale"));
        assertEquals("Not signed in.", account(""));
    }

    @Test
    public void tokenHeaderKeepsAuthorization() {
        signIn("jan@example.com", "hash1");

        LoginResponse google = (LoginResponse) await(repository.userAccountService
                .googleLogin("Bearer jwt", "Bearer jwt", new GoogleFacebookRequest("jan@example.com", "Jan"))
                .flatMap(new AccountCallMapper(repository)));

        // The backend names a social account "google:" plus the Authorization header it received,
        // so this email shows the googleLogin header arrived unchanged despite the signed-in
        // session. The "Other" prefix is left alone, and the backend drops everything up to the
        // first space, so the Google account's access token is what gets used.
        assertEquals("google:Bearer jwt", account("Other " + google.getAccessToken()));
    }
}
