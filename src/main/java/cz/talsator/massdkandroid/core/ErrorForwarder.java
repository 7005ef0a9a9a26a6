package cz.talsator.massdkandroid.core;

import cz.talsator.massdkandroid.billing.ApiRequest;
import cz.talsator.massdkandroid.billing.ResultHandler;

/**
 * Forwards each emitted value to BillingManager.handleError. Only the Throwable is passed on.
 */
final class ErrorForwarder implements e.c.b_2 {

    private final ApiRequest request;
    private final ResultHandler resultHandler;

    ErrorForwarder(ApiRequest request, ResultHandler resultHandler) {

        this.request = request;
        this.resultHandler = resultHandler;
    }

    @Override
    public final void a(Object error) {
        BillingManager.handleError((Throwable) error);
    }
}
