// Stand-in for the Adjust SDK (analytics): events are only logged on this machine, nothing is sent.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    public static void trackEvent(AdjustEvent event) {
        Log.d("Adjust", "event " + event.eventToken + " " + event.callbackParameters);
    }
}
