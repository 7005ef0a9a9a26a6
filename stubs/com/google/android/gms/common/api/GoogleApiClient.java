// Stand-in for Google Play services' GoogleApiClient (play-services-base is not served): keeps the
// sign-in options it is built with and a connected flag; there is no Play services process to
// connect to, so connecting always succeeds.
package com.google.android.gms.common.api;

import android.support.v4.app.FragmentActivity;

public final class GoogleApiClient {

    private final Object options;
    private boolean connected;

    private GoogleApiClient(Object options) {
        this.options = options;
    }

    public Object getOptions() {
        return options;
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void stopAutoManage(FragmentActivity activity) {
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(com.google.android.gms.common.ConnectionResult result);
    }

    public static final class Builder {

        private Object options;

        public Builder(FragmentActivity activity) {
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            this.options = options;
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(options);
        }
    }
}
