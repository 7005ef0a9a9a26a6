/*
 * Keeps login and session values in a private SharedPreferences file, one key per value, and
 * builds the Authorization header from the stored token type and access token. Writes use apply(),
 * so they are queued rather than written before returning, and getters return null when a key is
 * absent. ServiceRepository reads the refresh token directly from the package-private preferences
 * field and stores refreshed tokens through the setters.
 */
package cz.talsator.massdkandroid.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class SessionPreferences extends ContextWrapper {

	private static final String TAG = SessionPreferences.class.getSimpleName();

	private Context context;
	SharedPreferences preferences;

	private Gson gson;

	public SessionPreferences(Context context, Gson gson) {

		// The wrapper is bound to the application context, so getSharedPreferences below resolves
		// through it rather than through the passed context.
		super(context.getApplicationContext());
		this.context = context;
		this.gson = gson;

		preferences = getSharedPreferences("cz.gartelix.massdkandroid", Context.MODE_PRIVATE);
	}

	public final void markAppRated() {
		preferences.edit().putBoolean("MASSDKANDROID_APP_RATED", true).apply();
	}

	public final void setLoginEmail(String loginEmail) {
		preferences.edit().putString("MASSDKANDROID_LOGIN_EMAIL", loginEmail).apply();
	}

	public final String getLoginEmail() {
		return preferences.getString("MASSDKANDROID_LOGIN_EMAIL", null);
	}

	public final void setLoginName(String loginName) {
		preferences.edit().putString("MASSDKANDROID_LOGIN_NAME", loginName).apply();
	}

	public final String getLoginName() {
		return preferences.getString("MASSDKANDROID_LOGIN_NAME", null);
	}

	public final void setTokenType(String tokenType) {
		preferences.edit().putString("MASSDKANDROID_TOKEN_TYPE", tokenType).apply();
	}

	public final String getTokenType() {
		return preferences.getString("MASSDKANDROID_TOKEN_TYPE", null);
	}

	public final void setAccessToken(String accessToken) {
		preferences.edit().putString("MASSDKANDROID_ACCESS_TOKEN", accessToken).apply();
	}

	public final String getAccessToken() {
		return preferences.getString("MASSDKANDROID_ACCESS_TOKEN", null);
	}

	public final void setRefreshToken(String refreshToken) {
		preferences.edit().putString("MASSDKANDROID_REFRESH_TOKEN", refreshToken).apply();
	}

	/**
	 * Example: type "Bearer" and token "abc" give "Bearer abc"; with no access token the result is
	 * null; with a token but no stored type it is "null abc".
	 */
	public final String getAuthorization() {
		String tokenType = getTokenType();
		String accessToken = getAccessToken();
		String authorization = null;

		if (accessToken != null) {
			authorization = tokenType + " " + accessToken;
		}
		return authorization;
	}
}
