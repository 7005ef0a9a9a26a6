/*
 * Setup callback used by BillingManager.runAfterSetup. After a successful setup it queries all
 * owned items, with no extra skus, and hands the inventory to the given listener, which is a
 * ResultForwarder on that path. A failed setup reaches the same listener with a null inventory.
 */
package cz.talsator.massdkandroid.core;

import cz.talsator.massdkandroid.billing.BillingHelper;
import cz.talsator.massdkandroid.exception.ErrorInfo;

final class SetupCallback implements BillingHelper.OnSetupFinishedListener {
    private final BillingManager manager;
    private final BillingHelper.QueryInventoryFinishedListener
            queryListener;

    SetupCallback(final BillingManager manager, final BillingHelper.QueryInventoryFinishedListener
            queryListener) {
        this.manager = manager;

        this.queryListener = queryListener;
    }

    @Override
    public final void onSetupFinished(ErrorInfo result) {
        if (result.isSuccess()) {
            manager.helper.endAsyncOperation();
            manager.helper
                    .queryInventoryAsync(true, null, queryListener);
        } else {
            queryListener.onQueryInventoryFinished(result, null);
        }
    }
}
