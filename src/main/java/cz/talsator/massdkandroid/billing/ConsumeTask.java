package cz.talsator.massdkandroid.billing;

import android.os.Handler;

import cz.talsator.massdkandroid.exception.ErrorInfo;

import java.util.List;

/**
 * Consumes the purchases in turn, stopping at the first failure, ends the helper's async operation
 * and posts the result to the listener through the handler.
 */
public final class ConsumeTask implements Runnable {
    private final BillingHelper helper;
    private final List<Purchase> purchases;
    private final BillingHelper.OnConsumeFinishedListener listener;
    private final Handler handler;

    public ConsumeTask(BillingHelper helper, List<Purchase> purchases,
                       BillingHelper.OnConsumeFinishedListener listener, Handler handler) {
        this.helper = helper;
        this.purchases = purchases;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        ErrorInfo result = null;
        for (Purchase purchase : purchases) {
            result = helper.consume(purchase);
            if (result.isFailure()) {
                break;
            }
        }
        helper.endAsyncOperation();
        final ErrorInfo consumeResult = result;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeFinished(consumeResult);
            }
        });
    }
}
