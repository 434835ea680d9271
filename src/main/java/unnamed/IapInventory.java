package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The purchases the user owns, by product sku. */
public class IapInventory {

    private final Map<String, PurchaseDetails> purchases = new HashMap<>();

    public IapInventory(Map<String, PurchaseDetails> purchases) {
        // The given map is copied, so later changes to it don't reach the inventory.
        this.purchases.putAll(purchases);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public PurchaseDetails purchaseFor(String sku) {
        // Gives null for a sku the user doesn't own.
        return purchases.get(sku);
    }
}
