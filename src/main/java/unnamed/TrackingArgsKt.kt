package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.syvinix.soundsapp.data.common.Via
import com.syvinix.soundsapp.ui.common.BaseActivity

// Helpers that store the screen a user came from and the "via" (the control used) in fragment
// arguments and intent extras, and read them back for tracking. Both travel as strings: the
// screen's tracking name and the via id.

/** The source screen and via read from a fragment's arguments. */
class TrackingArgs(val from: Screen, val via: String) {
    val trackingFrom: String get() = from.trackingName
    val trackingVia: String get() = via
    fun key(): String = trackingFrom
    fun value(): String = trackingFrom
}

/**
 * A null via is stored as "". When read back, it can't be told apart from no via at all.
 */
private fun Bundle.putFromVia(from: Screen, via: Via?) {
    putString(BaseActivity.EXTRA_FROM, from.trackingName)
    putString(BaseActivity.EXTRA_VIA, via?.id ?: "")
}

/**
 * No arguments or no stored screen give Screen.NONE.
 */
private fun Bundle?.readFrom(): Screen =
        this?.getString(BaseActivity.EXTRA_FROM)?.let { Screen.fromTrackingName(it) } ?: Screen.NONE

/**
 * No arguments or no stored via give "".
 */
private fun Bundle?.readVia(): String = this?.getString(BaseActivity.EXTRA_VIA) ?: ""

// Writing, on fragments

fun Fragment.putArgs(action: Bundle.() -> Unit) {
    // Writes into the existing arguments, so values put there earlier are kept.
    val bundle = arguments ?: Bundle()
    bundle.action()
    arguments = bundle
}

fun Fragment.setExtras(action: Bundle.() -> Unit) = putArgs(action)

fun Fragment.setTracking(from: Screen, via: Via) = putArgs { putFromVia(from, via) }

fun Fragment.initArgs(from: Screen, via: Via) = setTracking(from, via)

fun Fragment.putFromAndVia(from: Screen, via: Via) = setTracking(from, via)

fun Fragment.setScreenAndVia(from: Screen, via: Via) = setTracking(from, via)

fun putTrackingArgs(fragment: Fragment, from: Screen, via: Via) = fragment.setTracking(from, via)

fun set(fragment: Fragment, from: Screen, via: Via) = fragment.setTracking(from, via)

// Reading, on fragments

val Fragment.args: TrackingArgs get() = TrackingArgs(arguments.readFrom(), arguments.readVia())

fun Fragment.fragmentArgs(): TrackingArgs = args

fun Fragment.fragmentArgValue(): String = arguments.readVia()

fun trackingFrom(fragment: Fragment): TrackingArgs = fragment.args

val Fragment.trackingVia: String get() = arguments.readVia()

fun trackingVia(fragment: Fragment): String = fragment.trackingVia

val Fragment.screen: Screen get() = arguments.readFrom()

val Fragment.via: String get() = arguments.readVia()

fun Fragment.fromScreen(): Screen = arguments.readFrom()

fun Fragment.getTrackingFrom(): Screen = arguments.readFrom()

fun Fragment.getFrom(): Screen = arguments.readFrom()

fun Fragment.viaName(): String = arguments.readVia()

fun Fragment.getSource(): String = arguments.readVia()

/**
 * Renamed for the JVM: the via property's getter already compiles to getVia(Fragment).
 */
@JvmName("viaOf")
fun Fragment.getVia(): String = arguments.readVia()

// Intents and activities

fun Intent.addLaunchIntentExtras(from: Screen, via: Via?) {
    // Same keys and encoding as the fragment arguments, so one reader works for both.
    putExtra(BaseActivity.EXTRA_FROM, from.trackingName)
    putExtra(BaseActivity.EXTRA_VIA, via?.id ?: "")
}

fun Intent.putExtras(from: Screen, via: Via?) = addLaunchIntentExtras(from, via)

fun putIntentExtras(intent: Intent, from: Screen, via: Via?) = intent.addLaunchIntentExtras(from, via)

/** The screen this activity was opened from, Screen.NONE when not given. */
val Activity.launchSource: Screen get() = intent?.extras.readFrom()

/**
 * Renamed for the JVM: the launchSource property's getter already compiles to
 * getLaunchSource(Activity).
 */
@JvmName("launchSourceOf")
fun getLaunchSource(activity: Activity): Screen = activity.launchSource

/** Tracks a screen view with the source screen and via as given to the screen. */
fun EventTracker.trackScreenView(screen: Screen, from: Screen, via: Via?) {
    // Unlike the stored extras, a null via goes to the tracker as null rather than "".
    trackScreenView(screen, from.trackingName, via?.id, null)
}
