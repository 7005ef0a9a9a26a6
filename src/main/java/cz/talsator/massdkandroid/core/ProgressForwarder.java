package cz.talsator.massdkandroid.core;

import cz.talsator.massdkandroid.billing.ApiCallbacks;
import cz.talsator.massdkandroid.billing.Purchase;
import cz.talsator.massdkandroid.billing.PurchaseListener;
import cz.talsator.massdkandroid.exception.ErrorInfo;

/**
 * Status callback bound to one request and token. Every status update goes to
 * BillingManager.onInAppPurchaseFinished together with the captured repository and key.
 */
final class ProgressForwarder implements ApiCallbacks.StatusCallback {

    private final BillingManager repository;
    private final String key;
    private final PurchaseListener request;
    private final String token;

    ProgressForwarder(BillingManager repository, String key, PurchaseListener request, String token) {

        this.repository = repository;
        this.key = key;
        this.request = request;
        this.token = token;
    }

    @Override
    public final void onStatus(ErrorInfo error, Purchase handler) {
        repository.onInAppPurchaseFinished(key, request, token, error, handler);
    }
}
