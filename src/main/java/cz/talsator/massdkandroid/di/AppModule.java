package cz.talsator.massdkandroid.di;

import android.content.Context;
import android.content.ContextWrapper;

import b.x;

import com.e.a.t;

import cz.talsator.massdkandroid.core.BillingManager;
import cz.talsator.massdkandroid.core.ServiceRepository;
import cz.talsator.massdkandroid.core.SessionPreferences;

import network.adapter.n;

import java.util.concurrent.TimeUnit;

/**
 * The provider methods are static; the wrapped context and baseUrl are the only per-instance
 * state.
 */
public class AppModule extends ContextWrapper {

    private static final int CONNECTION_TIMEOUT = 30;

    /**
     * BaseUrlFieldFactory passes this to the billing service on every call; Retrofit uses
     * provideBaseUrl instead.
     */
    String baseUrl;

    public AppModule(Context context, String baseUrl) {
        // Wraps the application context rather than the one passed in, so the module holds no
        // shorter-lived activity or service.
        super(context.getApplicationContext());
        this.baseUrl = baseUrl;
    }

    static String provideBaseUrl() {
        return "https://api.backend.example/";
    }

    /**
     * HTTP client with 30 second timeouts.
     *
     * @param session authentication is intercepted via {@link AuthInterceptor}
     */
    public static x provideOkHttpClient(
            SessionPreferences session) {

        AuthInterceptor authInterceptor = new AuthInterceptor(session);
        b.b.a_2 httpLoggingInterceptor = new b.b.a_2();
        httpLoggingInterceptor.a(b.b.a_2.a_3.d);

        // Both timeout settings use the same 30 seconds. The auth interceptor is added before the
        // logging one.
        return new x.a_2()
                .b(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .a(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .a(authInterceptor)
                .a(httpLoggingInterceptor)
                .a();
    }

    public static t providePicasso(x client, Context context) {

        t.a_2 builder = new t.a_2(context);
        com.c.a.a_2 downloader = new com.c.a.a_2(
                client.a().a(com.c.a.a_2.a(context)).a());
        // The builder was created two lines above, so this check fails only if its constructor
        // already set a downloader.
        if (builder.a != null) {
            throw new IllegalStateException("Downloader already set.");
        }
        builder.a = downloader;
        builder.b = false;
        builder.c = false;
        return builder.a();
    }

    /**
     * Returns a new instance on every call.
     */
    public static com.google.a.e_2 provideGson() {
        return new com.google.a.e_2();
    }

    public static n provideRetrofit(
            x okHttpClient,
            String baseUrl) {

        return new n.a_2().a(baseUrl)
                .a(okHttpClient)
                .a(d.b.a.a_2.a())
                .a(d.a.a.i.a(e.h.a_2.b()))
                .a();
    }

    public static SessionPreferences provideSession(Context context, com.google.a.e_2 gson) {
        return new SessionPreferences(context, gson);
    }

    public static ServiceRepository provideRepository(
            Context context,
            n retrofit,
            com.google.a.e_2 gson,
            SessionPreferences session) {
        return new ServiceRepository(context, retrofit, gson, session);
    }

    public static BillingManager provideApiService(
            Context context,
            String baseUrl,
            ServiceRepository repository,
            SessionPreferences session,
            com.google.a.e_2 gson) {

        return new BillingManager(context, baseUrl, repository, session, gson);
    }
}
