/*
 * Setup callback that BillingManager.launchPurchase hands to startSetup. After a successful setup
 * it launches the store purchase flow for one sku from the given activity and tags the flow with a
 * fresh random id. The same id is given to the completion forwarder. A failed setup is reported to
 * onPurchaseFinished instead.
 */
package cz.talsator.massdkandroid.core;

import android.app.Activity;

import cz.talsator.massdkandroid.billing.BillingHelper;
import cz.talsator.massdkandroid.exception.ErrorInfo;
import cz.talsator.massdkandroid.billing.PurchaseListener;

import java.util.UUID;

public final class PurchaseStartListener implements BillingHelper.OnSetupFinishedListener {
    private final Activity activity;
    private final BillingManager manager;
    private final String sku;
    private final PurchaseListener listener;
    private final boolean subscription;

    public PurchaseStartListener(final BillingManager manager,
                                 final Activity activity, final PurchaseListener listener,
                                 final String sku) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
        this.sku = sku;
        this.subscription = false; // purchases started here are never subscriptions
    }

    @Override
    public final void onSetupFinished(ErrorInfo error) {
        if (error.isSuccess()) {
            if (manager.helper != null) {
                manager.helper.endAsyncOperation();
            }
            // A new random UUID is made for each launch and passed both to the purchase flow and
            // to its forwarder, so both sides hold the same value.
            String mPurchaseId = UUID.randomUUID().toString();
            if (subscription) {
                manager.helper.launchPurchaseFlow(activity, sku,
                        "subs",
                        new ReplyForwarder(manager, sku,
                                listener, mPurchaseId),
                        mPurchaseId);
            } else {
                // Since subscription is always false, every purchase started here uses item type
                // inapp and is finished through ProgressForwarder.
                manager.helper.launchPurchaseFlow(activity, sku,
                        "inapp",
                        new ProgressForwarder(manager, sku,
                                listener, mPurchaseId),
                        mPurchaseId);
            }
        } else {
            // Any setup failure, including an unavailable billing service, reaches the listener as
            // a purchase result.
            listener.onPurchaseFinished(error);
        }
    }
}
