package unnamed

import android.os.Bundle
import android.support.v4.app.Fragment
import com.syvinix.soundsapp.data.common.Via
import com.syvinix.soundsapp.ui.common.BaseActivity

fun Fragment.withArguments(action: Bundle.() -> Unit) {
    // Reuses existing arguments so earlier keys survive the edit.
    val args = arguments ?: Bundle()
    args.action()
    arguments = args
}

fun Fragment.setTrackingArgs(from: Screen, via: Via) {
    val args = arguments ?: Bundle()
    args.putString(BaseActivity.fromExtraKey(), from.trackingName)
    args.putString(BaseActivity.viaExtraKey(), via.id)
    arguments = args
}

val Fragment.from: Screen
    get() =
        arguments?.getString(BaseActivity.fromExtraKey())?.let {
            // A missing key falls back to Screen.NONE.
            Screen.fromTrackingName(it)
        } ?: Screen.NONE

/**
 * Empty string when no via was stored.
 */
val Fragment.viaId: String
    get() =
        arguments?.getString(BaseActivity.viaExtraKey()) ?: ""
