// Stand-in for the Appboy (Braze) SDK (push/analytics): one instance per app; opened pushes are only logged here.
package com.appboy;

import android.content.Context;
import android.util.Log;

public class Appboy {
    private static Appboy instance;

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }

    /**
     * Only writes the open to logcat, whereas the Appboy SDK records it with Braze.
     */
    public void logPushNotificationOpened(String campaignId) {
        Log.d("Appboy", "push opened " + campaignId);
    }
}
