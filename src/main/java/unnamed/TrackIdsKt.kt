/*
 * Pulls music track ids out of messenger messages and builds track sets of a user's plays, likes
 * or shares from playlist items.
 */
package unnamed

import com.ralderio.messenger.data.sounds.SoundsMessage
import com.ralderio.messenger.data.sounds.SoundsMimeType
import com.syvinix.soundsapp.data.multimedia.ShareId
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.data.music.model.TrackSetId.TrackSetType
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserData
import com.syvinix.soundsapp.data.user.SoundsUser
import org.json.JSONObject

fun SoundsMessage.getMusicTrackId(): String? {
    // Any failure collapses to null: a non-music message, a data payload without a string
    // deeplink, a failing id lookup, or an empty id.
    val musicTrackId = this.takeIf { it.message.mimeType == SoundsMimeType.MUSIC }
            ?.runCatching {
                JSONObject(this.message.data).get("deeplink") as String
            }
            ?.mapCatching {
                SoundsTrack.getGlobalIdFromDeeplink(it)
            }
            ?.getOrNull()
            ?.takeIf { it.isNotEmpty() }

    return musicTrackId
}

/**
 * Messages without a track id are skipped; an empty or trackless list gives an empty string.
 */
fun List<SoundsMessage>.joinTrackIds(): String = this
        .mapNotNull { msg -> msg.getMusicTrackId() }
        .joinToString(",")

fun SoundsTrack.toShareId() = ShareId.create(this)


fun buildTrackSet(playlistItems: List<SoundsUserData.PlaylistItem>?,
                  user: SoundsUser,
                  trackSetType: TrackSetType): TrackSet {
    // Only plays, likes and shares are supported; any other type throws before the track list is
    // read.
    val id = when (trackSetType) {
        TrackSetType.PLAYS -> TrackSetId.newPlays(user.id)
        TrackSetType.LIKES -> TrackSetId.newLikes(user.id)
        TrackSetType.SHARES -> TrackSetId.newShares(user.id)
        else -> throw RuntimeException("TrackSetType not supported")
    }

    // A null item list gives an empty set; items without a track or with an invalid track are
    // dropped.
    return TrackSet(id, (playlistItems ?: listOf())
            .mapNotNull { it.track }
            .filter { it.isValid }
    )
}
