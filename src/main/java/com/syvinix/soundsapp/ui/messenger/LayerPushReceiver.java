/*
 * Handles two broadcast actions, each of which carries its data in the intent extras. A Layer push
 * with a message id connects the conversations provider and delivers the result on the main thread
 * to a handler built from this receiver, the message id, the context and the push text.
 * fetchAndNotify, which fetchAndNotifyFor exposes, queries that message through the connected
 * Layer client and shows a notification carrying the push text. A cancel action removes
 * notifications for the conversation id. The notifier, Layer client and conversations provider are
 * filled in by injection when the receiver is constructed.
 */
package com.syvinix.soundsapp.ui.messenger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.layer.sdk.LayerClient;
import com.layer.sdk.messaging.Message;
import com.layer.sdk.query.Queryable;
import com.syvinix.soundsapp.app.SoundsApp;

import unnamed.AppComponentBuilder;
import unnamed.ConversationsProvider;
import unnamed.ErrorHandlers;
import unnamed.LayerQueries;
import unnamed.LayerQueryCallback;
import unnamed.Logger;
import unnamed.NotifyHandlers;
import unnamed.PushNotifier;
import rx.android.schedulers.AndroidSchedulers;

public class LayerPushReceiver extends BroadcastReceiver {
    static final String TAG = Logger.tagFor(LayerPushReceiver.class);

    public PushNotifier notifier;
    public LayerClient layerClient;
    public ConversationsProvider conversations;

    /**
     * Injection runs in the no-argument constructor, because that is the constructor the system
     * uses to create the receiver. SoundsApp must already hold its app component at that point.
     */
    public LayerPushReceiver() {
        super();

        AppComponentBuilder.builder().appComponent(SoundsApp.getInstance().getAppComponent()).build().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();

        // An intent without extras is ignored entirely, including a cancel intent, and nothing is
        // logged.
        if (extras != null) {
            String pushText = extras.getString("layer-push-message", null);
            Uri conversationId = extras.getParcelable("layer-conversation-id");
            Uri messageId = extras.getParcelable("layer-message-id");

            if ("com.layer.sdk.PUSH".equals(intent.getAction())) {
                Logger.info(TAG, "Received notification for: " + messageId);

                // A push without a message id is only logged, so no connection is made and no
                // notification is shown.
                if (messageId == null) {
                    Logger.error(TAG, "No message to notify");
                } else {
                    conversations.connect()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(NotifyHandlers.create(this, messageId, context, pushText), ErrorHandlers.create());
                }
            } else if ("com.syvinix.getsoundsapp.CANCEL_PUSH".equals(intent.getAction())) {
                Logger.info(TAG, "Cancelling notifications for: " + conversationId);
                // The conversation id is read from the extras whatever the action, and it is
                // passed here as read.
                notifier.cancelNotification(conversationId);
            } else {
                Logger.error(TAG, "Got unknown intent action: " + intent.getAction());
            }
        }
    }

    /**
     * Queries the message by id through layerClient.connect(). On success the result is cast to
     * Message and shown together with the push text from the broadcast. On failure the error is
     * only logged, so no notification appears.
     */
    private void fetchAndNotify(Uri messageId, Context context, String pushText, ConversationsProvider conversations) {
        LayerQueries.fetch(layerClient.connect(), messageId, new LayerQueryCallback() {
            @Override
            public void onQueried(LayerClient client, Queryable queryable) {
                Logger.info(TAG, "Pre-fetched notification content");
                notifier.showNotification(context, (Message) queryable, pushText);
            }

            @Override
            public void onQueryError(LayerClient client, Uri queryable, String error) {
                Logger.error(TAG, "Failed to fetch notification content");
            }
        });
    }

    /**
     * Logs at info level with the throwable attached. onNotificationError exposes this to code
     * outside the class.
     */
    private static void logNotificationError(Throwable throwable) {
        Logger.info(TAG, "Can't display notification: " + throwable, throwable);
    }

    public static void fetchAndNotifyFor(LayerPushReceiver receiver, Uri messageId, Context context, String pushText, ConversationsProvider conversations) {
        receiver.fetchAndNotify(messageId, context, pushText, conversations);
    }

    public static void onNotificationError(Throwable throwable) {
        logNotificationError(throwable);
    }
}
