// Stand-in for Appboy's notification helpers (push): tells the silent uninstall-tracking push from a shown one.
package com.appboy.push;

import android.os.Bundle;

public class AppboyNotificationUtils {
    public static final String UNINSTALL_TRACKING_KEY = "appboy_uninstall_tracking";

    public static boolean isUninstallTrackingPush(Bundle extras) {
        return extras != null && extras.containsKey(UNINSTALL_TRACKING_KEY);
    }
}
