/*
 * Defines the radio's broadcast action strings. Each constant's id is both the action put into
 * intents and an entry in the filter RadioBroadcastHelper registers.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

enum class RadioAction(val id: String) {
    ACTION_PLAY("com.syvinix.getsoundsapp.radio.ACTION_PLAY"),
    ACTION_STOP("com.syvinix.getsoundsapp.radio.ACTION_STOP"),
    ACTION_RESUME("com.syvinix.getsoundsapp.radio.ACTION_RESUME"),
    ACTION_PAUSE("com.syvinix.getsoundsapp.radio.ACTION_PAUSE"),
    ACTION_MUTE("com.syvinix.getsoundsapp.radio.ACTION_MUTE"),
    ACTION_UN_MUTE("com.syvinix.getsoundsapp.radio.ACTION_UN_MUTE"),
    ACTION_NEW_RADIO("com.syvinix.getsoundsapp.radio.NEW_RADIO_REQUEST"),
    ACTION_ASK_FOR_IS_RUNNING("com.syvinix.getsoundsapp.radio.ASK_FOR_IS_RUNNING"),
    ACTION_IS_RUNNING("com.syvinix.getsoundsapp.radio.IS_RUNNING"),
    ACTION_BUFFERING("com.syvinix.getsoundsapp.radio.BUFFERING");

    fun createPendingIntent(context: Context): PendingIntent {
        // The intent carries only the action and no extras, so a receiver built by
        // RadioBroadcastHelper gets null radio and track for it. With request code 0, repeated
        // calls for one constant match the same PendingIntent.
        val intent = Intent(id)
        return PendingIntent.getBroadcast(context, 0, intent, 0)
    }
}
