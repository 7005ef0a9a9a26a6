/*
 * Guards every billing call with three flags: setupDone, disposed, and a single async-operation
 * slot. startAsyncOperation throws if another operation is still marked running. A query marks the
 * slot on the calling thread, clears it on its worker, then posts the listener through a Handler.
 * A purchase marks the slot in launchPurchaseFlow and clears it in handleActivityResult or at any
 * early failure. ConsumeTask uses consume and clears the slot the same way.
 */
package cz.talsator.massdkandroid.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import cz.talsator.massdkandroid.exception.ErrorInfo;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the Play Store's in-app billing service, API version 3. BillingManager.startSetup binds
 * the service through {@link BillingServiceConnection}. Queries run on a background thread and
 * report on the thread that started them; a purchase reports through handleActivityResult.
 * Negative response codes are the helper's own errors.
 */
public class BillingHelper {
    private static final String TAG = BillingHelper.class.getSimpleName();

    static final int API_VERSION = 3;
    /**
     * handleActivityResult claims only results carrying this request code, so the activity must
     * forward its onActivityResult calls here.
     */
    private static final int PURCHASE_REQUEST_CODE = 10001;

    public interface OnSetupFinishedListener {
        void onSetupFinished(ErrorInfo result);
    }

    /**
     * The inventory is null when the query failed.
     */
    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(ErrorInfo result, Inventory inventory);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(ErrorInfo result);
    }

    public final Context context;
    /**
     * BillingServiceConnection sets this once billing support is confirmed. Queries, purchase
     * launches and result handling all check it.
     */
    public boolean setupDone;
    public boolean debugLog;
    public BillingServiceConnection serviceConnection;
    /**
     * This field is package-private so BillingServiceConnection can set and clear it. It is null
     * until the service is bound.
     */
    IInAppBillingService service;

    private boolean disposed;
    /**
     * A purchase keeps this set from launch until handleActivityResult. A query started in between
     * throws IllegalStateException.
     */
    private boolean asyncInProgress;
    private String asyncOperation = "";

    private ApiCallbacks.StatusCallback purchaseListener;
    /**
     * The item type is kept from launch so handleActivityResult can build the Purchase with it.
     */
    private String purchasingItemType;

    /**
     * The second argument is not used by the helper.
     */
    public BillingHelper(Context context, String metaData) {
        this.context = context;
    }

    void logDebug(String message) {
        if (debugLog) {
            Log.d(TAG, message);
        }
    }

    public void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IAB helper was disposed of, so it cannot be used.");
        }
    }

    public void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    public void startAsyncOperation(String operation) {
        // The message names both operations. For example, a query started during a purchase
        // reports that refresh inventory cannot start while launchPurchaseFlow is in progress.
        if (asyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
        logDebug("Starting async operation: " + operation);
    }

    public void endAsyncOperation() {
        logDebug("Ending async operation: " + asyncOperation);
        asyncOperation = "";
        asyncInProgress = false;
    }

    /**
     * Queries the owned in-app items and, when querySkuDetails is set, the details of those and
     * of moreSkus, which may be null.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
                                    final QueryInventoryFinishedListener listener) {
        // The Handler is created on the calling thread, so the listener later runs there. That
        // thread needs a Looper, or new Handler() throws.
        final Handler handler = new Handler();
        checkNotDisposed();
        checkSetupDone("queryInventory");
        // The checks run before the slot is marked, so a failed check leaves no operation marked
        // running.
        startAsyncOperation("refresh inventory");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Inventory inventory = new Inventory();
                ErrorInfo result;
                try {
                    result = queryPurchases(inventory);
                    if (result.isSuccess() && querySkuDetails) {
                        result = querySkuDetails(inventory, moreSkus);
                    }
                } catch (RemoteException e) {
                    // Negative codes are the helper's own: -1001 for a remote failure, -1002 for
                    // unparsable JSON.
                    result = new ErrorInfo(-1001, "Remote exception while refreshing inventory.");
                } catch (JSONException e) {
                    result = new ErrorInfo(-1002, "Error parsing JSON response while refreshing inventory.");
                }
                // The slot is cleared on the worker before posting, so the listener may start a
                // new operation straight away.
                endAsyncOperation();
                final ErrorInfo queryResult = result;
                // On any failure the inventory is dropped, even if some purchases had already been
                // read into it.
                final Inventory queried = result.isSuccess() ? inventory : null;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onQueryInventoryFinished(queryResult, queried);
                    }
                });
            }
        }).start();
    }

    private ErrorInfo queryPurchases(Inventory inventory) throws RemoteException, JSONException {
        Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), "inapp", null);
        int response = owned.getInt("RESPONSE_CODE");
        // A response code of 0 is success. Any other code from the service is passed on unchanged
        // as the error.
        if (response != 0) {
            return new ErrorInfo(response, "Error refreshing inventory (querying owned items).");
        }
        for (String purchaseData : owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
            Purchase purchase = new Purchase("inapp", purchaseData);
            // purchaseMap is keyed by sku, so a later entry with the same sku replaces an earlier
            // one.
            inventory.purchaseMap.put(purchase.sku, purchase);
        }
        return new ErrorInfo(0, "Inventory refresh successful.");
    }

    private ErrorInfo querySkuDetails(Inventory inventory, List<String> moreSkus)
            throws RemoteException, JSONException {
        // Starts from the owned skus, then appends each of moreSkus not already present. For
        // example, owned [a] and moreSkus [a, b] give [a, b].
        ArrayList<String> skus = new ArrayList<>(inventory.purchaseMap.keySet());
        if (moreSkus != null) {
            for (String sku : moreSkus) {
                if (!skus.contains(sku)) {
                    skus.add(sku);
                }
            }
        }
        // Having no skus to ask about still counts as success, with skuMap left empty.
        if (skus.isEmpty()) {
            return new ErrorInfo(0, "No skus to query.");
        }
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", skus);
        Bundle details = service.getSkuDetails(API_VERSION, context.getPackageName(), "inapp", query);
        int response = details.getInt("RESPONSE_CODE");
        if (response != 0) {
            return new ErrorInfo(response, "Error refreshing inventory (querying prices of items).");
        }
        for (String json : details.getStringArrayList("DETAILS_LIST")) {
            SkuDetails skuDetails = new SkuDetails(json);
            inventory.skuMap.put(skuDetails.sku, skuDetails);
        }
        return new ErrorInfo(0, "Inventory refresh successful.");
    }

    /**
     * Shows the Play Store's purchase screen for the sku. The outcome reaches the listener through
     * handleActivityResult, or at once when the flow cannot start.
     */
    public void launchPurchaseFlow(Activity activity, String sku, String itemType,
                                   ApiCallbacks.StatusCallback listener, String developerPayload) {
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        // The slot is marked before getBuyIntent. Every early exit below clears it again, while
        // the success path leaves it marked until handleActivityResult.
        startAsyncOperation("launchPurchaseFlow");
        try {
            Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, itemType,
                    developerPayload);
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response != 0) {
                endAsyncOperation();
                listener.onStatus(new ErrorInfo(response, "Unable to buy item."), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // The listener and item type are stored before the screen starts, so
            // handleActivityResult can reach them.
            purchaseListener = listener;
            purchasingItemType = itemType;
            // Passes an empty fill-in intent and zero flags. The result comes back with
            // PURCHASE_REQUEST_CODE.
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), PURCHASE_REQUEST_CODE,
                    new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            endAsyncOperation();
            listener.onStatus(new ErrorInfo(-1004, "Failed to send intent."), null);
        } catch (RemoteException e) {
            endAsyncOperation();
            listener.onStatus(new ErrorInfo(-1001, "Remote exception while starting purchase flow."), null);
        }
    }

    /**
     * Hands the purchase screen's result to the purchase flow's listener. Returns false when the
     * result belongs to another request.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PURCHASE_REQUEST_CODE) {
            return false;
        }
        checkNotDisposed();
        checkSetupDone("handleActivityResult");
        // The slot is cleared before the result is examined, so the listener may start a new
        // operation.
        endAsyncOperation();

        ErrorInfo result;
        Purchase purchase = null;
        if (data == null) {
            result = new ErrorInfo(-1002, "Null data in IAB result.");
        } else if (resultCode == Activity.RESULT_OK && data.getIntExtra("RESPONSE_CODE", 0) == 0) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            if (purchaseData == null) {
                result = new ErrorInfo(-1008, "IAB returned null purchase data.");
            } else {
                try {
                    purchase = new Purchase(purchasingItemType, purchaseData);
                    result = new ErrorInfo(0, "Success");
                } catch (JSONException e) {
                    result = new ErrorInfo(-1002, "Failed to parse purchase data.");
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // RESULT_OK with a non-zero code passes that service code on to the listener.
            result = new ErrorInfo(data.getIntExtra("RESPONSE_CODE", 0), "Problem purchasing item.");
        } else if (resultCode == Activity.RESULT_CANCELED) {
            result = new ErrorInfo(-1005, "User canceled.");
        } else {
            result = new ErrorInfo(-1006, "Unknown purchase response.");
        }
        // purchaseListener is set only by a launch that obtained a buy intent. purchase stays null
        // on every branch except the parsed success.
        purchaseListener.onStatus(result, purchase);
        return true;
    }

    /**
     * Consumes one owned in-app item; run off the main thread by ConsumeTask.
     */
    ErrorInfo consume(Purchase purchase) {
        try {
            // The purchase token, not the sku, identifies the item to consume. A non-zero response
            // is passed on as the error code.
            int response = service.consumePurchase(API_VERSION, context.getPackageName(), purchase.token);
            if (response != 0) {
                return new ErrorInfo(response, "Error consuming sku " + purchase.sku);
            }
            return new ErrorInfo(0, "Successful consume of sku " + purchase.sku);
        } catch (RemoteException e) {
            return new ErrorInfo(-1001, "Remote exception while consuming sku " + purchase.sku);
        }
    }
}
