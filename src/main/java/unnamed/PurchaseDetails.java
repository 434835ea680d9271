package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** One purchase as the billing service reports it: its JSON and the signature of that JSON. */
public class PurchaseDetails {

    private final String originalJson;
    private final String signature;
    private final String orderId;
    private final int purchaseState;

    /**
     * Throws JSONException when the JSON does not parse. The signature is kept exactly as given.
     */
    public PurchaseDetails(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        JSONObject json = new JSONObject(originalJson);
        // This is null when the JSON has no orderId.
        this.orderId = json.optString("orderId", null);
        // This is -1 when absent, which is outside the 0 to 2 states.
        this.purchaseState = json.optInt("purchaseState", -1);
    }

    public String orderId() {
        return orderId;
    }

    /** 0 purchased, 1 cancelled, 2 refunded. */
    public int purchaseState() {
        return purchaseState;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
