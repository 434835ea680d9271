package unnamed;

import com.syvinix.soundsapp.domain.user.FeatureResolver;
import com.syvinix.soundsapp.domain.user.FeatureResolver.ProductId;
import com.syvinix.soundsapp.domain.user.billing.BillingClient;

import rx.Observable;

/**
 * The pro plans of the older pro screen by number (1: one month, 2: six months, 3: one year,
 * 4: one week), as billing last reported them, and whether a purchase is under way.
 */
public class PurchaseState {

    /**
     * Order matters: plan number n is entry n-1, so new plans must go at the end.
     */
    private static final ProductId[] PRODUCTS = {
            ProductId.OLD_PRO_1MONTH, ProductId.OLD_PRO_6MONTHS, ProductId.OLD_PRO_1YEAR, ProductId.OLD_PRO_1WEEK
    };

    private final FeatureResolver featureResolver;
    private final BillingClient billingClient;

    public PurchaseState(FeatureResolver featureResolver, BillingClient billingClient) {
        this.featureResolver = featureResolver;
        this.billingClient = billingClient;
    }

    /**
     * Plan numbers are 1-based. A number of 0 or above 4 throws ArrayIndexOutOfBoundsException.
     */
    public static ProductId product(int productId) {
        return PRODUCTS[productId - 1];
    }

    public boolean isBought(int productId) {
        return featureResolver.isActive(product(productId));
    }

    public boolean hasPendingPurchase() {
        return billingClient.getPendingPurchase();
    }

    /** This state again after each change of a product's status. */
    public Observable<PurchaseState> observeChanges() {
        // This emits the same object each time, so readers call its getters to get the new status.
        return featureResolver.statusChanges().map(resolver -> this);
    }
}
