/*
 * Supplies an RxJava error callback that routes every Throwable to
 * LayerPushReceiver.onNotificationError through a method reference.
 */
package unnamed;

import com.syvinix.soundsapp.ui.messenger.LayerPushReceiver;

import rx.functions.Action1;

/**
 * The push receiver's handler of a failure to reach the conversations: it is logged.
 */
public final class ErrorHandlers {
    private ErrorHandlers() { }

    public static Action1<Throwable> create() {
        return LayerPushReceiver::onNotificationError;
    }
}
