/*
 * Builds the media-style notification for the playing radio track and keeps the remote control
 * client and media button receiver registered with the audio manager. Both controls are created
 * and registered lazily on first use, and reading the client first registers the receiver
 * component it targets. createNotification builds the notification, adds at most one play-state
 * action through addActions, then pushes the track metadata to the client. registerControls and
 * unregisterControls refresh or withdraw those same two objects.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.RemoteControlClient
import android.support.v4.app.NotificationCompat
import android.support.v4.media.session.MediaSessionCompat
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.home.HomeActivity
import com.syvinix.soundsapp.ui.radio.notification.remotecontrol.MusicIntentReceiver
import javax.inject.Inject

/**
 * Builds the Radio Notification and keeps the media button receiver and
 * the remote control client registered
 */
class RadioNotificationManager @Inject constructor(private val context: Context) {

    private val audioManager by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Registration runs once, inside the initialiser, the first time the component is read; later
     * reads return the same component.
     */
    private val mediaButtonReceiverComponent by lazy {
        val componentName = ComponentName(context, MusicIntentReceiver::class.java)
        MediaButtonRegistry.register(audioManager, componentName)
        componentName
    }

    private val remoteControlClientCompat by lazy {
        // Reading mediaButtonReceiverComponent here forces its registration before the client
        // itself is registered.
        val intent = Intent(Intent.ACTION_MEDIA_BUTTON).apply {
            component = mediaButtonReceiverComponent
        }
        RemoteControlClientCompat(
                PendingIntent.getBroadcast(context, 0, intent, 0)).apply {
            RemoteControlRegistry.register(audioManager, this)
        }
    }

    /**
     * Hands the remote control client and the media button receiver to the audio manager
     */
    fun registerControls() {
        // On a first call both lazy properties initialise here, so each object is registered and
        // then refreshed.
        RemoteControlRegistry.refresh(audioManager, remoteControlClientCompat)
        MediaButtonRegistry.refresh(audioManager, mediaButtonReceiverComponent)
    }

    /**
     * Takes the remote control client and the media button receiver back from the audio manager
     */
    fun unregisterControls() {
        // If nothing has read the lazy properties yet, this still runs their initialisers,
        // registering both objects just before unregistering them.
        RemoteControlRegistry.unregister(audioManager, remoteControlClientCompat)
        MediaButtonRegistry.unregister(audioManager, mediaButtonReceiverComponent)
    }

    /**
     * Creates the Radio notification
     */
    fun createNotification(radio: SoundsRadio?, track: SoundsTrack, action: RadioAction,
                           mediaSessionCompat: MediaSessionCompat, bitmap: Bitmap?): Notification {
        // Tapping opens HomeActivity with the radio, which may be null. Request code 0 with
        // FLAG_UPDATE_CURRENT makes each new notification update the extras of the same pending
        // intent.
        val pendingIntent = TaskStackBuilder.create(context)
                .addNextIntent(HomeActivity.newIntent(context, radio, NavigationSource.NOTIFICATIONS, HomeActivity.Via.NOTIFICATION))
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)

        // A null artist becomes an empty string, and the large icon bitmap may be null.
        val notificationBuilder = NotificationCompat.Builder(context, "radio_player")
                .setSmallIcon(R.drawable.ic_radio_notification)
                .setContentTitle(track.title)
                .setContentInfo(track.album)
                .setContentText(track.artistName ?: "")
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(Notification.CATEGORY_TRANSPORT)
                .setContentIntent(pendingIntent)
                .setLargeIcon(bitmap)
                .setShowWhen(false)

        // Compact view index 0 is the single action addActions may add. The cancel button and
        // swiping the notification away both send ACTION_STOP, and sound and vibration are cleared
        // so updates stay silent.
        return addActions(notificationBuilder, action)
                .setStyle(android.support.v4.media.app.NotificationCompat.MediaStyle()
                        .setShowActionsInCompactView(0)
                        .setMediaSession(mediaSessionCompat.sessionToken)
                        .setShowCancelButton(true)
                        .setCancelButtonIntent(RadioAction.ACTION_STOP.createPendingIntent(context)))
                .setDeleteIntent(RadioAction.ACTION_STOP.createPendingIntent(context))
                .setSound(null)
                .setVibrate(LongArray(0))
                .build()
                // Updates the metadata of the remote control client
                .also {
                    updateMetadata(track, bitmap)
                }
    }

    /**
     * Adds the pause, play or stop action matching the given radio action
     */
    private fun addActions(builder: NotificationCompat.Builder, action: RadioAction): NotificationCompat.Builder {
        // Declared without values; each branch below assigns all three before use, or returns
        // early.
        val title: String
        val icon: Int
        val actionPendingIntent: PendingIntent
        // Example: ACTION_PAUSE adds the pause icon and title with an intent that sends
        // ACTION_UN_MUTE, while ACTION_STOP adds a stop action that sends ACTION_STOP.
        when (action) {
            RadioAction.ACTION_NEW_RADIO, RadioAction.ACTION_PLAY, RadioAction.ACTION_RESUME -> {
                // pause description
                title = context.getString(R.string.radio_notification_action_resume)
                icon = R.drawable.ic_radio_notification_action_resume
                actionPendingIntent = RadioAction.ACTION_MUTE.createPendingIntent(context)
            }
            RadioAction.ACTION_PAUSE -> {
                // play description
                title = context.getString(R.string.radio_notification_action_pause)
                icon = R.drawable.ic_radio_notification_action_pause
                actionPendingIntent = RadioAction.ACTION_UN_MUTE.createPendingIntent(context)
            }
            RadioAction.ACTION_STOP -> {
                // stop description
                title = context.getString(R.string.radio_notification_action_stop)
                icon = R.drawable.ic_radio_notification_action_stop
                actionPendingIntent = RadioAction.ACTION_STOP.createPendingIntent(context)
            }
            else -> {
                // Any other action leaves the builder with no action added.
                return builder
            }
        }
        return builder.addAction(
                icon,
                title,
                actionPendingIntent)
    }

    /**
     * Updates the Remote Control Client with the track information (artist, album, title, bitmap)
     */
    private fun updateMetadata(track: SoundsTrack, bitmap: Bitmap?) {
        remoteControlClientCompat.run {
            // playing state
            setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING)
            // The state is always set to playing and the flags to 0, whatever action the
            // notification was built for.
            setTransportControlFlags(0)

            // Artist and album fall back to empty strings when null; the title is passed as it is,
            // and the bitmap may be null.
            editMetadata(true)
                    .putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, track.artistName ?: "")
                    .putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, track.album ?: "")
                    .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, track.title)
                    .putBitmap(RemoteControlClientCompat.METADATA_KEY_ARTWORK, bitmap)
                    .apply()
        }
    }

    companion object
}
