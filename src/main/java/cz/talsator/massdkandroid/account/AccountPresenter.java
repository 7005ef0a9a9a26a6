/*
 * Drives the sign-in screen: each public action shows progress, sends one request through the
 * repository's user account service, passes the reply through a mapper built on the same
 * repository, moves to the main thread and hands the outcome to a small success or error action
 * class. Subscriptions go into the inherited disposables collection. The view must be attached
 * before any action runs, because each action method touches it first. A successful registration
 * feeds back into login, and a successful login stores the tokens and closes the screen.
 */
package cz.talsator.massdkandroid.account;

import android.app.Activity;

import cz.talsator.massdkandroid.BasePresenter;
import cz.talsator.massdkandroid.core.AccountCallMapper;
import cz.talsator.massdkandroid.core.AdCallMapper;
import cz.talsator.massdkandroid.core.BillingManager;
import cz.talsator.massdkandroid.core.LoginCallMapper;
import cz.talsator.massdkandroid.core.ReceiptCallMapper;
import cz.talsator.massdkandroid.core.ServiceRepository;
import cz.talsator.massdkandroid.core.SessionCallMapper;
import cz.talsator.massdkandroid.core.SessionPreferences;
import cz.talsator.massdkandroid.rest.model.GoogleFacebookRequest;
import cz.talsator.massdkandroid.rest.model.LoginBody;
import cz.talsator.massdkandroid.rest.model.LoginResponse;
import cz.talsator.massdkandroid.rest.model.RegistrationBody;
import cz.talsator.massdkandroid.rest.model.ResetPasswordBody;
import cz.talsator.massdkandroid.util.AppUtils;

import rx.android.schedulers.AndroidSchedulers;

public final class AccountPresenter extends BasePresenter<LoginView> {

    private final ServiceRepository repository;
    private final BillingManager billingManager;
    private final SessionPreferences prefs;

    public AccountPresenter(ServiceRepository api, SessionPreferences prefs, BillingManager billingManager) {
        repository = api;
        this.prefs = prefs;
        this.billingManager = billingManager;
    }

    /**
     * Reached through LoginSuccessAction. The three token values are written to the session before
     * the view is touched, so the session already holds them when the screen finishes with
     * RESULT_FIRST_USER.
     */
    final void onLoginSuccess(LoginResponse response) {
        SessionPreferences session = prefs;
        session.setTokenType(response.getTokenType());
        session.setAccessToken(response.getAccessToken());
        session.setRefreshToken(response.getRefreshToken());

        view.setProgress(false);
        view.setResult(Activity.RESULT_FIRST_USER);
        view.finish();
    }

    public final void resetPassword(String email, String pname) {
        view.setProgress(true);

        ResetPasswordBody body = new ResetPasswordBody(email, pname);
        disposables.add(repository.userAccountService.resetJoyPassword(body)
                .flatMap(new SessionCallMapper(repository))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForgotPasswordSuccessAction(this), new ForgotPasswordErrorAction(this)));
    }

    public final void loginWithFacebook(String accessToken, String email, String name) {
        view.setProgress(true);

        GoogleFacebookRequest body = new GoogleFacebookRequest(email, name);
        disposables.add(repository.userAccountService.facebookLogin(accessToken, accessToken, body)
                .flatMap(new AdCallMapper(repository))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FacebookLoginSuccessAction(this), new FacebookLoginErrorAction(this)));
    }

    public final void register(String email, String name, String password, String gpid, String surname, String pname) {
        view.setProgress(true);
        // The password is hashed twice: the SHA-256 of the raw text is hex-encoded, lowercased and
        // hashed again, and that result is hex-encoded and lowercased. The body therefore carries
        // only the digest, and the second hash sees lowercase hex whatever case toHex returns.
        RegistrationBody body = new RegistrationBody(email,
                name,
                AppUtils.toHex(AppUtils.sha256(AppUtils.toHex(AppUtils.sha256(password)).toLowerCase()))
                        .toLowerCase(),
                surname,
                pname,
                gpid);

        disposables.add(repository.userAccountService.joyRegister(body)
                .flatMap(new ReceiptCallMapper(repository))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegistrationSuccessAction(this, email, password, pname), new RegistrationErrorAction(this)));

    }

    public final void login(String login, String password, String pname, boolean isAutomaticLogin) {
        view.setProgress(true);
        // Uses the same two-round digest as register, so a password registered there produces the
        // same value here. RegistrationSuccessAction passes the raw password back in, so callers
        // must not hash it before this call.
        LoginBody body = new LoginBody(login, AppUtils.toHex(AppUtils.sha256(AppUtils.toHex(AppUtils.sha256(password)).toLowerCase()))
                .toLowerCase(), pname);
        disposables.add(repository.userAccountService.joyLogin(body)
                .flatMap(new LoginCallMapper(repository))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginSuccessAction(this), new LoginErrorAction(this, isAutomaticLogin)));
    }

    public final void loginWithGoogle(String jwt, String email, String name) {
        view.setProgress(true);

        GoogleFacebookRequest body = new GoogleFacebookRequest(email, name);
        disposables.add(repository.userAccountService.googleLogin(jwt, jwt, body)
                .flatMap(new AccountCallMapper(repository))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GoogleLoginSuccessAction(this), new GoogleLoginErrorAction(this)));
    }
}
