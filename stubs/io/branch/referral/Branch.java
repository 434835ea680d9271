// Stand-in for the Branch SDK (deep links/analytics): a single instance; identity and events stay on this machine.
package io.branch.referral;

import android.util.Log;

public class Branch {
    private static final Branch INSTANCE = new Branch();
    private String identity;

    /** The shared instance. */
    public static Branch getInstance() {
        // Never null here, while the SDK's getInstance gives null until Branch is set up.
        return INSTANCE;
    }

    /** Sets the user identity. */
    public void setIdentity(String userId) {
        identity = userId;
    }

    /** Logs a commerce event; the two callbacks may be null. */
    public void sendCommerceEvent(Object commerceEvent, Object metadata, Object callback) {
        Log.d("Branch", "commerce event " + commerceEvent + " for " + identity);
    }
}
