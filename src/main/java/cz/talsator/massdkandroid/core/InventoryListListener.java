/*
 * Setup callback used by BillingManager.queryInventory: once billing setup succeeds it starts an
 * inventory query that also covers the caller's extra skus. If setup fails, the query listener
 * receives the setup error together with a null inventory.
 */
package cz.talsator.massdkandroid.core;

import cz.talsator.massdkandroid.billing.BillingHelper;
import cz.talsator.massdkandroid.exception.ErrorInfo;

import java.util.List;

final class InventoryListListener implements BillingHelper.OnSetupFinishedListener {
    private final BillingManager manager;
    private final List skus;
    private final BillingHelper.QueryInventoryFinishedListener listener;

    InventoryListListener(final BillingManager manager, final List skus,
                          final BillingHelper.QueryInventoryFinishedListener listener) {
        this.manager = manager;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public final void onSetupFinished(ErrorInfo result) {
        if (result.isSuccess()) {
            manager.helper.endAsyncOperation();
            // Unlike the single-sku lookup in SkuQueryListener, this passes true and the caller's
            // list of extra skus, which may be null.
            manager.helper.queryInventoryAsync(true, skus, listener);
        } else {
            listener.onQueryInventoryFinished(result, null);
        }
    }
}
