/*
 * Gives each test a freshly started backend and a Dagger AppComponent wired to it, and exposes the
 * component's repository and session to subclasses. Robolectric runs queued main-looper work only
 * when asked, so await and waitUntil poll their condition while idling the looper for up to ten
 * seconds. signIn registers and logs in through the same services and mappers the app uses, then
 * stores the tokens in the session so later calls are authorized.
 */
package cz.talsator.massdkandroid.di;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import cz.talsator.massdkandroid.core.LoginCallMapper;
import cz.talsator.massdkandroid.core.ReceiptCallMapper;
import cz.talsator.massdkandroid.core.ServiceRepository;
import cz.talsator.massdkandroid.core.SessionPreferences;
import cz.talsator.massdkandroid.rest.model.LoginBody;
import cz.talsator.massdkandroid.rest.model.LoginResponse;
import cz.talsator.massdkandroid.rest.model.RegistrationBody;
import cz.talsator.massdkandroid.util.AppGlobals;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import rx.Observable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Builds the component as the app does, against a backend stand-in on loopback.
 */
public abstract class BackendTestBase {
    protected BackendServer backend;
    protected ServiceRepository repository;
    protected SessionPreferences session;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        // Set before the component is built; system properties are JVM-wide, so stopBackend clears
        // this one again.
        System.setProperty("massdk.api.url", backend.url());
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.module = new AppModule(RuntimeEnvironment.getApplication(), "pname");
        AppComponent component = new DaggerAppComponent(builder);
        // Stored in the static global so SDK code that looks up the component gets this test's
        // instance.
        AppGlobals.appComponent = component;
        repository = component.repository();
        session = component.session();
    }

    @After
    public void stopBackend() {
        System.clearProperty("massdk.api.url");
        backend.stop();
    }

    /**
     * Registers and logs in; the response's tokens are stored as the account screen stores them.
     */
    protected LoginResponse signIn(String email, String passwordHash) {
        // The registration result is not checked, so a second signIn for an email that is already
        // registered ends in an ignored error and still goes on to log in.
        await(repository.userAccountService.joyRegister(new RegistrationBody(email, "Jan Novak", passwordHash, null, null, null))
                .flatMap(new ReceiptCallMapper(repository)));
        LoginResponse response = (LoginResponse) await(repository.userAccountService.joyLogin(new LoginBody(email, passwordHash, "pname"))
                .flatMap(new LoginCallMapper(repository)));
        session.setTokenType(response.getTokenType());
        session.setAccessToken(response.getAccessToken());
        session.setRefreshToken(response.getRefreshToken());
        return response;
    }

    /**
     * The emitted value, or the error, or null when neither came within ten seconds; runs the
     * main looper meanwhile, where the token refresh is observed.
     */
    protected static Object await(Observable<?> observable) {
        AtomicReference<Object> result = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // Both the value and the error callbacks count the latch down, so the first emission or
        // the error ends the wait; a later emission can still overwrite the result.
        observable.subscribe(value -> {
            result.set(value);
            done.countDown();
        }, error -> {
            result.set(error);
            done.countDown();
        });
        try {
            // The boolean from waitUntil is ignored; on timeout the result is still null, and
            // callers' casts pass that null through.
            waitUntil(() -> done.getCount() == 0);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return result.get();
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    protected static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round runs all queued main-looper tasks, then sleeps 10 ms so work on other
            // threads, such as the backend's replies, can arrive.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so a condition that became true
        // during the last round still counts.
        return condition.getAsBoolean();
    }
}
