/*
 * Only logs incoming broadcasts at debug level: each extra is turned into a string with
 * String.valueOf, collected into a DebugBundle and printed with the intent, and nothing else is
 * done with the message.
 */
package com.syvinix.soundsapp.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.AppLog;
import unnamed.DebugBundle;

public class SoundsGcmReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = AppLog.tagOf(SoundsGcmReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugBundle extras = new DebugBundle("extras");
        Bundle bundle = intent.getExtras();
        for (String key : bundle.keySet()) {
            extras.put(key, String.valueOf(bundle.get(key)));
        }

        AppLog.debug(LOG_TAG, "Receive " + intent + " with " + extras);
    }
}
