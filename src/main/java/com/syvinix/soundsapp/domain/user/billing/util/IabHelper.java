package com.syvinix.soundsapp.domain.user.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import unnamed.IapInventory;
import unnamed.IapResult;
import unnamed.PurchaseDetails;

/**
 * Helper of in-app billing. No billing service is reachable here, so setup answers that billing
 * is unavailable: nothing is ever bought and every product stays unpaid.
 */
public class IabHelper {

    /** Billing response: billing is not available on this device. */
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private final Context context;
    private final String publicKey;
    private boolean setupDone;
    private boolean disposed;

    public IabHelper(Context context, String publicKey) {
        // Keeps the application context when there is one, so the helper does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.publicKey = publicKey;
    }

    /** Error of an operation started on a helper that is not set up (or disposed). */
    public static class a extends Exception {
        public a(String message) {
            super(message);
        }
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IapResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IapResult result, IapInventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IapResult result, PurchaseDetails purchase);
    }

    /** Starts setup; the listener hears at once that billing is unavailable. */
    public void a(OnIabSetupFinishedListener listener) {
        // Setup after dispose fails at once with an unchecked exception.
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of");
        }
        // Setup never completes, so every later query or purchase throws a.
        setupDone = false;
        // The listener hears this on the calling thread, before this method returns.
        listener.onIabSetupFinished(new IapResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                "Billing service unavailable on device."));
    }

    /** Disposes of the helper. */
    public void a() {
        // Can be called more than once; any later setup call throws.
        setupDone = false;
        disposed = true;
    }

    /** Queries the owned purchases. */
    public void a(QueryInventoryFinishedListener listener) throws a {
        // Throws a whenever setup has not completed, which never happens here.
        checkSetupDone("queryInventory");
    }

    /** Starts the purchase flow of a subscription, replacing the given skus. */
    public void a(Activity activity, String sku, List<String> oldSkus, int requestCode,
                  OnIabPurchaseFinishedListener listener, String extraData) throws a {
        checkSetupDone("launchPurchaseFlow");
    }

    /** Starts the purchase flow of an in-app product. */
    public void a(Activity activity, String sku, int requestCode,
                  OnIabPurchaseFinishedListener listener, String extraData) throws a {
        checkSetupDone("launchPurchaseFlow");
    }

    /** Handles the result of a purchase activity; false when it is not a purchase of this helper. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        // Always false, since no purchase flow is ever started here.
        return false;
    }

    private void checkSetupDone(String operation) throws a {
        if (!setupDone) {
            throw new a("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }
}
