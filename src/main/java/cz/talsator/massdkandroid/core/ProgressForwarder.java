package cz.talsator.massdkandroid.core;

import cz.talsator.massdkandroid.billing.ApiCallbacks;
import cz.talsator.massdkandroid.billing.ApiRequest;
import cz.talsator.massdkandroid.exception.ErrorInfo;
import cz.talsator.massdkandroid.billing.ResultHandler;

/**
 * Status callback bound to one request and token. Every status update goes to
 * BillingManager.handleProgress together with the captured repository and key.
 */
final class ProgressForwarder implements ApiCallbacks.StatusCallback {

    private final BillingManager repository;
    private final String key;
    private final ApiRequest request;
    private final String token;

    ProgressForwarder(BillingManager repository, String key, ApiRequest request, String token) {

        this.repository = repository;
        this.key = key;
        this.request = request;
        this.token = token;
    }

    @Override
    public final void onStatus(ErrorInfo error, ResultHandler handler) {
        BillingManager.handleProgress(repository, key, request, token, error, handler);
    }
}
