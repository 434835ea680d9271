// Stand-in for the Leanplum SDK (analytics/remote variables): nothing leaves the machine; a content update ends at once with the defaults.
package com.leanplum;

import android.util.Log;

import com.leanplum.callbacks.VariablesChangedCallback;

import java.util.Map;

public class Leanplum {
    private static final String TAG = "Leanplum";

    public static void setDeviceId(String deviceId) {
        Log.d(TAG, "device " + deviceId);
    }

    public static void setUserId(String userId) {
        Log.d(TAG, "user " + userId);
    }

    public static void setUserAttributes(Map<String, ?> attributes) {
        Log.d(TAG, "attributes " + attributes);
    }

    public static void track(String event) {
        Log.d(TAG, "track " + event);
    }

    public static void track(String event, double value, String info) {
        Log.d(TAG, "track " + event + " " + value + " " + info);
    }

    /** There is no server to fetch from: the variables stay at their defaults and the callback hears so now. */
    public static void forceContentUpdate(VariablesChangedCallback callback) {
        if (callback != null) {
            callback.variablesChanged();
        }
    }

    public static void removeVariablesChangedHandler(VariablesChangedCallback callback) {
    }
}
