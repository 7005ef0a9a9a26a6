/*
 * Robolectric tests for AccountActivity against the test backend: email sign-in with field checks,
 * registration, password reset, and Google and Facebook sign-in. register() creates the account
 * directly on the backend, so the screen can sign in with it. assertSignedIn checks both that the
 * activity finished and which account the stored session belongs to. click, waitFor, waitForToast
 * and loginHash come from UpdateAccountActivityTest.
 */
package cz.talsator.massdkandroid.account;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cz.talsator.massdkandroid.R;
import cz.talsator.massdkandroid.core.ReceiptCallMapper;
import cz.talsator.massdkandroid.di.BackendTestBase;
import cz.talsator.massdkandroid.rest.model.AccountInfo;
import cz.talsator.massdkandroid.rest.model.RegistrationBody;

import static cz.talsator.massdkandroid.account.UpdateAccountActivityTest.click;
import static cz.talsator.massdkandroid.account.UpdateAccountActivityTest.loginHash;
import static cz.talsator.massdkandroid.account.UpdateAccountActivityTest.waitFor;
import static cz.talsator.massdkandroid.account.UpdateAccountActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest extends BackendTestBase {

    private static final String EMAIL = "jan@example.com";

    private AccountActivity activity;

    @Before
    public void openScreen() {
        activity = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /**
     * The account is created with the same password hash the sign-in screen sends, so signing in
     * through the UI with "secret1" matches it.
     */
    private void register(String password) {
        await(repository.userAccountService.joyRegister(new RegistrationBody(EMAIL, "Jan Novak", loginHash(password), null, null, null))
                .flatMap(new ReceiptCallMapper(repository)));
    }

    /**
     * The EditText sits inside an inner frame of its TextInputLayout, so the layout holding the
     * error is the field's grandparent.
     */
    private static CharSequence error(EditText field) {
        return ((TextInputLayout) field.getParent().getParent()).getError();
    }

    /**
     * The activity finished with result 1, and the stored session belongs to the given account.
     */
    private void assertSignedIn(String email) throws InterruptedException {
        // The activity finishes only after the sign-in call returns, so the test waits for that
        // before reading the result code.
        waitFor(activity::isFinishing);
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals(email, ((AccountInfo) await(repository.fetchAccountInfo(session.getAuthorization()))).getEmail());
    }

    @Test
    public void signInChecksFieldsThenSignsIn() throws Exception {
        register("secret1");
        View signIn = activity.findViewById(R.id.account_sign_in_button);

        // "jan@" has no domain and fails the email check before any request is made.
        activity.emailEditText.setText("jan@");
        activity.passwordEditText.setText("secret1");
        click(signIn);
        assertEquals(activity.getString(R.string.enter_valid_email), error(activity.emailEditText));
        activity.emailEditText.setText(EMAIL);
        // "12345" is rejected as too short, while "secret1" is accepted.
        activity.passwordEditText.setText("12345");
        click(signIn);
        assertEquals(activity.getString(R.string.password_too_short), error(activity.passwordEditText));
        // Neither attempt was sent
        assertEquals(View.GONE, activity.progressOverlayLayout.getVisibility());
        assertNull(session.getAccessToken());

        // This attempt passes the field checks and reaches the backend, which rejects the wrong
        // password with the toast below.
        activity.passwordEditText.setText("secret2");
        click(signIn);
        waitForToast("Wrong email or password.");

        activity.passwordEditText.setText("secret1");
        click(signIn);
        assertSignedIn(EMAIL);
    }

    @Test
    public void registerThenSignsInAutomatically() throws Exception {
        // The registration fields sit on a separate page of the view flipper.
        click(activity.findViewById(R.id.register_page_switcher));
        activity.registrationNameEditText.setText("Jan Novak");
        activity.registrationEmailEditText.setText(EMAIL);
        activity.registrationPasswordEditText.setText("secret1");
        activity.registrationRepeatPasswordEditText.setText("secret1");
        click(activity.findViewById(R.id.account_register_button));

        assertSignedIn(EMAIL);
        assertEquals("Jan Novak", ((AccountInfo) await(repository.fetchAccountInfo(session.getAuthorization()))).getName());
    }

    @Test
    public void forgottenPasswordSendsReset() throws Exception {
        register("secret1");
        click(activity.findViewById(R.id.forgotten_password_page_switcher));
        // The reset is sent, but the backend knows no account for this address.
        activity.forgottenPasswordEmailEditText.setText("petr@example.com");
        click(activity.findViewById(R.id.forgotten_password_button));
        waitForToast("No account with this email.");

        activity.forgottenPasswordEmailEditText.setText(EMAIL);
        click(activity.findViewById(R.id.forgotten_password_button));
        waitForToast(activity.getString(R.string.account_forgotten_password_successful));
        // A successful reset returns the flipper to the sign-in page.
        assertEquals(activity.loginViewPart, activity.viewFlipper.getCurrentView());
    }

    @Test
    public void googleSignInSendsItsToken() throws Exception {
        click(activity.findViewById(R.id.account_google_login));
        // The sign-in intent the activity started is fed straight back as its own result data, so
        // the token extra it carries reaches the activity.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, signIn);

        // The backend names accounts from social sign-in after their provider and token, so the
        // expected email is built from the idToken extra.
        assertSignedIn("google:" + signIn.getStringExtra("idToken"));
    }

    @Test
    public void facebookSignInCancelsThenSendsItsToken() throws Exception {
        click(activity.findViewById(R.id.account_facebook_login));
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled result with no data shows the cancellation toast and does not sign in.
        shadowOf(activity).receiveResult(login, Activity.RESULT_CANCELED, null);
        waitForToast(activity.getString(R.string.account_facebook_user_cancelled_login));

        click(activity.findViewById(R.id.account_facebook_login));
        login = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, login);
        assertSignedIn("facebook:" + login.getStringExtra("access_token"));
    }
}
