/*
 * Action1 for the error path of a billing save that calls the static BillingManager.onSaveError; a
 * value that is not a Throwable makes the cast throw ClassCastException before anything is
 * reported.
 */
package cz.talsator.massdkandroid.core;

import cz.talsator.massdkandroid.billing.Purchase;
import cz.talsator.massdkandroid.billing.PurchaseListener;

import rx.functions.Action1;

/**
 * Forwards each emitted value to BillingManager.onSaveError. Only the Throwable is passed on.
 */
final class ErrorForwarder implements Action1 {

    private final PurchaseListener request;
    private final Purchase resultHandler;

    ErrorForwarder(PurchaseListener request, Purchase resultHandler) {

        this.request = request;
        this.resultHandler = resultHandler;
    }

    @Override
    public final void call(Object error) {
        BillingManager.onSaveError((Throwable) error);
    }
}
