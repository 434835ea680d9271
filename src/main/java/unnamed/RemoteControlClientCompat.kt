package unnamed

import android.app.PendingIntent
import android.media.RemoteControlClient

/**
 * The lock screen remote control client of the radio player, sending its buttons to the given
 * media button intent.
 */
class RemoteControlClientCompat(mediaButtonIntent: PendingIntent) : RemoteControlClient(mediaButtonIntent) {

    /**
     * This is kept as a field so Java reads it as RemoteControlClientCompat.METADATA_KEY_ARTWORK,
     * without going through Companion.
     */
    companion object {
        /** Metadata key of the artwork bitmap. */
        @JvmField
        val METADATA_KEY_ARTWORK = RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK
    }
}
