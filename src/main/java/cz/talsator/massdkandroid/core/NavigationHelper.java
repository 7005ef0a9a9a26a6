package cz.talsator.massdkandroid.core;

import android.app.Activity;
import android.content.Intent;

import cz.talsator.massdkandroid.about.AboutActivity;
import cz.talsator.massdkandroid.account.AccountActivity;
import cz.talsator.massdkandroid.account.UpdateAccountActivity;
import cz.talsator.massdkandroid.rate.RateDialog;
import cz.talsator.massdkandroid.util.AppGlobals;
import cz.talsator.massdkandroid.util.AppUtils;

/**
 * Static entry points that each log a select-content event and then open their screen.
 */
@SuppressWarnings("WeakerAccess")
public class NavigationHelper {

	private static final String LOG_TAG = NavigationHelper.class.getSimpleName();

	/** Request code under which the login screen's outcome comes back. */
	public static final int LOGIN_REQUEST_CODE = 10001;
	/** Request code under which the account update screen's outcome comes back. */
	public static final int UPDATE_ACCOUNT_REQUEST_CODE = 10002;


	/**
	 * Opens login screen
	 *
	 * @param activity activity that starts the screen
	 */
	public static void openLogin(Activity activity) {
		AppUtils.logSelectContent("navigation_helper_open_login", "Navigation helper open login");
		// The outcome comes back to this activity's onActivityResult with request code 10001,
		// which is distinct from 10002 used for account updates.
		Intent intent = AccountActivity.createIntent(activity);
		// request code of the login result
		activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
	}

	/**
	 * Opens about screen
	 *
	 * @param activity activity that starts the screen
	 */
	public static void openAbout(Activity activity) {
		AppUtils.logSelectContent("navigation_helper_open_about", "Navigation helper open about");
		// The API base URL, key and about info are read from AppGlobals at the moment this runs.
		Intent intent = AboutActivity.createIntent(
				activity,
				AppGlobals.apiBaseUrl,
				AppGlobals.apiKey,
				AppGlobals.aboutFamily);
		activity.startActivity(intent);
	}

	/**
	 * Opens activity for sharing app
	 *
	 * @param activity activity that starts the sharing
	 */
	public static void openShare(Activity activity) {
		AppUtils.logSelectContent("navigation_helper_open_share", "Navigation helper open share");
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		// Shares the Play Store details page of this app, built from the package name after "id=".
		String shareText = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
		intent.putExtra(Intent.EXTRA_TEXT, shareText);
		// No chooser is used. If no app handles ACTION_SEND with text/plain, startActivity throws
		// ActivityNotFoundException.
		intent.setType("text/plain");
		activity.startActivity(intent);
	}

	/**
	 * Opens dialog for rating app
	 *
	 * @param activity activity that shows the dialog
	 */
	public static void openRate(final Activity activity) {
		AppUtils.logSelectContent("navigation_helper_open_rate", "Navigation helper open rate");
		RateDialog dialog = new RateDialog(activity);
		dialog.show();
	}

	/**
	 * Opens update account screen
	 *
	 * @param activity activity that starts the screen
	 */
	public static void openUpdateAccount(Activity activity) {
		AppUtils.logSelectContent("navigation_helper_open_update_account", "Navigation helper open update account");
		// The result comes back to onActivityResult with request code 10002.
		Intent intent = UpdateAccountActivity.createIntent(activity);
		// request code of the update account result
		activity.startActivityForResult(intent, UPDATE_ACCOUNT_REQUEST_CODE);
	}
}
