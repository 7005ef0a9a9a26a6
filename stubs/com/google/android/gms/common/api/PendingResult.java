// Stand-in for Google Play services' PendingResult (play-services-base is not served): the stand-in
// calls complete at once, so the result is handed to a callback as soon as one is set.
package com.google.android.gms.common.api;

public final class PendingResult<R> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
