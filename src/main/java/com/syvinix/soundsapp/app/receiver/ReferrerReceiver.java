/*
 * Fans each referrer broadcast out to the Tapstream and Adjust receivers, in that order, creating
 * a fresh instance of each for every broadcast.
 */
package com.syvinix.soundsapp.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;

import unnamed.AppLog;

/**
 * Forwards referrer intents to the Tapstream and Adjust receivers.
 */
public class ReferrerReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = AppLog.tagOf(ReferrerReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.debug(LOG_TAG, "Received referrer intent: " + intent);
        forwardToReceiver(new com.tapstream.sdk.ReferrerReceiver(), context, intent);
        forwardToReceiver(new AdjustReferrerReceiver(), context, intent);
    }

    /**
     * Catches and logs any Exception, so a failure in the first receiver does not stop the intent
     * from reaching the second, and no exception leaves onReceive.
     */
    private void forwardToReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
        try {
            receiver.onReceive(context, intent);
        } catch (Exception e) {
            AppLog.log(LOG_TAG, "Error with " + receiver.getClass().getName() + " receiver: " + e, e);
        }
    }
}
