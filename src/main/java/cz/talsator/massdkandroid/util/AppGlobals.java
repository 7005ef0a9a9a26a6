/*
 * Process-wide mutable statics for API settings, feedback address, analytics, the dependency
 * component and UI styling. Nothing here assigns them, so they stay null until other code sets
 * them, as logSelectContent's null check on analytics reflects.
 */
package cz.talsator.massdkandroid.util;

import com.google.firebase.analytics.FirebaseAnalytics;

import cz.talsator.massdkandroid.about.AboutFamily;
import cz.talsator.massdkandroid.di.AppComponent;
import cz.talsator.massdkandroid.drawer.model.DrawerStyle;

public final class AppGlobals {
    public static String feedbackEmail;
    public static String apiKey;
    public static String apiBaseUrl;
    public static FirebaseAnalytics analytics;
    public static AppComponent appComponent;
    public static AboutFamily aboutFamily;
    public static DrawerStyle drawerStyle;
}
