/*
 * Builds https share links on LINK_HOST for invites, playlists and tracks, and remembers one deep
 * link the app was opened with. Each create method wraps its URI building in
 * Observable.fromCallable, so nothing is built until the observable is subscribed, and it is built
 * again on each subscription. initBranchSession writes the opening link into the companion's
 * lastDeepLink, and getBranchDeepLink reads and clears it. A session must therefore run before the
 * link can be read, and only the first read after it sees the link. getInviteLink serves
 * FriendSearchSource by filling createInviteLink from the signed-in profile.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.data.music.model.Track
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import rx.Observable

/**
 * Stand-in for the deep-link service: builds share links locally and reads a deep link the app
 * was opened with. No service is called.
 */
open class BranchLinkManager(private val context: Context,
                             private val prefs: SoundsPrefs,
                             private val eventTracker: EventTracker) : FriendSearchSource {

    /** Starts a session: keeps the deep link of the opening intent, if it is one of ours. */
    open fun initBranchSession(activity: Activity?): Observable<Unit> = Observable.fromCallable {
        // A null activity or an intent without data leaves any previously stored link untouched.
        val data = activity?.intent?.data
        // A link on any other host is ignored, so lastDeepLink keeps whatever it held before.
        if (data != null && data.host == LINK_HOST) {
            lastDeepLink = data.getQueryParameter("deeplink") ?: data.toString()
        }
        Unit
    }

    /** A link inviting to the app, tagged with where it is shared. */
    @JvmOverloads
    open fun createInviteLink(campaign: String, channel: String, feature: String?, share: ShareApp,
                              tags: List<String> = emptyList()): Observable<String> = Observable.fromCallable {
        // Parameters appear in the order appended, and Uri.Builder encodes their values. A null
        // feature becomes an empty value rather than being dropped, so the feature key is always
        // present. Each tag becomes its own repeated tag parameter: tags a and b give tag=a&tag=b.
        Uri.Builder().scheme("https").authority(LINK_HOST).path("invite")
                .appendQueryParameter("campaign", campaign)
                .appendQueryParameter("channel", channel)
                .appendQueryParameter("feature", feature ?: "")
                .appendQueryParameter("share", share.shareName)
                .apply { tags.forEach { appendQueryParameter("tag", it) } }
                .build().toString()
    }

    /** A link opening the playlist in the app. */
    open fun createPlaylistLink(playlist: SoundsPlaylist): Observable<String> = Observable.fromCallable {
        Uri.Builder().scheme("https").authority(LINK_HOST).path("playlist")
                .appendQueryParameter("deeplink", "sounds://playlist/" + playlist.id)
                .build().toString()
    }

    /** A link opening the track in the app, tagged with the app it is shared to. */
    open fun createShareLink(track: SoundsTrack, app: ShareApp): Observable<String> = Observable.fromCallable {
        trackLink(track.getDeeplink(context), app)
    }

    /**
     * The Track overload required by FriendSearchSource; it yields the same shape of link as the
     * SoundsTrack overload above.
     */
    override fun createShareLink(track: Track, app: ShareApp): Observable<String> = Observable.fromCallable {
        trackLink(track.getDeeplink(context), app)
    }

    /**
     * Shared by both createShareLink overloads. A null deeplink is sent as an empty parameter, not
     * omitted.
     */
    private fun trackLink(deeplink: String?, app: ShareApp): String =
        Uri.Builder().scheme("https").authority(LINK_HOST).path("track")
                .appendQueryParameter("deeplink", deeplink ?: "")
                .appendQueryParameter("share", app.shareName)
                .build().toString()

    /** As the find-friends section asks it: the signed-in profile's id and username, by SMS. */
    override fun getInviteLink(campaign: String): Observable<String> {
        // Reads the profile from the app singleton, not from the constructor's prefs.
        val profile = SoundsApp.getInstance().appComponent.authenticationPrefs().profile
        // The profile id fills the channel parameter and the username fills the feature parameter.
        // Without a profile, both are sent empty.
        return createInviteLink(campaign, profile?.id ?: "", profile?.username, ShareApp.SMS)
    }

    companion object {
        /** Host of the app's share links. */
        @JvmField var LINK_HOST = "sounds.app.link"

        /**
         * Lives in the companion, so one value is shared by every instance. Volatile makes a write
         * from the thread that ran initBranchSession's callable visible to a reader on another
         * thread.
         */
        @Volatile private var lastDeepLink: String? = null

        /** The deep link the app was opened with, once; null when there is none. */
        @JvmStatic
        fun getBranchDeepLink(activity: Activity?): String? {
            // The link is read and then cleared, so a second call returns null until a new session
            // stores another link. The activity argument is not consulted.
            val link = lastDeepLink
            lastDeepLink = null
            return link
        }

        /** True for an app link (not a web address), which the system can route back to the app. */
        @JvmStatic
        fun isResolvableDeepLink(link: String): Boolean {
            // A string with no scheme, such as a bare path, counts as not resolvable.
            val scheme = Uri.parse(link).scheme ?: return false
            return scheme != "http" && scheme != "https"
        }
    }
}
