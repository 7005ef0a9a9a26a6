package cz.talsator.massdkandroid.core;

import cz.talsator.massdkandroid.billing.ApiRequest;
import cz.talsator.massdkandroid.billing.ResultHandler;
import cz.talsator.massdkandroid.rest.model.CallResult;

/**
 * Passes each emitted value to BillingManager.handleCallResult. A value that is not a CallResult
 * makes the cast throw ClassCastException.
 */
final class CallResultForwarder implements e.c.b_2 {

    private final BillingManager repository;
    private final ApiRequest request;
    private final ResultHandler resultHandler;

    CallResultForwarder(BillingManager repository, ApiRequest request, ResultHandler resultHandler) {

        this.repository = repository;
        this.request = request;
        this.resultHandler = resultHandler;
    }

    @Override
    public final void a(Object result) {
        BillingManager.handleCallResult(repository, request, resultHandler, (CallResult) result);
    }
}
