/*
 * Extracts single-track ids from app-scheme and web links and builds fan-page URLs. Both parsers
 * use find, so the link may sit anywhere inside the text, and they return null when nothing
 * matches.
 */
package unnamed

import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.data.user.SoundsUser
import java.util.Locale
import java.util.regex.Pattern

object DeepLinkParser {

    /**
     * Group 1 is the source name and group 2 the id, which runs up to the first tab, space, slash
     * or ampersand.
     */
    private val TRACK_PATTERN =
        Pattern.compile("exampleapp://track/(spotify|soundcloud)/([^\t /&]+)")

    private val WEB_PATTERN =
        Pattern.compile("http(?:s)?://(?:www.)?(?:site.example|app.example)/(sp|sc)/([^\t /&]+)")

    @JvmStatic
    fun parseTrackId(text: String): TrackSetId? {
        val matcher = TRACK_PATTERN.matcher(text)

        if (!matcher.find()) {
            return null
        }

        val source = matcher.group(1)
        val id = matcher.group(2)

        // The source is uppercased with Locale.US, e.g. "soundcloud" becomes "SOUNDCLOUD", before
        // the Source lookup.
        return TrackSetId.newSingleTrack(Source.fromString(source.toUpperCase(Locale.US)), id)
    }

    @JvmStatic
    fun parseWebTrackId(text: String): TrackSetId? {
        val matcher = WEB_PATTERN.matcher(text)

        if (!matcher.find()) {
            return null
        }

        val source = matcher.group(1)
        val id = matcher.group(2)

        // Only "sp" or "sc" can match group 1, so anything other than "sp" is SoundCloud.
        return if (source.equals("sp", ignoreCase = true)) {
            TrackSetId.newSingleTrack(Source.SPOTIFY, id)
        } else {
            TrackSetId.newSingleTrack(Source.SOUNDCLOUD, id)
        }
    }

    fun buildFanUrl(payingUserId: SoundsUser, targetUser: SoundsUser): String {
        // A non-empty username gives websiteUrl + "name/fan?id=42". Otherwise the numeric path
        // websiteUrl + "id/<id>/fan?id=42" is used.
        return if (!targetUser.username.isNullOrEmpty()) {
            AppConfig.websiteUrl + targetUser.username + "/fan?id=" + payingUserId.intId
        } else {
            AppConfig.websiteUrl + "id/" + targetUser.id + "/fan?id=" + payingUserId.intId
        }
    }

}
