package cz.talsator.massdkandroid.core;

import cz.talsator.massdkandroid.billing.ApiCallbacks;
import cz.talsator.massdkandroid.billing.ApiRequest;
import cz.talsator.massdkandroid.billing.ApiResult;
import cz.talsator.massdkandroid.exception.ErrorInfo;

/**
 * Callback bound to one repository, key, request and error holder. Each result is passed with all
 * of them to BillingManager.handleResult.
 */
final class ResultForwarder implements ApiCallbacks.ResultCallback {

	private final BillingManager repository;
	private final String key;
	private final ApiRequest request;
	private final ErrorInfo callback;

	ResultForwarder(BillingManager repository, String key, ApiRequest request, ErrorInfo callback) {

		this.repository = repository;
		this.key = key;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public final void onResult(ErrorInfo error, ApiResult result) {
		BillingManager.handleResult(repository, key, request, callback, error, result);
	}
}
