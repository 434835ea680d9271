package com.syvinix.soundsapp.ui.radio.notification.remotecontrol

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.KeyEvent
import unnamed.RadioAction

/**
 * Turns the media buttons (headset, lock screen) and the audio becoming noisy (headphones
 * unplugged) into radio commands: pausing a radio mutes it, playing unmutes it.
 */
class MusicIntentReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = when (intent.action) {
            // Unplugging the headphones mutes the radio instead of stopping it.
            AudioManager.ACTION_AUDIO_BECOMING_NOISY -> RadioAction.ACTION_MUTE
            Intent.ACTION_MEDIA_BUTTON -> {
                val event = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
                // Only key down counts, so a press (down then up) sends one command.
                if (event == null || event.action != KeyEvent.ACTION_DOWN) null else actionFor(event.keyCode)
            }
            else -> null
        }
        // The command is rebroadcast under the action's id. Other intents and keys send nothing.
        action?.let { context.sendBroadcast(Intent(it.id)) }
    }

    private fun actionFor(keyCode: Int): RadioAction? = when (keyCode) {
        KeyEvent.KEYCODE_MEDIA_PAUSE -> RadioAction.ACTION_MUTE
        KeyEvent.KEYCODE_MEDIA_PLAY -> RadioAction.ACTION_UN_MUTE
        KeyEvent.KEYCODE_MEDIA_STOP -> RadioAction.ACTION_STOP
        else -> null
    }
}
