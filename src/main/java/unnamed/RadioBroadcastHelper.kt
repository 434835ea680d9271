/*
 * Connects radio playback broadcasts to a RadioCommandListener. register builds an IntentFilter
 * holding every RadioAction id and attaches the given receiver; unregister detaches it. A null
 * context makes both do nothing. createReceiver returns a receiver that matches the incoming
 * action against RadioAction ids, reads the radio, track and playing flag from the intent's
 * extras, and forwards them to the listener method for that action.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.domain.radio.RadioCommandListener

object RadioBroadcastHelper {

    fun register(context: Context?, receiver: BroadcastReceiver) {
        val intentFilter = IntentFilter()
        // map is used only for its side effect. Adding all values keeps the filter in step with
        // the enum when constants are added.
        RadioAction.values().map { intentFilter.addAction(it.id) }
        // From API 33 the export flag is passed; RECEIVER_NOT_EXPORTED keeps broadcasts from other
        // apps from reaching this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context?.registerReceiver(receiver, intentFilter)
        }
    }

    fun unregister(context: Context?, receiver: BroadcastReceiver) {
        // Must follow a matching register on the same context; the platform throws
        // IllegalArgumentException for a receiver that is not registered.
        context?.unregisterReceiver(receiver)
    }

    fun createReceiver(listener: RadioCommandListener): BroadcastReceiver {
        return object : BroadcastReceiver() {

            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                // ACTION_ASK_FOR_IS_RUNNING is in the filter but has no branch here, so this
                // receiver ignores it, as it does unknown actions. Missing extras reach the
                // listener as null.
                when {
                    action == RadioAction.ACTION_PLAY.id ->
                        listener.onTrackPlayed(extractTrack(intent))
                    action == RadioAction.ACTION_RESUME.id ->
                        listener.onTrackResumed(extractTrack(intent))
                    action == RadioAction.ACTION_PAUSE.id ->
                        listener.onTrackPaused(extractTrack(intent))
                    action == RadioAction.ACTION_STOP.id ->
                        listener.onRadioStopped(extractRadio(intent))
                    action == RadioAction.ACTION_NEW_RADIO.id ->
                        listener.onRadioStart(extractRadio(intent))
                    action == RadioAction.ACTION_UN_MUTE.id ->
                        listener.onUnmute(extractTrack(intent))
                    action == RadioAction.ACTION_MUTE.id ->
                        listener.onMute(extractTrack(intent))
                    action == RadioAction.ACTION_IS_RUNNING.id -> {
                        val radio = extractRadio(intent)
                        val track = extractTrack(intent)
                        val playing = extractIsPlaying(intent)
                        // Running is derived only from whether a radio extra is present. For
                        // example, an IS_RUNNING broadcast with a track but no radio reports not
                        // running, yet still passes the track.
                        listener.isRunning(radio != null, radio, track, playing)
                    }
                    action == RadioAction.ACTION_BUFFERING.id ->
                        listener.onBuffering(extractRadio(intent),extractTrack(intent))
                }
            }

            private fun extractRadio(intent: Intent): SoundsRadio? {
                val bundle = intent.extras
                return bundle?.getParcelable<SoundsRadio>("extra.radio")
            }

            private fun extractTrack(intent: Intent): SoundsTrack? {
                val bundle = intent.extras
                return bundle?.getParcelable<SoundsTrack>("extra.track")
            }

            private fun extractIsPlaying(intent: Intent): Boolean {
                val bundle = intent.extras
                // Falls back to false both when the intent has no extras and when the key is
                // absent.
                return bundle?.getBoolean("extra.is_playing") ?: false
            }
        }
    }

}
