/*
 * Listens to notifications posted by other apps and tries to match each media notification to a
 * song. When it finds one, it saves the track and shows its own notification. The first
 * notification received records, once, that listener access was granted. After that, the
 * remote-config switch decides whether any matching happens. Only notifications backed by a media
 * session, with a non-empty title and text, pass the checks. A pair identical to the last one
 * accepted is skipped. A lookup runs on the io scheduler and its result arrives on the main
 * thread. Each new lookup cancels the one before it, and errors are logged and reported.
 */
package com.syvinix.soundsapp.domain.notification.musicinfo

import android.annotation.TargetApi
import android.app.Notification
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import unnamed.ErrorReporter
import unnamed.EventTracker
import unnamed.MusicInfoPrefs
import unnamed.RemoteConfig
import unnamed.ShareNotifier

@TargetApi(21)
class NotificationMusicListener : NotificationListenerService() {

    /**
     * Holds the lookup in flight so that a newer notification can cancel it.
     */
    private var subscription: Subscription? = null
    /**
     * Lazy, so the application context is read on first use rather than while the service is being
     * constructed.
     */
    private val musicInfoPrefs: MusicInfoPrefs by lazy {
        (this.applicationContext as SoundsApp).appComponent.musicInfoPrefs()
    }
    private val musicLookupInfoHelper: ShareNotifier by lazy {
        ShareNotifier(this.applicationContext as SoundsApp)
    }
    private val statisticsClient: EventTracker by lazy {
        (this.applicationContext as SoundsApp).appComponent.statisticsClient()
    }

    /**
     * The last pair that was accepted. It starts empty, so the first non-empty pair always gets
     * through the duplicate check.
     */
    private var lastTitle = ""
    private var lastText = ""

    override fun onNotificationPosted(sbn: StatusBarNotification?, rankingMap: NotificationListenerService.RankingMap?) {
        super.onNotificationPosted(sbn, rankingMap)

        // Getting any notification means access was granted. The stored flag means the event is
        // sent only once.
        if (!musicInfoPrefs.isNotificationPermissionGranted()) {
            musicInfoPrefs.setNotificationPermissionGranted()
            statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance.notificationsListenerPermissionGranted())
        }

        // The permission step above runs before this switch, so it is recorded even when the
        // feature is off.
        if (!RemoteConfig.isExternalPlayerEnabled()) {
            return
        }

        // A null notification is ignored, and so is any notification from this package.
        if (sbn != null && sbn.packageName != "com.syvinix.getsoundsapp") {
            // take the notification extras
            val extras = sbn.notification.extras
            // Only notifications tied to a media session are treated as player notifications.
            if (extras[Notification.EXTRA_MEDIA_SESSION] == null) {
                return
            }

            // take its title and text
            val title = extras.getString(Notification.EXTRA_TITLE) ?: extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()
            val text = extras.getString(Notification.EXTRA_TEXT) ?: extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()

            // dismiss empty notifications
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(text)) {
                return
            }

            // do not process the same event twice
            if (title == lastTitle && text == lastText) {
                return
            }

            // These are stored before the lookup runs, so if the lookup fails, the same pair is
            // not tried again until a different one arrives.
            lastTitle = title ?: ""
            lastText = text ?: ""

            lookupSong(title, text)
        }
    }

    private fun lookupSong(title: String?, text: String?) {
        // Cancelling the earlier lookup stops a slow result for an old song from overwriting the
        // saved track or the notification.
        subscription?.unsubscribe()
        subscription = musicLookupInfoHelper.searchTracks(title.orEmpty(), text.orEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ track: SoundsTrack? ->
                    if (track != null) {
                        // A null track means no match was found, so nothing is saved or shown.
                        musicInfoPrefs.saveLastTrack(track)
                        musicLookupInfoHelper.showNotification(this, track)
                    }
                }, ErrorLogger.instance)
    }

    private class ErrorLogger : Action1<Throwable> {
        override fun call(throwable: Throwable?) {
            logError(throwable!!)
        }

        fun logError(throwable: Throwable) {
            // Logs the failure locally and then sends it to ErrorReporter.
            Log.error(TAG, "Error in service NotificationMusicListener while searching for song: 2131231536, " + throwable.message, throwable)
            ErrorReporter.report(throwable)
        }

        companion object {
            val instance = ErrorLogger()
        }

    }

    companion object {
        private val TAG = Log.makeLogTag(NotificationMusicListener::class.java)
    }

}
