/*
 * Each library section carries an icon, a title resource and a restriction flag, and overrides
 * navigate to open its own screen through Navigator. Every constant passes on the originating
 * Screen and a LIBRARY via marker. fromName maps a loose string back to a constant, and
 * SectionList wraps a chosen ordered list of sections.
 */
package unnamed

import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.artist.ArtistsActivity
import com.syvinix.soundsapp.ui.playlist.collection.PlaylistCollectionActivity
import com.syvinix.soundsapp.ui.tracks.TracksActivity
import java.util.Locale

/**
 * A small bit of an abstraction level for the library sections
 */
enum class LibrarySection(
        val iconRes: Int,
        val titleRes: Int,
        val restrictedToCurrentUser: Boolean
) {
    LIKES(
            iconRes = R.drawable.ic_heart_fill,
            titleRes = R.string.like_title,
            restrictedToCurrentUser = false
    ) {
        override fun navigate(navigator: Navigator, user: SoundsUser, from: Screen) {
            // The likes, plays and shares screens receive only the user's id, while the playlists
            // and artists screens receive the whole user object.
            navigator.openUserLikes(user.id, from, TracksActivity.Via.LIBRARY)
        }
    },
    PLAYS(
            iconRes = R.drawable.ic_graph,
            titleRes = R.string.like_title,
            restrictedToCurrentUser = false
    ) {
        override fun navigate(navigator: Navigator, user: SoundsUser, from: Screen) {
            navigator.openUserPlays(user.id, from, TracksActivity.Via.LIBRARY)
        }
    },
    SHARES(
            iconRes = R.drawable.ic_volume,
            titleRes = R.string.like_title,
            restrictedToCurrentUser = false
    ) {
        override fun navigate(navigator: Navigator, user: SoundsUser, from: Screen) {
            navigator.openUserShares(user.id, from, TracksActivity.Via.LIBRARY)
        }
    },
    PLAYLISTS(
            iconRes = R.drawable.ic_playlist,
            titleRes = R.string.playlist_title_plural,
            restrictedToCurrentUser = false
    ) {
        override fun navigate(navigator: Navigator, user: SoundsUser, from: Screen) {
            navigator.openUserPlaylists(user, from, PlaylistCollectionActivity.Via.LIBRARY)
        }
    },
    ARTISTS(
            iconRes = R.drawable.ic_artist,
            titleRes = R.string.artist_artists,
            restrictedToCurrentUser = false
    ) {
        override fun navigate(navigator: Navigator, user: SoundsUser, from: Screen) {
            navigator.openArtists(user, from, ArtistsActivity.Via.LIBRARY, false)
        }
    },
    /**
     * OFFLINE is the only section with restrictedToCurrentUser set to true. Its navigate ignores
     * the user argument entirely.
     */
    OFFLINE(
            iconRes = R.drawable.ic_download,
            titleRes = R.string.like_offline,
            restrictedToCurrentUser = true
    ) {
        override fun navigate(navigator: Navigator, user: SoundsUser, from: Screen) {
            navigator.openLibrary(from, TracksActivity.Via.LIBRARY)
        }
    };

    /**
     * Every constant must implement this, so adding a section forces a navigation target to be
     * written for it.
     */
    abstract fun navigate(navigator: Navigator, user: SoundsUser, from: Screen)

    class SectionList(val sections: List<LibrarySection>)

    companion object Finder {
        // The input is uppercased with Locale.US so device locales with special casing rules
        // cannot change the match. For example, "likes" becomes "LIKES" and returns LIKES, while
        // "favourites" returns null.
        fun fromName(value: String): LibrarySection? =
                enumValues<LibrarySection>().find { it.name == value.toUpperCase(Locale.US) }
    }

}
