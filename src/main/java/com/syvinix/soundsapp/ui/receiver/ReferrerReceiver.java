/*
 * Passes one install referrer broadcast to the Tapstream and then the Adjust SDK receivers by
 * calling their onReceive directly.
 */
package com.syvinix.soundsapp.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;

import unnamed.Logger;

public class ReferrerReceiver extends BroadcastReceiver {

    private static final String logTag = Logger.tag(ReferrerReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info(logTag, "Received referrer intent: " + intent);
        dispatchToReceiver(new com.tapstream.sdk.ReferrerReceiver(), context, intent);
        dispatchToReceiver(new AdjustReferrerReceiver(), context, intent);
    }

    /**
     * Each SDK runs in its own try, so an exception in the first does not keep the second from
     * seeing the intent.
     */
    private void dispatchToReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
        try {
            receiver.onReceive(context, intent);
        } catch (Exception e) {
            Logger.error(logTag, "Error with "+ receiver.getClass().getName() + " receiver: " + e, e);
        }
    }
}
