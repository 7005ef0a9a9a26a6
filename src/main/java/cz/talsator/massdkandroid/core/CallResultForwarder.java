package cz.talsator.massdkandroid.core;

import cz.talsator.massdkandroid.billing.Purchase;
import cz.talsator.massdkandroid.billing.PurchaseListener;
import cz.talsator.massdkandroid.rest.model.CallResult;

import rx.functions.Action1;

/**
 * Passes each emitted value to BillingManager.handleSaveResult. A value that is not a CallResult
 * makes the cast throw ClassCastException.
 */
final class CallResultForwarder implements Action1 {

    private final BillingManager repository;
    private final PurchaseListener request;
    private final Purchase resultHandler;

    CallResultForwarder(BillingManager repository, PurchaseListener request, Purchase resultHandler) {

        this.repository = repository;
        this.request = request;
        this.resultHandler = resultHandler;
    }

    @Override
    public final void call(Object result) {
        repository.handleSaveResult(request, resultHandler, (CallResult) result);
    }
}
