/*
 * Bundles the receiver, message uri, context and push text into a one-argument action, so fetching
 * and notifying wait until a ConversationsProvider is passed in.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.syvinix.soundsapp.ui.messenger.LayerPushReceiver;

import rx.functions.Action1;

/**
 * What the push receiver does once the conversations are ready: fetch the pushed message and notify it.
 */
public final class NotifyHandlers {
    private NotifyHandlers() { }

    public static Action1<ConversationsProvider> create(LayerPushReceiver receiver, Uri messageId, Context context, String pushText) {
        return conversations -> LayerPushReceiver.fetchAndNotifyFor(receiver, messageId, context, pushText, conversations);
    }
}
