/*
 * Finds a track for a title and artist, and shows it in a low-importance share notification.
 * searchTracks runs one lowercased query against two sources, merges the results with
 * TrackSetMerger and reduces them to a single track with ArtistTrackMatcher. showNotification then
 * builds the notification with a share content intent and one action for each NotificationAction
 * that the login state allows. Dependencies and the channel are resolved lazily on first use.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.domain.notification.musicinfo.NotificationAction
import rx.Observable

class ShareNotifier(private val soundsApp: SoundsApp) {

    private val authPrefsLazy = lazy { soundsApp.getAppComponent().authenticationPrefs() }
    private val trackSetResolverLazy = lazy { soundsApp.getAppComponent().trackSetResolver() }
    /**
     * The channel is created the first time the manager is needed, so it exists before any notify
     * call on it.
     */
    private val notificationManagerLazy = lazy {
        val notificationManager = soundsApp.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val context = soundsApp as Context
        SystemUtils.createNotificationChannel(
                context,
                soundsApp.getString(R.string.share),
                CHANNEL_ID,
                notificationManager,
                NotificationManagerCompat.IMPORTANCE_LOW)

        notificationManager
    }

    private val authenticationPrefs: ProfileStore
        get() = authPrefsLazy.value

    private val trackSetResolver: TrackSetRepository
        get() = trackSetResolverLazy.value

    private val notificationManager: NotificationManager
        get() = notificationManagerLazy.value

    fun searchTracks(title: String, artist: String): Observable<SoundsTrack?> {
        // The artist comes first, so artist "Muse" and title "Uprising" give the query "muse
        // uprising".
        val query = ("$artist $title").toLowerCase()
        val spotifyId = TrackSetId.newSearch(Source.SPOTIFY, query)
        val soundsId = TrackSetId.newSearch(Source.SOUNDS, query)

        // zip waits for one TrackSet from each source. TrackSetMerger appends the Sounds tracks
        // after the Spotify tracks, so a matching Spotify track is picked before a matching Sounds
        // track.
        return Observable
                .zip(
                        trackSetResolver.loadTrackSets(spotifyId),
                        trackSetResolver.loadTrackSets(soundsId),
                        TrackSetMerger)
                .map(ArtistTrackMatcher(artist))
    }

    fun showNotification(context: Context, soundsTrack: SoundsTrack) {

        val resources = soundsApp.resources

        val actions = NotificationAction.loadActions()

        val builder = NotificationCompat.Builder(soundsApp, CHANNEL_ID)
                .setContentTitle(soundsApp.resources.getString(R.string.share_notification_title))
                .setContentText("${soundsTrack.artistName} - ${soundsTrack.title}")
                .setContentIntent(NotificationAction.getShareAction(context)
                        .createPendingIntent(context, soundsTrack))
                .setAutoCancel(true)
                // no sound and no vibration
                .setSound(null)
                .setVibrate(longArrayOf())
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(resources.getColor(R.color.primary))

        // map is used only for its side effect; actions that buildAction rejects add nothing.
        actions.map { action -> buildAction(action, soundsTrack)?.let(builder::addAction) }

        // Because the ID is fixed, each new share notification replaces the previous one.
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    private fun buildAction(action: NotificationAction, track: SoundsTrack): NotificationCompat.Action? {
        // Actions that need login are dropped for logged-out users, and all other actions are
        // built.
        if (!action.loginRequired || authenticationPrefs.isLoggedIn) {
            return NotificationCompat.Action.Builder(
                    action.icon,
                    action.title,
                    action.createPendingIntent(soundsApp, track))
                    .build()
        }

        return null
    }

    companion object {
        private val CHANNEL_ID = "Share"
        private val NOTIFICATION_ID = 5312

        val notificationId: Int
            get() = ShareNotifier.NOTIFICATION_ID
    }
}
