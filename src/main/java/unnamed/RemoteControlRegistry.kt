package unnamed

import android.media.AudioManager

/**
 * Registers the remote control client with the audio manager.
 */
object RemoteControlRegistry {

    @JvmStatic
    fun register(audioManager: AudioManager, client: RemoteControlClientCompat) {
        audioManager.registerRemoteControlClient(client)
    }

    @JvmStatic
    fun unregister(audioManager: AudioManager, client: RemoteControlClientCompat) {
        audioManager.unregisterRemoteControlClient(client)
    }

    /** Registers the client again, so it is the one the system shows after another app's. */
    @JvmStatic
    fun refresh(audioManager: AudioManager, client: RemoteControlClientCompat) {
        audioManager.unregisterRemoteControlClient(client)
        audioManager.registerRemoteControlClient(client)
    }
}
