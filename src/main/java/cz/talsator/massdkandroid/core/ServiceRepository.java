package cz.talsator.massdkandroid.core;

import android.content.Context;

import com.google.gson.Gson;

import cz.talsator.massdkandroid.rest.model.AccountInfo;
import cz.talsator.massdkandroid.rest.model.CallResult;
import cz.talsator.massdkandroid.rest.model.RefreshTokenResponse;
import cz.talsator.massdkandroid.rest.service.AdvertisementService;
import cz.talsator.massdkandroid.rest.service.InAppPurchasesService;
import cz.talsator.massdkandroid.rest.service.UserAccountService;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Holds the REST service proxies, created once from the shared client. It turns raw responses into
 * streams and refreshes the access token on error code 28.
 */
@SuppressWarnings("WeakerAccess")
public final class ServiceRepository {

	private Context context;
	private Retrofit retrofit;
	private SessionPreferences sessionPreferences;

	public UserAccountService userAccountService;
	InAppPurchasesService inAppPurchasesService;
	public AdvertisementService advertisementService;

	private Gson gson;

	public ServiceRepository(Context context, Retrofit retrofit, Gson gson, SessionPreferences sessionPreferences) {

		this.context = context;
		this.retrofit = retrofit;
		this.gson = gson;
		this.sessionPreferences = sessionPreferences;
		userAccountService = retrofit.create(UserAccountService.class);
		advertisementService = retrofit.create(AdvertisementService.class);
		inAppPurchasesService = retrofit.create(InAppPurchasesService.class);
	}

	/**
	 * On success the body is emitted. On failure the error body is parsed as CallResult and its
	 * message is emitted as an error. If that body cannot be read, the IOException is emitted
	 * instead.
	 * An error body that parses to nothing, such as an empty one, gives the HTTP status message.
	 */
	final <T> Observable<T> executeWithTokenRefresh(Response<T> apiResponse) {
		Observable<T> observable;

		if (apiResponse.isSuccessful()) {
			observable = Observable.just(apiResponse.body());
		} else {
			try {
				CallResult error = gson.fromJson(apiResponse.errorBody().string(), CallResult.class);

				// Expired token: refresh it and store the new credentials before reporting the error
				if (error != null && error.getCode() == 28) {
					String refreshToken = sessionPreferences.preferences.getString("MASSDKANDROID_REFRESH_TOKEN", null);
					// The stored token is sent with a "refresh " prefix, for example "refresh
					// xyz". If no token is stored, null is passed on.
					if (refreshToken != null) refreshToken = "refresh " + refreshToken;

					// Block until the refresh call has finished; a refresh failure is rethrown here
					RefreshTokenResponse refreshTokenResponse = (RefreshTokenResponse) userAccountService.refreshJoyToken(refreshToken)
							.flatMap(new TokenCallMapper(ServiceRepository.this))
							.observeOn(AndroidSchedulers.mainThread())
							.toBlocking()
							.last();

					// The new token type and access token are stored for later authorization. The
					// stored refresh token is left unchanged.
					if (refreshTokenResponse != null) {
						sessionPreferences.setAccessToken(refreshTokenResponse.getAccessToken());
						sessionPreferences.setTokenType(refreshTokenResponse.getTokenType());
					}
				}

				// The original error is still emitted after a refresh. The new token only affects
				// later calls.
				observable = Observable.error(new Throwable(error != null ? error.getMessage() : apiResponse.message()));
			} catch (IOException io) {
				observable = Observable.error(io);
			}
		}

		return observable;
	}

	/**
	 * The response goes through the token-refresh mapping, then through RetryWindowPredicate,
	 * which accepts counts up to 2.
	 */
	public final Observable<AccountInfo> fetchAccountInfo(String authorization) {
		return userAccountService.getAccount(authorization)
				.flatMap(new AccountInfoCallMapper(this))
				.retry(RetryWindowPredicate.getInstance());
	}
}
