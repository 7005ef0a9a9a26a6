package cz.talsator.massdkandroid.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An owned item, read from the purchase data the billing service returns. originalJson is that
 * data as it came, and is what the backend stores.
 */
public class Purchase {
    public final String itemType;
    public final String sku;
    public final String developerPayload;
    public final String token;
    public final String originalJson;

    public Purchase(String itemType, String originalJson) throws JSONException {
        this.itemType = itemType;
        this.originalJson = originalJson;
        JSONObject o = new JSONObject(originalJson);
        sku = o.optString("productId");
        developerPayload = o.optString("developerPayload");
        token = o.optString("purchaseToken");
    }
}
