/*
 * Last step of the consume path that BillingManager.queryItem starts. When the inventory query
 * succeeds and holds a purchase for the sku, only that one purchase is consumed on a new
 * background thread, and the outcome reaches the PurchaseListener through ConsumeCallback. A
 * failed query, or a sku with no purchase, is reported to onConsumeFinished with the query's own
 * result.
 */
package cz.talsator.massdkandroid.core;

import android.os.Handler;

import cz.talsator.massdkandroid.billing.BillingHelper;
import cz.talsator.massdkandroid.billing.ConsumeTask;
import cz.talsator.massdkandroid.exception.ErrorInfo;
import cz.talsator.massdkandroid.billing.Inventory;
import cz.talsator.massdkandroid.billing.Purchase;
import cz.talsator.massdkandroid.billing.PurchaseListener;

import java.util.ArrayList;
import java.util.List;

final class InventoryListener implements BillingHelper.QueryInventoryFinishedListener {
    private final BillingManager manager;
    private final String sku;
    private final PurchaseListener listener;

    InventoryListener(final BillingManager manager,
                      final String sku,
                      final PurchaseListener listener) {
        this.manager = manager;
        this.sku = sku;
        this.listener = listener;
    }

    @Override
    public final void onQueryInventoryFinished(ErrorInfo error, Inventory inventory) {
        if (error.isSuccess()) {
            final Purchase purchase = inventory.getPurchase(sku);
            if (purchase != null) {
                manager.helper.endAsyncOperation();
                BillingHelper helper = manager.helper;
                ConsumeCallback callback = new ConsumeCallback(listener);
                helper.checkNotDisposed();
                helper.checkSetupDone("consume");
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(purchase);
                // new Handler() binds to the current thread's Looper, so this callback has to run
                // on a thread that has one.
                Handler handler = new Handler();
                helper.startAsyncOperation("consume");
                // consume on a background thread, the result is posted through the handler
                new Thread(new ConsumeTask(helper, purchases, callback, handler)).start();
            } else {
                // No owned purchase for the sku: the listener receives the query's success result
                // and nothing is consumed.
                listener.onConsumeFinished(error);
            }
        } else {
            listener.onConsumeFinished(error);
        }
    }
}
