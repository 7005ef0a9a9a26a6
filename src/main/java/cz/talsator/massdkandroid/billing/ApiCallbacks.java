package cz.talsator.massdkandroid.billing;

import cz.talsator.massdkandroid.exception.ErrorInfo;

public interface ApiCallbacks {

    /**
     * Told when a purchase flow started by BillingHelper.launchPurchaseFlow ends. The purchase is
     * null unless the result is a success.
     */
    interface StatusCallback {
        void onStatus(ErrorInfo result, Purchase purchase);
    }
}
