// Stand-in for the Facebook SDK's FacebookSdk (facebook-login is not served): initialised with the
// application context by FacebookInitProvider, as the real SDK is.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
