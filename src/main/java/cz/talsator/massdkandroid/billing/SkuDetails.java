/*
 * Reads the sku and price from one details JSON string.
 */
package cz.talsator.massdkandroid.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the billing service's DETAILS_LIST.
 */
public class SkuDetails {
    public final String sku;
    public final String price;

    /**
     * Invalid JSON throws JSONException. With optString, a missing key gives an empty string.
     */
    SkuDetails(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        sku = o.optString("productId");
        price = o.optString("price");
    }
}
