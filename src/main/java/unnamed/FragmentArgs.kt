/*
 * Extension helpers that store and read a fragment's tracking data, meaning the screen it was
 * opened from and a via id, in its arguments bundle under the keys BaseActivity gives. Writes
 * reuse the existing bundle and reads fall back to defaults, so the calls need no set order. The
 * object repeats the same four operations under many names, and each one forwards in a single line
 * to an extension.
 */
package unnamed

import android.os.Bundle
import android.support.v4.app.Fragment
import com.syvinix.soundsapp.data.common.Via
import com.syvinix.soundsapp.ui.common.BaseActivity

fun Fragment.withArguments(action: Bundle.() -> Unit) {
    // Reusing the current bundle keeps any keys already set. Assigning it back matters only when a
    // fresh Bundle was made here.
    val args = arguments ?: Bundle()
    args.action()
    arguments = args
}

fun Fragment.setTrackingArgs(from: Screen, via: Via) {
    val args = arguments ?: Bundle()
    // Only the Screen's trackingName and the Via's id are stored, so a read rebuilds the Screen
    // from that name.
    args.putString(BaseActivity.fromExtraKey(), from.trackingName)
    args.putString(BaseActivity.viaExtraKey(), via.id)
    arguments = args
}

val Fragment.from: Screen
    get() =
        arguments?.getString(BaseActivity.fromExtraKey())?.let {
            // A missing bundle or key yields Screen.NONE. What an unknown name maps to is decided
            // by Screen.fromTrackingName.
            Screen.fromTrackingName(it)
        } ?: Screen.NONE

val Fragment.viaId: String
    get() =
        arguments?.getString(BaseActivity.viaExtraKey()) ?: ""

/**
 * The same helpers under the names fragments call them by, as `FragmentArgs.name(fragment, ...)`.
 */
object FragmentArgs {
    // Arguments bundle edits.
    fun withArguments(fragment: Fragment, action: Bundle.() -> Unit) = fragment.withArguments(action)
    /**
     * Each of these forwards unchanged, so every name edits the same bundle in the same way.
     */
    fun putArguments(fragment: Fragment, action: Bundle.() -> Unit) = fragment.withArguments(action)
    fun withArgs(fragment: Fragment, action: Bundle.() -> Unit) = fragment.withArguments(action)
    fun editArguments(fragment: Fragment, action: Bundle.() -> Unit) = fragment.withArguments(action)
    fun populate(fragment: Fragment, action: Bundle.() -> Unit) = fragment.withArguments(action)
    fun build(fragment: Fragment, action: Bundle.() -> Unit) = fragment.withArguments(action)

    // Stores the screen the fragment is opened from and the via.
    fun setTrackingArgs(fragment: Fragment, from: Screen, via: Via) = fragment.setTrackingArgs(from, via)
    /**
     * Every name here writes both values, and none stores one without the other.
     */
    fun setFromAndVia(fragment: Fragment, from: Screen, via: Via) = fragment.setTrackingArgs(from, via)
    fun setOrigin(fragment: Fragment, from: Screen, via: Via) = fragment.setTrackingArgs(from, via)
    fun setArgs(fragment: Fragment, from: Screen, via: Via) = fragment.setTrackingArgs(from, via)
    fun put(fragment: Fragment, from: Screen, via: Via) = fragment.setTrackingArgs(from, via)
    fun putArgs(fragment: Fragment, from: Screen, via: Via) = fragment.setTrackingArgs(from, via)
    fun putScreen(fragment: Fragment, from: Screen, via: Via) = fragment.setTrackingArgs(from, via)
    fun putScreenArgs(fragment: Fragment, from: Screen, via: Via) = fragment.setTrackingArgs(from, via)
    fun putFrom(fragment: Fragment, from: Screen, via: Via) = fragment.setTrackingArgs(from, via)
    fun putOrigin(fragment: Fragment, from: Screen, via: Via) = fragment.setTrackingArgs(from, via)
    fun putSource(fragment: Fragment, from: Screen, via: Via) = fragment.setTrackingArgs(from, via)
    fun putSourceAndVia(fragment: Fragment, from: Screen, via: Via) = fragment.setTrackingArgs(from, via)
    fun attach(fragment: Fragment, from: Screen, via: Via) = fragment.setTrackingArgs(from, via)

    // The screen the fragment was opened from.
    fun from(fragment: Fragment): Screen = fragment.from
    fun getFrom(fragment: Fragment): Screen = fragment.from
    fun getOrigin(fragment: Fragment): Screen = fragment.from
    fun origin(fragment: Fragment): Screen = fragment.from
    fun getSource(fragment: Fragment): Screen = fragment.from
    fun sourceOf(fragment: Fragment): Screen = fragment.from
    fun of(fragment: Fragment): Screen = fragment.from
    /**
     * args and getArgs return the stored Screen, the same as from, not the bundle.
     */
    fun args(fragment: Fragment): Screen = fragment.from
    fun getArgs(fragment: Fragment): Screen = fragment.from
    fun getCurrentScreenFromArgs(fragment: Fragment): Screen = fragment.from

    // The stored via id.
    fun viaId(fragment: Fragment): String = fragment.viaId
    fun getViaId(fragment: Fragment): String = fragment.viaId
    fun via(fragment: Fragment): String = fragment.viaId
    fun getVia(fragment: Fragment): String = fragment.viaId
    fun viaOf(fragment: Fragment): String = fragment.viaId
    fun viaName(fragment: Fragment): String = fragment.viaId
    fun getViaLabel(fragment: Fragment): String = fragment.viaId
    fun getSourceLabel(fragment: Fragment): String = fragment.viaId
    /**
     * getCurrentPositionFromArgs also returns the via id string, the same as viaId.
     */
    fun getCurrentPositionFromArgs(fragment: Fragment): String = fragment.viaId
}
