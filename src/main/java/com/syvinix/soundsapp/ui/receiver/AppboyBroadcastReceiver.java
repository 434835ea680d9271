/*
 * Handles the two push broadcasts from the Appboy SDK and picks the handler by intent action in
 * onReceive. A received push is only logged unless its uri extra parses to a DirectShareUri. In
 * that case the direct share service is sent a prepare request for that share. An opened push does
 * one of three things: it sends the share request to the direct share service, opens the uri with
 * a view intent, or falls back to the splash screen. Both activity paths forward the push's extra
 * bundle, tagged with its source and campaign id.
 */
package com.syvinix.soundsapp.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.appboy.Appboy;
import com.appboy.push.AppboyNotificationUtils;
import com.syvinix.soundsapp.ui.init.SplashScreenActivity;
import com.syvinix.soundsapp.ui.share.direct.DirectShareService;

import unnamed.DirectShareUri;
import unnamed.Logger;
import unnamed.UriUtils;

public class AppboyBroadcastReceiver extends BroadcastReceiver {

    private static final String logTag = Logger.tag(AppboyBroadcastReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        try {
            // Switching on a null action throws inside the try, so it ends in the error log like
            // any other failure. Unknown actions are logged and dropped.
            switch (action) {
                case "com.syvinix.getsoundsapp.intent.APPBOY_PUSH_RECEIVED":
                    handlePushReceived(context, intent);
                    break;
                case "com.syvinix.getsoundsapp.intent.APPBOY_NOTIFICATION_OPENED":
                    handlePushOpened(context, intent);
                    break;
                default:
                    Logger.warn(logTag, "Ignoring intent with unsupported action " + action);
                    break;
            }
        } catch (Exception e) {
            Logger.error(logTag, "Error while handling " + action + ", " + e, e);
        }
    }

    private void handlePushReceived(Context context, Intent intent) {
        final StringBuilder messageBuilder = new StringBuilder("Received push notification");
        // Uninstall tracking pushes are only logged. They are checked first, so their uri extra is
        // never read.
        if (AppboyNotificationUtils.isUninstallTrackingPush(intent.getExtras())) {
            messageBuilder.append(" (uninstall tracking push)");
        } else if (intent.hasExtra("uri")) {
            final String uri = intent.getStringExtra("uri");
            messageBuilder.append(" with uri=").append(uri);

            // fromUri gives null for a uri that is not a direct share, and then nothing is
            // started; only the log line records the uri.
            final DirectShareUri directShare = DirectShareUri.fromUri(UriUtils.parse(uri));
            if (directShare != null) {
                messageBuilder.append(", send prepare intent for ").append(directShare);
                context.startService(
                        DirectShareService.newIntent(context, directShare.prepareRequest()));
            }
        }

        Logger.info(logTag, messageBuilder.toString());
    }

    private void handlePushOpened(Context context, Intent intent) {
        final String uri = intent.getStringExtra("uri");
        final String cid = intent.getStringExtra("cid");
        Logger.info(logTag, "Handles push opened "  + intent + " with " + cid + " and " + uri);
        // The push may carry no extra bundle, so an empty one is made to hold the source and
        // campaign id tags. The two activity branches forward it, and the direct share branch does
        // not use it.
        Bundle extra = intent.getBundleExtra("extra");
        if (extra == null) {
            extra = new Bundle();
        }
        extra.putString("soundsapp.source", "Appboy");
        extra.putString("cid", cid);

        // Without a uri the app opens at the splash screen. SINGLE_TOP with CLEAR_TOP reuses a
        // running splash instance and drops the activities above it. NEW_TASK is needed because a
        // receiver context is not an activity.
        if (uri == null) {
            context.startActivity(new Intent(context, SplashScreenActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                              Intent.FLAG_ACTIVITY_NEW_TASK |
                              Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtras(extra));
        } else {
            final Uri soundsUri = Uri.parse(uri);
            final DirectShareUri directShare = DirectShareUri.fromUri(soundsUri);
            if (directShare != null) {
                Logger.info(logTag, "Start direct share service with " + directShare
                                 + " for campaign " + cid);
                context.startService(
                        DirectShareService.newIntent(context, directShare.shareRequest()));
                // The open is reported to Appboy with the campaign id only on this path.
                Appboy.getInstance(context).logPushNotificationOpened(cid);
            } else {
                Logger.info(logTag, "Start custom activity with " + soundsUri);
                // Any other uri goes to whatever activity handles ACTION_VIEW for it. If none
                // does, startActivity throws and onReceive logs the error.
                context.startActivity(new Intent(Intent.ACTION_VIEW, soundsUri)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtras(extra));
            }
        }
    }
}
