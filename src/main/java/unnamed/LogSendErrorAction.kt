/*
 * Message-posting error callback: logs the error text under the chat view's tag, then reports the
 * throwable.
 */
package unnamed

import android.util.Log
import com.syvinix.soundsapp.ui.messenger.ChatViewFragment
import rx.functions.Action1

internal object LogSendErrorAction : Action1<Throwable> {
    override fun call(t: Throwable) {
        Log.d(ChatViewFragment.logTag, "Error while posting message: " + t.message)
        ErrorReporter.report(t)
    }
}
