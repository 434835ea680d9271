package unnamed

import android.content.ComponentName
import android.media.AudioManager

/**
 * Registers the receiver of the headset and lock screen media buttons with the audio manager.
 */
object MediaButtonRegistry {

    @JvmStatic
    fun register(audioManager: AudioManager, receiver: ComponentName) {
        audioManager.registerMediaButtonEventReceiver(receiver)
    }

    @JvmStatic
    fun unregister(audioManager: AudioManager, receiver: ComponentName) {
        audioManager.unregisterMediaButtonEventReceiver(receiver)
    }

    /** Registers the receiver again, so media buttons come back to it after another app's. */
    @JvmStatic
    fun refresh(audioManager: AudioManager, receiver: ComponentName) {
        audioManager.unregisterMediaButtonEventReceiver(receiver)
        audioManager.registerMediaButtonEventReceiver(receiver)
    }
}
