package cz.talsator.massdkandroid.core;

import android.content.Context;

import com.google.gson.Gson;

import cz.talsator.massdkandroid.rest.model.AccountInfo;
import cz.talsator.massdkandroid.rest.model.CallResult;
import cz.talsator.massdkandroid.rest.model.RefreshTokenResponse;
import cz.talsator.massdkandroid.rest.service.AdvertisementService;
import cz.talsator.massdkandroid.rest.service.InAppPurchasesService;
import cz.talsator.massdkandroid.rest.service.UserAccountService;

import e.e.a_2$1;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the REST service proxies, created once from the shared client. It turns raw responses into
 * streams and refreshes the access token on error code 28.
 */
@SuppressWarnings("WeakerAccess")
public final class ServiceRepository {

	private Context context;
	private d.n retrofit;
	private SessionPreferences sessionPreferences;

	public UserAccountService userAccountService;
	InAppPurchasesService inAppPurchasesService;
	public AdvertisementService advertisementService;

	private Gson gson;

	public ServiceRepository(Context context, d.n retrofit, Gson gson, SessionPreferences sessionPreferences) {

		this.context = context;
		this.retrofit = retrofit;
		this.gson = gson;
		this.sessionPreferences = sessionPreferences;
		userAccountService = retrofit.a(UserAccountService.class);
		advertisementService = retrofit.a(AdvertisementService.class);
		inAppPurchasesService = retrofit.a(InAppPurchasesService.class);
	}

	/**
	 * On success the body is emitted. On failure the error body is parsed as CallResult and its
	 * message is emitted as an error. If that body cannot be read, the IOException is emitted
	 * instead.
	 */
	final <T> e.d_2<T> executeWithTokenRefresh(d.m<T> apiResponse) {
		e.d_2<T> observable;

		if (apiResponse.a()) {
			observable = e.d_2.a(apiResponse.b());
		} else {
			try {
				CallResult error = gson.fromJson(apiResponse.c().f(), CallResult.class);

				// Expired token: refresh it and store the new credentials before reporting the error
				if (error.getCode() == 28) {
					String refreshToken = sessionPreferences.preferences.getString("MASSDKANDROID_REFRESH_TOKEN", null);
					// The stored token is sent with a "refresh " prefix, for example "refresh
					// xyz". If no token is stored, null is passed on.
					if (refreshToken != null) refreshToken = "refresh " + refreshToken;

					e.e.a_2 singleResponse = e.e.a_2.a(
							userAccountService.refreshJoyToken(refreshToken)
									.a(new TokenCallMapper(ServiceRepository.this))
									.a(e.a.b.a_2.a()));

					e.d_2<RefreshTokenResponse> completableObservable = singleResponse
							.a.a(new e.d.a.m())
							.a(e.d.a.k.a_2.a);

					// The refresh result, its failure and the latch are shared with the
					// subscriber, so this thread can wait for the single value.
					final AtomicReference responseRef = new AtomicReference<>();
					final AtomicReference errorRef = new AtomicReference<>();
					final CountDownLatch countDownLatch = new CountDownLatch(1);
					e.k subscription = e.d_2.a(new a_2$1(singleResponse, countDownLatch, errorRef, responseRef),
							completableObservable);

					// Block until the refresh call has finished
					if (countDownLatch.getCount() != 0L) {
						try {
							countDownLatch.await();
						} catch (InterruptedException e) {
							// On interrupt, unsubscribe and restore the interrupt flag before
							// failing.
							subscription.z_();
							Thread.currentThread().interrupt();
							throw new IllegalStateException("Interrupted while waiting for subscription to complete.", e);
						}
					}

					// A refresh failure is rethrown unchanged when it is unchecked, and wrapped in
					// a RuntimeException otherwise.
					if (errorRef.get() != null) {
						if (errorRef.get() instanceof RuntimeException) {
							throw (RuntimeException) errorRef.get();
						} else if (errorRef.get() instanceof Error) {
							throw (Error) errorRef.get();
						} else {
							throw new RuntimeException((Throwable) errorRef.get());
						}
					}
					RefreshTokenResponse refreshTokenResponse = (RefreshTokenResponse) responseRef.get();

					// The new token type and access token are stored for later authorization. The
					// stored refresh token is left unchanged.
					if (refreshTokenResponse != null) {
						sessionPreferences.setAccessToken(refreshTokenResponse.getAccessToken());
						sessionPreferences.setTokenType(refreshTokenResponse.getTokenType());
					}
				}

				// The original error is still emitted after a refresh. The new token only affects
				// later calls.
				observable = e.d_2.a(new Throwable(error.getMessage()));
			} catch (IOException io) {
				observable = e.d_2.a(io);
			}
		}

		return observable;
	}

	/**
	 * The response goes through the token-refresh mapping, then through RetryWindowPredicate,
	 * which accepts counts up to 2.
	 */
	public final e.d_2<AccountInfo> fetchAccountInfo(String profileId) {
		return userAccountService.getAccount(profileId)
				.a(new AccountInfoCallMapper(this))
				.a(RetryWindowPredicate.getInstance());
	}
}
