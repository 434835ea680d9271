package unnamed

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.syvinix.soundsapp.data.common.Via
import com.syvinix.soundsapp.ui.common.BaseActivity

/*
 * Where a screen was opened from (a Screen, stored by its tracking name) and through what (a Via,
 * stored by its id), kept in a fragment's arguments or an intent's extras.
 */

/** Runs the action on the fragment's arguments, creating them when missing. */
fun Fragment.putArguments(action: Bundle.() -> Unit) {
    // Reuses existing arguments so earlier keys survive; setting them back attaches a newly made
    // bundle.
    val args = arguments ?: Bundle()
    args.action()
    arguments = args
}

/**
 * Same as putArguments under another name, as is withArgs.
 */
fun Fragment.updateArguments(action: Bundle.() -> Unit) = putArguments(action)

fun Fragment.withArgs(action: Bundle.() -> Unit) = putArguments(action)

/**
 * The Screen is stored by tracking name and the Via by id; reading back goes through
 * Screen.fromTrackingName.
 */
fun Fragment.setNavigationArgs(from: Screen, via: Via) = putArguments {
    putString(BaseActivity.EXTRA_FROM, from.trackingName)
    putString(BaseActivity.EXTRA_VIA, via.id)
}

fun Fragment.putScreenArgs(from: Screen, via: Via) = setNavigationArgs(from, via)

fun Fragment.setOrigin(from: Screen, via: Via) = setNavigationArgs(from, via)

fun Fragment.put(from: Screen, via: Via) = setNavigationArgs(from, via)

/** The screen this fragment was opened from; Screen.NONE when none was stored. */
fun Fragment.sourcePlatform(): Screen =
        arguments?.getString(BaseActivity.EXTRA_FROM)?.let { Screen.fromTrackingName(it) } ?: Screen.NONE

/**
 * Same as sourcePlatform, as are originScreen and getScreen.
 */
fun Fragment.fromScreenArg(): Screen = sourcePlatform()

fun Fragment.originScreen(): Screen = sourcePlatform()

fun Fragment.getScreen(): Screen = sourcePlatform()

/** The id of the Via this fragment was opened through; empty when none was stored. */
fun Fragment.viaArg(): String = arguments?.getString(BaseActivity.EXTRA_VIA) ?: ""

/**
 * Same as viaArg, as is getSourceName.
 */
fun Fragment.originVia(): String = viaArg()

fun Fragment.getSourceName(): String = viaArg()

/** The tag the fragment was added under, else its class name. */
fun Fragment.fragmentTag(): String = tag ?: javaClass.simpleName

/**
 * Writes the same keys as the fragment version and returns the intent, so calls can chain.
 */
fun Intent.put(from: Screen, via: Via): Intent {
    putExtra(BaseActivity.EXTRA_FROM, from.trackingName)
    putExtra(BaseActivity.EXTRA_VIA, via.id)
    return this
}

fun putLaunchExtras(intent: Intent, from: Screen, via: Via): Intent = intent.put(from, via)
