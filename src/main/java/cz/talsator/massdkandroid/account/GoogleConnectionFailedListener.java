/*
 * A stateless shared listener that passes every failed Google API client connection result to the
 * static AccountActivity.onGoogleConnectionFailed.
 */
package cz.talsator.massdkandroid.account;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

final class GoogleConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * One instance is enough because the listener holds no state, and getInstance always returns
     * it.
     */
    private static final GoogleConnectionFailedListener INSTANCE = new GoogleConnectionFailedListener();

    private GoogleConnectionFailedListener() {
    }

    public static GoogleApiClient.OnConnectionFailedListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        AccountActivity.onGoogleConnectionFailed(result);
    }
}
