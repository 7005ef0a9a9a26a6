/*
 * Holds the application context and a base URL, and offers static builders for the app's shared
 * objects, from Gson and the session store up to the HTTP client, image loader, Retrofit,
 * repository and billing manager. The builders keep no state, so sharing one instance of each is
 * left to the caller; DaggerAppComponent memoizes what the generated factories return.
 */
package cz.talsator.massdkandroid.di;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.gson.Gson;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import cz.talsator.massdkandroid.core.BillingManager;
import cz.talsator.massdkandroid.core.ServiceRepository;
import cz.talsator.massdkandroid.core.SessionPreferences;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

public class AppModule extends ContextWrapper {

    /**
     * Seconds; applied to both connect and read timeouts, while the write timeout stays at
     * OkHttp's default.
     */
    private static final int CONNECTION_TIMEOUT = 30;

    /**
     * Package-private so BaseUrlFieldFactory can read it; it feeds BillingManager, while
     * Retrofit's URL comes from provideBaseUrl.
     */
    String baseUrl;

    public AppModule(Context context, String baseUrl) {
        // Wrapping the application context means the module never keeps alive an Activity passed
        // in.
        super(context.getApplicationContext());
        this.baseUrl = baseUrl;
    }

    /**
     * The system property massdk.api.url, when set, points the client at another backend.
     */
    static String provideBaseUrl() {
        // Retrofit's builder throws IllegalArgumentException if this URL's path does not end in a
        // slash.
        return System.getProperty("massdk.api.url", "https://api.backend.example/");
    }

    /**
     * HTTP client with 30 second timeouts.
     *
     * @param session authentication is intercepted via {@link AuthInterceptor}
     */
    public static OkHttpClient provideOkHttpClient(
            SessionPreferences session) {

        AuthInterceptor authInterceptor = new AuthInterceptor(session);
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Application interceptors run in the order added, so the logging interceptor records each
        // request after AuthInterceptor has rewritten its Authorization header.
        return new OkHttpClient.Builder()
                .readTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(authInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                .build();
    }

    public static Picasso providePicasso(OkHttpClient client, Context context) {

        Picasso.Builder builder = new Picasso.Builder(context);
        // newBuilder copies the shared client's interceptors and timeouts, so image requests also
        // pass through AuthInterceptor and logging; only this copy gets the disk cache.
        OkHttp3Downloader downloader = new OkHttp3Downloader(
                client.newBuilder().cache(OkHttp3Downloader.createDefaultCache(context)).build());
        builder.downloader(downloader);
        builder.indicatorsEnabled(false);
        builder.loggingEnabled(false);
        return builder.build();
    }

    public static Gson provideGson() {
        return new Gson();
    }

    public static Retrofit provideRetrofit(
            OkHttpClient okHttpClient,
            String baseUrl) {

        // The converter builds its own Gson through GsonConverterFactory.create(), not
        // provideGson's instance; calls subscribe on the IO scheduler by default.
        return new Retrofit.Builder().baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }

    public static SessionPreferences provideSession(Context context, Gson gson) {
        return new SessionPreferences(context, gson);
    }

    public static ServiceRepository provideRepository(
            Context context,
            Retrofit retrofit,
            Gson gson,
            SessionPreferences session) {
        return new ServiceRepository(context, retrofit, gson, session);
    }

    public static BillingManager provideApiService(
            Context context,
            String baseUrl,
            ServiceRepository repository,
            SessionPreferences session,
            Gson gson) {

        return new BillingManager(context, baseUrl, repository, session, gson);
    }
}
