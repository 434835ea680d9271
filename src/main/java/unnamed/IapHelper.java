package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.syvinix.soundsapp.domain.user.FeatureResolver;
import com.syvinix.soundsapp.domain.user.billing.BillingClient;

import rx.functions.Action1;

/** The watermark removal purchase, through the app's billing client (which answers unpaid here). */
public class IapHelper {
    private final BillingClient billingClient;
    private final FeatureResolver featureResolver;

    public IapHelper(BillingClient billingClient, FeatureResolver featureResolver) {
        this.billingClient = billingClient;
        this.featureResolver = featureResolver;
    }

    /** Connects to billing and loads the purchases; the callback says whether that worked. */
    public void setup(Action1<Boolean> onSetup) {
        billingClient.refreshProducts(onSetup);
    }

    /**
     * Answers at once from the feature resolver. No billing request is made.
     */
    public void queryWatermarkPurchased(Action1<Boolean> onResult) {
        onResult.call(featureResolver.isActive(FeatureResolver.ProductId.REMOVE_WATERMARK));
    }

    /**
     * The callback gets whatever the billing client's purchase emits for this product.
     */
    public void purchaseWatermarkRemoval(Activity activity, Action1<Boolean> onResult) {
        billingClient.purchase(activity, FeatureResolver.ProductId.REMOVE_WATERMARK).subscribe(onResult);
    }

    /**
     * Passes the result on unchanged and returns what the billing client answers.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return billingClient.handleActivityResult(requestCode, resultCode, data);
    }
}
