package unnamed

import android.content.Intent
import com.syvinix.soundsapp.data.common.Via
import com.syvinix.soundsapp.ui.common.BaseActivity

/**
 * Uses the same keys as Fragment.setTrackingArgs, so both carry tracking data identically.
 */
fun Intent.putTrackingExtras(from: Screen, via: Via) {
    putExtra(BaseActivity.fromExtraKey(), from.trackingName)
    putExtra(BaseActivity.viaExtraKey(), via.id)
}

/** The same helper under the names activities call it by, as `IntentExtras.name(intent, ...)`. */
object IntentExtras {
    fun putSource(intent: Intent, from: Screen, via: Via) = intent.putTrackingExtras(from, via)
    fun putSourceAndVia(intent: Intent, from: Screen, via: Via) = intent.putTrackingExtras(from, via)
}
