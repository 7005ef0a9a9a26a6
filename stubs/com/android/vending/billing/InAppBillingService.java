package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Play Store's billing service (bound with
 * com.android.vending.billing.InAppBillingService.BIND), answering unpaid. It sells one in-app
 * item, full.account.purchased, at a fixed price. Nothing is owned and a purchase does not
 * complete (response 1, user canceled) until a test calls {@link #markOwned}; then the item is
 * listed as owned, its purchase completes with the developer payload sent, and a consume removes
 * it again. The buy intent's extras are the result the purchase screen would hand back.
 * Tests bind it through Robolectric's ShadowApplication; the app does not declare it.
 */
public class InAppBillingService extends Service {
    static final String SKU = "full.account.purchased";
    static final String PRICE = "$2.99";

    /** Owned skus and the developer payload of their purchase. */
    private final Map<String, String> owned = new HashMap<>();

    /**
     * Test-only: the item counts as paid for.
     */
    public synchronized void markOwned(String sku) {
        owned.put(sku, "");
    }

    /** A JSON object of the given names and values. */
    private static String json(String... namesAndValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                object.put(namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object.toString();
    }

    private static String purchaseJson(String sku, String payload) {
        return json("productId", sku, "developerPayload", payload, "purchaseToken", "token." + sku);
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return apiVersion == 3 && "inapp".equals(type) ? 0 : 3;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            ArrayList<String> details = new ArrayList<>();
            for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
                if (SKU.equals(sku)) {
                    details.add(json("productId", SKU, "type", "inapp", "price", PRICE));
                }
            }
            Bundle bundle = response(0);
            bundle.putStringArrayList("DETAILS_LIST", details);
            return bundle;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                                   String developerPayload) {
            if (!SKU.equals(sku)) {
                return response(4);
            }
            Intent result = new Intent();
            synchronized (InAppBillingService.this) {
                if (owned.containsKey(sku)) {
                    owned.put(sku, developerPayload);
                    result.putExtra("RESPONSE_CODE", 0);
                    result.putExtra("INAPP_PURCHASE_DATA", purchaseJson(sku, developerPayload));
                } else {
                    result.putExtra("RESPONSE_CODE", 1);
                }
            }
            Bundle bundle = response(0);
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(InAppBillingService.this, 0, result,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            return bundle;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            ArrayList<String> purchases = new ArrayList<>();
            synchronized (InAppBillingService.this) {
                for (Map.Entry<String, String> item : owned.entrySet()) {
                    purchases.add(purchaseJson(item.getKey(), item.getValue()));
                }
            }
            Bundle bundle = response(0);
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchases);
            return bundle;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            synchronized (InAppBillingService.this) {
                for (String sku : owned.keySet()) {
                    if (("token." + sku).equals(purchaseToken)) {
                        owned.remove(sku);
                        return 0;
                    }
                }
            }
            return 8;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
