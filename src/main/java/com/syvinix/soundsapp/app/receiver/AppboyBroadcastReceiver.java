/*
 * Routes push broadcasts by their action: a received push is only logged, with a note when it is
 * an uninstall tracking push, while an opened notification starts an activity. onReceive compares
 * the action string and sends the intent to logPushReceived or handlePushOpened; any other action
 * is logged and dropped. For an opened notification, the push's "extra" bundle is tagged with the
 * source and the "cid" value and passed to whichever activity is started.
 */
package com.syvinix.soundsapp.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.appboy.push.AppboyNotificationUtils;
import com.syvinix.soundsapp.ui.init.SplashScreenActivity;

import unnamed.AppLog;

/**
 * Handles Appboy push notification events.
 */
public class AppboyBroadcastReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = AppLog.tagOf(AppboyBroadcastReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.syvinix.getsoundsapp.intent.APPBOY_PUSH_RECEIVED")) {
            logPushReceived(intent);
        } else if (action.equals("com.syvinix.getsoundsapp.intent.APPBOY_NOTIFICATION_OPENED")) {
            handlePushOpened(context, intent);
        } else {
            AppLog.log(LOG_TAG, "Ignoring intent with unsupported action " + action);
        }
    }

    private void logPushReceived(Intent intent) {
        AppLog.log(LOG_TAG, "Received push notification " +
                (AppboyNotificationUtils.isUninstallTrackingPush(intent.getExtras()) ?
                        " (uninstall tracking push)" : ""));
    }

    private void handlePushOpened(Context context, Intent intent) {
        String uri = intent.getStringExtra("uri");
        String cid = intent.getStringExtra("cid");
        AppLog.debug(LOG_TAG, "Handles push opened " + intent + " with " + cid + " and " + uri);

        // A missing "extra" bundle is replaced with an empty one, so the two tags below can always
        // be added.
        Bundle extra = intent.getBundleExtra("extra");
        if (extra == null) {
            extra = new Bundle();
        }
        extra.putString("soundsapp.source", "Appboy");
        extra.putString("cid", cid);

        if (uri != null) {
            // With a "uri", the activity that resolves it for ACTION_VIEW is started;
            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtras(extra));
        } else {
            // Without a "uri", the splash screen opens; CLEAR_TOP with SINGLE_TOP reuses a splash
            // instance already at the top of the task instead of stacking another.
            context.startActivity(new Intent(context, SplashScreenActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtras(extra));
        }
    }
}
