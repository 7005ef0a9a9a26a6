/*
 * Setup callback behind BillingManager.queryItem. After setup it queries the inventory for one sku
 * and passes the result to an InventoryListener, which consumes that sku's purchase. A setup
 * failure is reported as a consume result.
 */
package cz.talsator.massdkandroid.core;

import cz.talsator.massdkandroid.billing.BillingHelper;
import cz.talsator.massdkandroid.exception.ErrorInfo;
import cz.talsator.massdkandroid.billing.PurchaseListener;

import java.util.Collections;

final class SkuQueryListener implements BillingHelper.OnSetupFinishedListener {
    private final BillingManager manager;
    private final String sku;
    private final PurchaseListener listener;

    SkuQueryListener(BillingManager manager, String sku,
                     PurchaseListener listener) {
        this.manager = manager;
        this.sku = sku;
        this.listener = listener;
    }

    @Override
    public final void onSetupFinished(ErrorInfo error) {
        if (error.isSuccess()) {
            if (manager.helper != null) {
                manager.helper.endAsyncOperation();
            }
            // Unlike the other inventory queries here, the first argument is false. The
            // single-item list names the sku whose purchase is looked up.
            manager.helper.queryInventoryAsync(false, Collections.singletonList(sku),
                    new InventoryListener(manager, sku, listener));
        } else {
            listener.onConsumeFinished(error);
        }
    }
}
