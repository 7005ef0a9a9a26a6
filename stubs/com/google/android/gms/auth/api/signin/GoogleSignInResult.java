// Stand-in for Google Play services' GoogleSignInResult (play-services-auth is not served).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public final class GoogleSignInResult {

    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    public Status getStatus() {
        // Every failure reads as cancelled here, whatever the actual sign-in error.
        return isSuccess() ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }
}
