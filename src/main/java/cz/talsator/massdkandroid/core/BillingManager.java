package cz.talsator.massdkandroid.core;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import cz.talsator.massdkandroid.billing.BillingHelper;
import cz.talsator.massdkandroid.billing.BillingServiceConnection;
import cz.talsator.massdkandroid.exception.ErrorInfo;
import cz.talsator.massdkandroid.billing.Inventory;
import cz.talsator.massdkandroid.billing.Purchase;
import cz.talsator.massdkandroid.billing.PurchaseListener;
import cz.talsator.massdkandroid.rest.model.CallResult;
import cz.talsator.massdkandroid.rest.model.SaveInApp;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Runs the in-app billing flow through {@link BillingHelper} and reports
 * purchased items to the backend.
 *
 * <p>The billing flow consists of these parts:
 * <ul>
 * <li>Query the owned items and, optionally, information on additional skus via
 * {@link #queryInventory(BillingHelper.QueryInventoryFinishedListener, java.util.List)}.
 * <li>Start a purchase flow for a product with a {@link PurchaseStartListener}.
 * <li>Purchased items are stored on the backend; in-app items are then
 * queried again and consumed.
 * </ul>
 */
public class BillingManager {
    /**
     * Runs the in-app billing flow: setup, purchase, saving the purchase on the backend, then a
     * fresh inventory query so in-app items get consumed.
     */
    private static final String TAG =
            BillingManager.class.getSimpleName();

    public final BillingHelper helper;
    final SessionPreferences session;
    final ServiceRepository api;
    private final Gson scheduler;

    /**
     * Every instance gets a new helper, and debug logging is switched on for all of them.
     */
    public BillingManager(Context context, String meta_data, ServiceRepository api,
                          SessionPreferences session, Gson scheduler) {
        helper = new BillingHelper(context, meta_data);
        helper.checkNotDisposed();
        helper.debugLog = true;

        this.api = api;
        this.session = session;
        this.scheduler = scheduler;
    }

    // In-app items are queried again so that they get consumed
    private void handleInAppResult(PurchaseListener listener, Purchase result) {
        // Only "inapp" items are queried again and consumed. Other item types stop once the save
        // call returns.
        if ("inapp".equals(result.itemType)) {
            queryItem(listener, result.sku);
        }
    }

    /**
     * Codes 0 and 16 both go on to the in-app query. Codes 5, 10, 12, 255 and any other code end
     * here, and the listener is not told.
     */
    final void handleSaveResult(PurchaseListener listener, Purchase purchase, CallResult result) {
        switch (result.getCode()) {
            case 0:
                handleInAppResult(listener, purchase);
                break;
            case 5:
            case 10:
            case 12:
            case 255:
                {
                    result.getMessage();
                    result.getMessage();
                    break;
                }
            case 16:
                handleInAppResult(listener, purchase);
                break;
            default:
                break;
        }
    }

    /**
     * The listener gets purchaseResult on both branches, before any backend call. The purchase is
     * saved only when a user token is present, and only after a successful inventory query.
     */
    final void processPurchasedItem(String sku, PurchaseListener listener, ErrorInfo purchaseResult,
                                    ErrorInfo queryResult, Inventory inventory) {
        new StringBuilder("processPurchasedItem() ").append(queryResult.message);
        if (queryResult.isSuccess()) {
            Purchase purchase = inventory.getPurchase(sku);
            listener.onPurchaseFinished(purchaseResult);
            if (session.getAuthorization() != null) {
                purchase.toString();
                String originalJson = purchase.originalJson;
                String userToken = session.getAuthorization();
                SaveInApp app = new SaveInApp(originalJson);
                // The save response passes through RefreshCallMapper and RetryLimitPredicate before
                // reaching CallResultForwarder, or ErrorForwarder on error.
                api.inAppPurchasesService.saveInAppTransaction(userToken, app)
                        .flatMap(new RefreshCallMapper(api))
                        .retry(RetryLimitPredicate.getInstance())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CallResultForwarder(this, listener, purchase),
                                new ErrorForwarder(listener, purchase));
            }
        } else {
            listener.onPurchaseFinished(purchaseResult);
        }
    }

    /**
     * A failure with response 7 takes the same path as a success: setup runs again and then the
     * full inventory query. Any other failure goes straight to the listener. On success the
     * developer payload must equal the one sent; otherwise the result is -1007 and nothing is
     * saved. The payload must be non-null.
     */
    final void onSubscriptionPurchaseFinished(String sku, PurchaseListener listener, String payload,
                                              ErrorInfo result, Purchase purchase) {
        result.toString();
        if (result.isFailure()) {
            // response 7 is handled the same way as a successful purchase
            switch (result.responseCode) {
                case 7:
                    runAfterSetup(sku, listener, result);
                    break;
                default:
                    listener.onPurchaseFinished(result);
                    break;
            }
        } else if (!payload.equals(purchase.developerPayload)) {
            listener.onPurchaseFinished(new ErrorInfo(-1007, "Developer payload doesn't match."));
        } else {
            runAfterSetup(sku, listener, result);
        }
    }

    /**
     * Same rules as onSubscriptionPurchaseFinished, applied to in-app purchases.
     */
    final void onInAppPurchaseFinished(String sku, PurchaseListener listener, String payload,
                                       ErrorInfo result, Purchase purchase) {
        result.toString();
        if (result.isFailure()) {
            // response 7 is handled the same way as a successful purchase
            switch (result.responseCode) {
                case 7:
                    runAfterSetup(sku, listener, result);
                    break;
                default:
                    listener.onPurchaseFinished(result);
                    break;
            }
        } else if (!payload.equals(purchase.developerPayload)) {
            listener.onPurchaseFinished(new ErrorInfo(-1007, "Developer payload doesn't match."));
        } else {
            runAfterSetup(sku, listener, result);
        }
    }

    /**
     * Runs setup again, then SetupCallback queries the full inventory. ResultForwarder receives
     * that inventory together with the original purchase result.
     */
    final void runAfterSetup(String sku, PurchaseListener listener, ErrorInfo error) {
        final ResultForwarder forwarder = new ResultForwarder(this, sku, listener, error);
        startSetup(new SetupCallback(BillingManager.this, forwarder));
    }

    static void onSaveError(Throwable error) {
        error.getMessage();
        error.getMessage();
    }

    /**
     * Starts async setup of this in-app billing helper. After running this method,
     * you must wait for the given callback to be invoked.
     *
     * @param listener The listener to notify
     */
    public final void startSetup(BillingHelper.OnSetupFinishedListener listener) {
        // Calling this on a helper that is already set up is expected. The IllegalStateException
        // it raises is caught below and reported with response 0, so callers continue as if setup
        // had just finished.
        try {
            helper.checkNotDisposed();
            if (helper.setupDone) {
                throw new IllegalStateException("IAB helper is already set up.");
            }
            // A new connection replaces the previous one on every call. The listener is reached
            // through this connection once the service binds.
            helper.serviceConnection = new BillingServiceConnection(helper, listener);
            // The intent is pinned to the Play Store package, so only that app's billing service
            // can match it.
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // When no service matches, nothing is bound and the listener gets response 3 at once.
            if (helper.context.getPackageManager().queryIntentServices(intent, 0) != null
                    && !helper.context.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
                helper.context.bindService(intent, helper.serviceConnection, Context.BIND_AUTO_CREATE);
            } else {
                listener.onSetupFinished(new ErrorInfo(3, "Billing service unavailable on device."));
            }
        } catch (IllegalStateException e) {
            // a helper that is already set up is reported with response 0
            listener.onSetupFinished(new ErrorInfo(0,
                    e.getMessage()));
        }
    }

    /**
     * Queries the inventory after the setup has finished. All owned items are
     * queried, as well as information on additional skus, if specified.
     *
     * @param listener   The listener to notify when the refresh operation completes.
     * @param moreSkus  Additional products for which you want to retrieve information,
     *                   or null if you do not wish to retrieve additional information.
     */
    public final void queryInventory(final BillingHelper.QueryInventoryFinishedListener listener,
                                     final List<String> moreSkus) {
        // After setup, InventoryListListener queries the owned items plus moreSkus, which may be
        // null.
        startSetup(new InventoryListListener(BillingManager.this, moreSkus, listener));
    }

    /**
     * Starts the purchase flow once setup has finished; see {@link PurchaseStartListener}.
     */
    public final void launchPurchase(final PurchaseStartListener listener) {
        startSetup(listener);
    }

    /**
     * Used to consume an in-app item. After setup, SkuQueryListener queries this sku alone and
     * InventoryListener consumes it.
     */
    public final void queryItem(final PurchaseListener listener,
                                final String sku) {
        startSetup(new SkuQueryListener(BillingManager.this, sku, listener));
    }
}
