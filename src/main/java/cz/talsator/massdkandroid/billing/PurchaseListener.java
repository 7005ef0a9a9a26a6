package cz.talsator.massdkandroid.billing;

import cz.talsator.massdkandroid.exception.ErrorInfo;

/**
 * Told how a purchase ended, and later how the consume of an in-app item ended.
 */
public interface PurchaseListener {
    void onPurchaseFinished(ErrorInfo result);

    void onConsumeFinished(ErrorInfo result);
}
