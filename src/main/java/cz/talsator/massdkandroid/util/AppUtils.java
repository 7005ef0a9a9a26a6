/*
 * Static helpers around PackageManager, intents, analytics and hashing. When a package lookup
 * fails, the helpers return a bundled resource, false or null instead of throwing. openApp falls
 * back to openMarket when a package cannot be launched. sha256 and toHex together produce the
 * password digests that UpdateAccountPresenter sends.
 */
package cz.talsator.massdkandroid.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.util.DisplayMetrics;

import com.google.firebase.analytics.FirebaseAnalytics;

import cz.talsator.massdkandroid.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import okhttp3.MediaType;

public class AppUtils {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String TAG = AppUtils.class.getSimpleName();

    public static CharSequence getAppLabel(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // If the own package cannot be found, the err_app_name string is returned instead.
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA));
        } catch (PackageManager.NameNotFoundException e) {
            return context.getString(R.string.err_app_name);
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {

        PackageManager packageManager = context.getPackageManager();
        try {
            // Flags 0 are enough, because only whether the lookup throws NameNotFoundException
            // matters.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getDeviceLanguage() {
        // Gives the default locale's language code, for example "en" for an English locale.
        return Locale.getDefault().getLanguage();
    }

    public static String toHex(byte[] array) {
        // BigInteger with signum 1 reads the bytes as an unsigned number, and the width of twice
        // the array length zero-pads the result so leading zero bytes survive. For example, bytes
        // 0x00 and 0x0F give the format %04X and the string 000F rather than F. The letters are
        // uppercase, which is why changePassword lowercases them.
        return String.format("%0" + (array.length * 2) + "X", new BigInteger(1, array));
    }

    public static void openApp(Context context, String packageName) {
        // A null package name does nothing.
        if (packageName != null) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                context.startActivity(launchIntent);
            } else {
                // If the package has no launch intent, its store page opens instead.
                openMarket(context, packageName);
            }
        }
    }

    public static void logSelectContent(String id, String name) {
        // Nothing is logged until AppGlobals.analytics has been assigned.
        if (AppGlobals.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
            AppGlobals.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
    }

    /**
     * Hashes the string's bytes, taken in the platform default charset because getBytes has no
     * argument, into a 32-byte SHA-256 digest.
     */
    public static byte[] sha256(String input) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        messageDigest.reset();
        return messageDigest.digest(input.getBytes());
    }

    public static Drawable getAppIcon(Context context) {
        Drawable icon = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Resources resources = context.getPackageManager().getResourcesForApplication(info);
            // Asks for the largest available icon density: XXXHIGH from API 18 (JELLY_BEAN_MR2),
            // where that constant exists, and XHIGH otherwise.
            int density = DisplayMetrics.DENSITY_XHIGH;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                density = DisplayMetrics.DENSITY_XXXHIGH;
            }
            icon = resources.getDrawableForDensity(info.icon, density);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be resolved, the bundled share icon is returned
            // instead.
            icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_menu_sharethisapp, null);
        }
        return icon;
    }

    public static void openMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        // Tries the market: scheme first. When no installed activity resolves it, the intent
        // switches to the web store URL.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        context.startActivity(intent);
    }

    public static String getAppVersion(Context context) {
        // On lookup failure the stack trace is printed and null is returned, so callers must
        // handle a null version.
        String version = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Initials come from the first character of the first two space-separated words: "Jan Novak"
     * gives "JN", "Jan" gives "J", "Jan Petr Novak" gives "JP". Stray spaces are skipped, and a
     * name of spaces gives none.
     */
    public static String getInitials(String name) {
        String[] nameParts = name.trim().split(" +");
        if (nameParts.length == 1) {
            // A blank name trims to "", and splitting that gives one empty part, so the isEmpty
            // check keeps charAt from running on an empty string.
            return nameParts[0].isEmpty() ? "" : String.valueOf(nameParts[0].charAt(0));
        }
        return String.valueOf(nameParts[0].charAt(0)) + String.valueOf(nameParts[1].charAt(0));
    }
}
