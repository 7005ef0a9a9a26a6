/*
 * Adapts the billing helper's consume-finished callback to a PurchaseListener, passing the consume
 * result straight to its onConsumeFinished without inspecting it.
 */
package cz.talsator.massdkandroid.core;

import cz.talsator.massdkandroid.billing.BillingHelper;
import cz.talsator.massdkandroid.exception.ErrorInfo;
import cz.talsator.massdkandroid.billing.PurchaseListener;

final class ConsumeCallback implements BillingHelper.OnConsumeFinishedListener {
    private final PurchaseListener listener;

    ConsumeCallback(PurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onConsumeFinished(ErrorInfo error) {
        listener.onConsumeFinished(error);
    }
}
