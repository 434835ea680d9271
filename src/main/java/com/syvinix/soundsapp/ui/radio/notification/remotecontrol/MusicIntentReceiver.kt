package com.syvinix.soundsapp.ui.radio.notification.remotecontrol

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.KeyEvent
import unnamed.RadioAction

/**
 * Media buttons (headset, lock screen, car) for the radio: pause, play and stop become the radio
 * commands the radio player service listens to; play/pause and the headset hook pause while music
 * plays and resume otherwise.
 */
class MusicIntentReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_MEDIA_BUTTON) {
            return
        }
        val event = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return
        if (event.action != KeyEvent.ACTION_DOWN) {
            return
        }
        val command = when (event.keyCode) {
            KeyEvent.KEYCODE_MEDIA_PAUSE -> RadioAction.ACTION_MUTE
            KeyEvent.KEYCODE_MEDIA_PLAY -> RadioAction.ACTION_UN_MUTE
            KeyEvent.KEYCODE_MEDIA_STOP -> RadioAction.ACTION_STOP
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_HEADSETHOOK -> {
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                if (audioManager.isMusicActive) RadioAction.ACTION_MUTE else RadioAction.ACTION_UN_MUTE
            }
            else -> return
        }
        context.sendBroadcast(Intent(command.id).setPackage(context.packageName))
    }
}
