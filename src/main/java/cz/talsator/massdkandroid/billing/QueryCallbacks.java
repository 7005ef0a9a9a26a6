package cz.talsator.massdkandroid.billing;

import cz.talsator.massdkandroid.exception.ErrorInfo;

public interface QueryCallbacks {

    /**
     * An inventory query listener under the app's name for it.
     */
    interface OnQueryComplete extends BillingHelper.QueryInventoryFinishedListener {
        void onQueryFinished(ErrorInfo result, Inventory inventory);

        @Override
        default void onQueryInventoryFinished(ErrorInfo result, Inventory inventory) {
            onQueryFinished(result, inventory);
        }
    }
}
