/*
 * Drives the account screen, where a user signs in, registers or asks for a password reset by
 * e-mail, or signs in through Google or Facebook. A ViewFlipper holds the three forms; showScreen
 * switches between them, sets the toolbar title and clears the form being left, while currentPage
 * records the logical page and survives recreation through the saved-state bundle or the launch
 * intent's extras. Click handlers validate input in place, marking errors on each field's
 * enclosing TextInputLayout, and pass values to the presenter only when they are valid. The
 * presenter reports back through showError, showMessage, setProgress and showScreen. Google
 * results arrive in onActivityResult under RC_GET_TOKEN, and every other result goes to the
 * Facebook CallbackManager, whose callback forwards the access token.
 */
package cz.talsator.massdkandroid.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import cz.talsator.massdkandroid.R;
import cz.talsator.massdkandroid.BaseActivity;
import cz.talsator.massdkandroid.util.AppGlobals;
import cz.talsator.massdkandroid.util.AppUtils;
import cz.talsator.massdkandroid.widgets.TextWatcherAdapter;

public class AccountActivity extends BaseActivity<AccountPresenter>
        implements LoginView {

    static final String TAG = AccountActivity.class.getSimpleName();

    /**
     * Request code for the Google sign-in intent; onActivityResult compares against it to tell the
     * Google result apart from results meant for the Facebook SDK.
     */
    private static final int RC_GET_TOKEN = 9002;

    public static Intent createIntent(Context context) {
        return new Intent(context, AccountActivity.class);
    }

    @BindView(R.id.app_name_text) TextView appNameText;

    @BindView(R.id.progress_overlay) FrameLayout progressOverlayLayout;

    @BindView(R.id.user_login_switcher) ViewFlipper viewFlipper;
    @BindView(R.id.login_view_part) View loginViewPart;
    @BindView(R.id.register_view_part) View registerViewPart;
    @BindView(R.id.forgotten_password_view_part) View forgottenPasswordViewPart;

    @BindView(R.id.email) EditText emailEditText;
    @BindView(R.id.password) EditText passwordEditText;

    @BindView(R.id.register_email) EditText registrationEmailEditText;
    @BindView(R.id.register_password) EditText registrationPasswordEditText;
    @BindView(R.id.name) EditText registrationNameEditText;
    @BindView(R.id.repeat_password) EditText registrationRepeatPasswordEditText;

    @BindView(R.id.forgotten_password_email) EditText forgottenPasswordEmailEditText;

    @BindView(R.id.facebook_native_button) LoginButton facebookNativeButton;

    /**
     * Logical page as a Page constant (1 to 3), not a flipper index; it starts at login and is
     * updated by showScreen before the flipper changes.
     */
    private int currentPage = Page.login;

    private GoogleApiClient googleApiClient;

    /**
     * Created once per activity; it only sees Facebook login results because onActivityResult
     * hands it every result whose code is not RC_GET_TOKEN.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    /**
     * Accepts six or more characters and clears the error; for example 'abcde' (5 characters)
     * fails and shows password_too_short. The error goes on the grandparent because the EditText
     * is expected to sit inside a TextInputLayout's inner container, so a different layout nesting
     * breaks the cast.
     */
    private boolean validatePassword(EditText editText) {
        if (editText.getText().length() < 6) {
            ((TextInputLayout) editText.getParent().getParent())
                    .setError(getString(R.string.password_too_short));
            return false;
        } else {
            ((TextInputLayout) editText.getParent().getParent()).setError(null);
        }

        return true;
    }

    /**
     * Matches the whole text against the platform EMAIL_ADDRESS pattern, so an empty field fails;
     * sets or clears the field's TextInputLayout error and returns the result.
     */
    private boolean validateEmail(EditText editText) {
        if (!Patterns.EMAIL_ADDRESS.matcher(editText.getText().toString()).matches()) {
            ((TextInputLayout) editText.getParent().getParent())
                    .setError(getString(R.string.enter_valid_email));
            return false;
        } else {
            ((TextInputLayout) editText.getParent().getParent()).setError(null);
        }

        return true;
    }

    /**
     * Must run before the displayed child changes, since the flipper uses whatever animations are
     * set at that moment; true slides in from the left, false from the right.
     */
    private void animatePageTransition(boolean isNext) {
        if (isNext) {
            viewFlipper.setInAnimation(this, R.anim.slide_in_left);
            viewFlipper.setOutAnimation(this, R.anim.slide_out_right);
        } else {
            viewFlipper.setInAnimation(this, R.anim.slide_in_right);
            viewFlipper.setOutAnimation(this, R.anim.slide_out_left);
        }
    }

    @OnClick public void onFacebookSignInClicked() {
        AppUtils.logSelectContent(
                "account_facebook_login_button", "Account facebook login button");
        // The visible Facebook button only forwards the tap to the hidden SDK LoginButton, whose
        // callback is registered in onCreate.
        facebookNativeButton.performClick();
    }

    @OnClick public void onForgottenPasswordClicked() {
        // No request is sent until the address passes validateEmail; the presenter gets the
        // address and the API base URL.
        if (validateEmail(forgottenPasswordEmailEditText)) {
            AppUtils.logSelectContent(
                    "account_forgotten_password_button", "Account forgotten password button");
            String email = forgottenPasswordEmailEditText.getText().toString();
            presenter.resetPassword(email, AppGlobals.apiBaseUrl);
        }
    }

    @OnClick public void onForgottenPasswordPageClicked() {
        showScreen(Page.forgottenPassword, false);
    }

    @OnClick public void onGoogleSignInClick() {
        AppUtils.logSelectContent("account_google_login_button", "Account google login button");
        // The intent is built from the GoogleApiClient set up in onCreate; its result comes back
        // to onActivityResult under RC_GET_TOKEN.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, RC_GET_TOKEN);
    }

    @OnClick public void onMasterAppRegisterClicked() {
        // Every check below runs before the decision, so all failing fields show their errors in
        // one tap instead of stopping at the first.
        boolean accountValid = validatePassword(registrationPasswordEditText);

        EditText first = registrationPasswordEditText;
        EditText second = registrationRepeatPasswordEditText;
        ((TextInputLayout) second.getParent().getParent()).setError(null);
        if (!first.getText().toString().equals(second.getText().toString())) {
            ((TextInputLayout) first.getParent().getParent())
                    .setError(getString(R.string.password_error));
            ((TextInputLayout) second.getParent().getParent())
                    .setError(getString(R.string.password_error));

            accountValid = false;
        }

        // validateEmail sits on the left of && so it still runs, and shows its error, when the
        // passwords have already failed.
        boolean loginValid = validateEmail(registrationEmailEditText) && accountValid;
        boolean nameValid = false;
        // A name of only spaces counts as empty, but when it passes, the untrimmed text is what
        // gets sent below.
        if (TextUtils.isEmpty(registrationNameEditText.getText().toString().trim())) {
            ((TextInputLayout) registrationNameEditText.getParent().getParent())
                    .setError(getString(R.string.name_error));
        } else {
            ((TextInputLayout) registrationNameEditText.getParent().getParent()).setError(null);
            nameValid = true;
        }

        if (loginValid && nameValid) {
            String name = registrationNameEditText.getText().toString();
            String email = registrationEmailEditText.getText().toString();
            String password = registrationPasswordEditText.getText().toString();
            AppUtils.logSelectContent("account_register_button", "Account register button");

            // The name is passed both as the second and the fourth argument; API key and base URL
            // come from AppGlobals.
            presenter.register(
                    email,
                    name,
                    password,
                    name,
                    AppGlobals.apiKey,
                    AppGlobals.apiBaseUrl);
        }
    }

    @OnClick public void onMasterAppSignInClicked() {
        // && short-circuits: with an invalid e-mail the password is not checked, so any earlier
        // password error stays as it was.
        if (validateEmail(emailEditText) && validatePassword(passwordEditText)) {
            String email = emailEditText.getText().toString();
            String password = passwordEditText.getText().toString();
            AppUtils.logSelectContent("account_login_button", "Account login button");
            presenter.login(email, password, AppGlobals.apiBaseUrl, false);
        }
    }

    @OnClick public void onRegisterPageClicked() {
        showScreen(Page.register, false);
    }

    @Override
    public final void showScreen(int targetPage, boolean forceShow) {
        // forceShow bypasses the same-page shortcut; onCreate needs it because currentPage already
        // equals the page it wants to show.
        if (!forceShow && currentPage == targetPage) return;
        currentPage = targetPage;

        // The page currently shown is found by mapping the flipper's child index through
        // Page.getAllPages(), which requires the flipper's children in Page order (login,
        // register, forgottenPassword). Leaving register or forgottenPassword uses the 'next'
        // slide, leaving login the other one.
        switch (Page.getAllPages()[viewFlipper.getDisplayedChild()]) {
            case Page.forgottenPassword:
                animatePageTransition(true);
                break;

            case Page.login:
                animatePageTransition(false);
                break;

            case Page.register:
                animatePageTransition(true);
                break;
        }

        // The target index is looked up with indexOfChild rather than derived from the Page value;
        // if targetPage is none of the three, index 0 and a null title are used.
        int nextChildId = 0;
        String newTitle = null;
        switch (targetPage) {
            case Page.forgottenPassword:
                nextChildId = viewFlipper.indexOfChild(forgottenPasswordViewPart);
                newTitle = getString(R.string.account_forgotten_password_title);
                break;
            case Page.login:
                nextChildId = viewFlipper.indexOfChild(loginViewPart);
                newTitle = getString(R.string.account_sign_in_title);
                break;
            case Page.register:
                nextChildId = viewFlipper.indexOfChild(registerViewPart);
                newTitle = getString(R.string.account_register_title);
                break;
        }

        // The displayed child is captured before switching so the page being left can be reset
        // afterwards.
        int lastChildId = viewFlipper.getDisplayedChild();
        viewFlipper.setDisplayedChild(nextChildId);
        toolbar.setTitle(newTitle);

        // Clears the text and errors of the page just left, so returning to it shows an empty
        // form; the watchers ignore empty text, so clearing raises no new errors. When forced onto
        // the page already shown, that same page is the one cleared.
        switch (Page.getAllPages()[lastChildId]) {
            case Page.forgottenPassword:
                forgottenPasswordEmailEditText.getText().clear();
                ((TextInputLayout) forgottenPasswordEmailEditText.getParent().getParent())
                        .setError(null);
                break;
            case Page.login:
                emailEditText.getText().clear();
                passwordEditText.getText().clear();
                ((TextInputLayout) emailEditText.getParent().getParent()).setError(null);
                ((TextInputLayout) passwordEditText.getParent().getParent()).setError(null);
                break;
            case Page.register:
                registrationEmailEditText.getText().clear();
                registrationNameEditText.getText().clear();
                registrationPasswordEditText.getText().clear();
                registrationRepeatPasswordEditText.getText().clear();
                ((TextInputLayout) registrationEmailEditText.getParent().getParent()).setError(null);
                ((TextInputLayout) registrationNameEditText.getParent().getParent()).setError(null);
                ((TextInputLayout) registrationPasswordEditText.getParent().getParent()).setError(null);
                ((TextInputLayout) registrationRepeatPasswordEditText.getParent().getParent())
                        .setError(null);
                break;
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate is not called directly here; the base class's initActivity is given the
        // state and layout instead, hence the lint suppression.
        super.initActivity(savedInstanceState, R.layout.activity_account);

        AppGlobals.appComponent.injectAccountActivity(this);
        // Injection comes first because the presenter is only available after
        // injectAccountActivity; it is then given this activity as its view before any click can
        // reach it.
        presenter.view = this;
        if (savedInstanceState == null) {
            // Without saved state the launch intent's extras are read instead, so a caller can
            // open a specific page by putting 'current_page' there.
            savedInstanceState = getIntent().getExtras();
        }

        if (savedInstanceState != null && savedInstanceState.containsKey("current_page")) {
            // The stored int is a 0-based index into Page.getAllPages(); onSaveInstanceState
            // writes currentPage - 1, so a saved 2 restores forgottenPassword (3). A value outside
            // 0..2 throws ArrayIndexOutOfBoundsException.
            currentPage = Page.getAllPages()[savedInstanceState.getInt("current_page")];
        }

        appNameText.setText(getString(
                R.string.account_log_in_via,
                AppUtils.getAppLabel(getApplicationContext())));

        showScreen(currentPage, true);

        // The title is set again through setToolbarTitle after showScreen has already set it on
        // the toolbar directly.
        String newTitle = null;
        switch (currentPage) {
            case Page.forgottenPassword:
                newTitle = getString(R.string.account_forgotten_password_title);
                break;
            case Page.login:
                newTitle = getString(R.string.account_sign_in_title);
                break;
            case Page.register:
                newTitle = getString(R.string.account_register_title);
                break;
        }
        setToolbarTitle(newTitle);

        // Only the login e-mail and password, registration e-mail and password, and reset e-mail
        // get live validation; the name and repeat-password fields are checked only when
        // registering.
        if (emailEditText != null) {
            emailEditText.addTextChangedListener(new EmailWatcher(emailEditText));
        }

        if (passwordEditText != null) {
            passwordEditText.addTextChangedListener(new PasswordWatcher(passwordEditText));
        }

        if (registrationEmailEditText != null) {
            registrationEmailEditText.addTextChangedListener(
                    new EmailWatcher(registrationEmailEditText));
        }

        if (registrationPasswordEditText != null) {
            registrationPasswordEditText.addTextChangedListener(
                    new PasswordWatcher(registrationPasswordEditText));
        }

        if (forgottenPasswordEmailEditText != null) {
            forgottenPasswordEmailEditText.addTextChangedListener(
                    new EmailWatcher(forgottenPasswordEmailEditText));
        }

        // Requests the e-mail and an ID token for the server client id; that token is what
        // onActivityResult forwards to the presenter.
        GoogleSignInOptions gso = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                .requestIdToken(getString(R.string.google_server_client_id))
                .build();

        // enableAutoManage ties the client to this activity's lifecycle and sends connection
        // failures to the shared listener.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, GoogleConnectionFailedListener.getInstance())
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        googleApiClient.connect();

        facebookNativeButton.setReadPermissions("email", "public_profile");
        facebookNativeButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override public void onSuccess(LoginResult result) {
                // Only the access token string goes to the presenter, then the SDK session is
                // logged out at once, so no Facebook login state stays in the SDK.
                final String token = result.getAccessToken().getToken();
                presenter.loginWithFacebook(
                        token, AppGlobals.apiBaseUrl, AppGlobals.apiKey);

                LoginManager.getInstance().logOut();
            }

            @Override public void onCancel() {
                // A cancelled login and an SDK error are both shown as a short toast through
                // showError.
                showError(getString(R.string.account_facebook_user_cancelled_login));
            }

            @Override public void onError(FacebookException error) {
                showError(error.getMessage());
            }
        });
    }

    @Override protected void onDestroy() {
        // Only a connected client is released here; stopAutoManage detaches it from this activity
        // before disconnecting.
        if (googleApiClient.isConnected()) {
            googleApiClient.stopAutoManage(this);
            googleApiClient.disconnect();
        }

        super.onDestroy();
    }

    @Override protected void onResume() {
        super.onResume();
        clearCurrentFocus();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores a 0-based index (login 1 becomes 0), matching how onCreate reads it back through
        // Page.getAllPages().
        outState.putInt("current_page", currentPage - 1);
    }

    /**
     * A failed Google connection needs no handling: sign-in reports its own result.
     */
    static void onGoogleConnectionFailed(ConnectionResult connectionResult) {
    }

    public final void setPresenter(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override public final void setProgress(boolean show) {
        // The overlay is taken out of layout (GONE) rather than just made invisible when progress
        // ends.
        progressOverlayLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override public final void showMessage(int messageId) {
        Toast.makeText(this, getString(messageId), Toast.LENGTH_LONG).show();
    }

    /**
     * Always reports the back press as handled, after running the same page-aware logic as the
     * system back button.
     */
    public final boolean handleBackPress() {
        onBackPressed();
        return true;
    }

    @Override public void onBackPressed() {
        // Back from register or forgottenPassword returns to login; only from login does the
        // default behaviour run and the activity close.
        switch (currentPage) {
            case Page.forgottenPassword:
                showScreen(Page.login, false);
                break;
            case Page.login:
                super.onBackPressed();
                break;
            case Page.register:
                showScreen(Page.login, false);
                break;
        }
    }

    // Google sign-in results are handled here, everything else goes to Facebook
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_GET_TOKEN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // On success the Google ID token is handed to the presenter together with the base URL
            // and API key.
            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                final String idToken = account.getIdToken();
                presenter.loginWithGoogle(idToken, AppGlobals.apiBaseUrl, AppGlobals.apiKey);

                // After the token is taken, the Google account is signed out and the client
                // reconnected, so no signed-in Google state stays with this client.
                if (googleApiClient.isConnected()) {
                    Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(null);
                    googleApiClient.disconnect();
                    googleApiClient.connect();
                }
            } else {
                Toast.makeText(
                        this,
                        getString(R.string.account_google_facebook_login_general_error),
                        Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            // Without this forwarding the FacebookCallback registered in onCreate would never be
            // called.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Revalidates the watched field on every edit that leaves text in it; a field that becomes
     * empty, including one cleared by showScreen, is not flagged.
     */
    final private class PasswordWatcher extends TextWatcherAdapter {
        private final EditText editText;

        public PasswordWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) validatePassword(editText);
        }
    }

    /**
     * Same as PasswordWatcher but runs validateEmail, so the e-mail error updates while the user
     * types.
     */
    final private class EmailWatcher extends TextWatcherAdapter {
        private final EditText editText;

        public EmailWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) validateEmail(editText);
        }
    }

    // Pages of the view flipper; values are 1-based, saved state stores value - 1
    public static final class Page {
        public static final int login = 1;
        public static final int register = 2;
        public static final int forgottenPassword = 3;

        private static final int[] allPages = new int[] {
                login,
                register,
                forgottenPassword
        };

        /**
         * Returns a copy, so callers indexing it cannot change the shared order; index i holds the
         * Page value i + 1.
         */
        public static int[] getAllPages() {
            return allPages.clone();
        }

        protected Page() {
        }
    }
}
