package cz.talsator.massdkandroid.di;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import cz.talsator.massdkandroid.core.SessionPreferences;

import java.io.IOException;

/**
 * Requests without a "Token" header get their authorization header cleaned up:
 * an empty one is removed, one carrying the session's token type is replaced
 * with the newest authorization from the session.
 */
final class AuthInterceptor implements Interceptor {

    private final SessionPreferences session;

    AuthInterceptor(SessionPreferences session) {
        this.session = session;
    }

    /**
     * session.getTokenType() must not be null once a request has a non-empty Authorization header,
     * since String.contains throws NullPointerException on null. getAuthorization() is read per
     * request, so a refreshed value applies without rebuilding the client.
     */
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();
        // A header that is present but empty counts as absent in both checks below.
        String token = request.header("Token");
        String authorization = request.header("Authorization");

        // { Request has token }
        // => No need to touch authorization
        if (token != null && !token.isEmpty()) {
            return chain.proceed(request);
        }

        // { Request has no token }
        if (authorization == null || authorization.isEmpty()) {
            // { Request has NO authorization too }
            // => remove the empty header
            return chain.proceed(request
                    .newBuilder()
                    .removeHeader("Authorization")
                    .build());
        }
        // { Request HAS authorization }

        if (authorization.contains(session.getTokenType())) {
            // { Authorization contains the token type }
            // -> replace current token with newest one
            return chain.proceed(request
                    .newBuilder()
                    .header("Authorization", session.getAuthorization())
                    .build());
        }

        // A non-empty Authorization header without the session's token type is sent unchanged.
        return chain.proceed(request);
    }
}
