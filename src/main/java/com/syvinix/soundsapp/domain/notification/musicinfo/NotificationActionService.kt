/*
 * Handles taps on the two buttons of the share notification: one likes a track and the other
 * starts a radio from that track. The companion object builds explicit intents aimed at this
 * receiver, each carrying an action string and the track as a parcelable extra. onReceive first
 * removes the notification. It then gets the sounds and statistics clients from the app component
 * and reads the track back. For a known action it records a statistics event and starts the
 * matching repository request on the io scheduler.
 */
package com.syvinix.soundsapp.domain.notification.musicinfo

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import rx.schedulers.Schedulers
import unnamed.Screen
import unnamed.ShareNotifier

class NotificationActionService : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // The notification is cancelled before any early return, so it goes away even when the
        // track extra is missing or the clients cannot be reached.
        notificationManager?.cancel(ShareNotifier.notificationId)

        // The receiver returns quietly if the application context is not a SoundsApp.
        val soundsRepository = (context?.applicationContext as? SoundsApp)?.appComponent?.soundsClient() ?: return
        val eventTracker = (context?.applicationContext as? SoundsApp)?.appComponent?.statisticsClient() ?: return
        // Without a track extra, nothing is tracked and no request is sent.
        val track = intent?.extras?.getParcelable<SoundsTrack>(INTENT_EXTRA_TRACK) ?: return
        // An unknown or null action matches neither branch and does nothing. In both branches the
        // event is recorded before the request starts.
        when (intent?.action) {
            ACTION_LIKE -> {
                eventTracker.trackRegisterEvent(RegisterActionEventFactory.instance.musicLiked(track, Screen.OUTSIDE_PLAYER_NOTIFICATION))
                // subscribe() is given no callbacks, so neither the result nor an error is handled
                // here, and onReceive returns without waiting for the request.
                soundsRepository.likeTrack(track).subscribeOn(Schedulers.io()).subscribe()
            }
            ACTION_ADD_TO_RADIO -> {
                eventTracker.trackRegisterEvent(RegisterActionEventFactory.instance.radioTrackAdded(track, Screen.OUTSIDE_PLAYER_NOTIFICATION))
                soundsRepository.startRadioFromTrack(track).subscribeOn(Schedulers.io()).subscribe()
            }
        }

    }

    companion object {
        /**
         * The action string chosen here decides which branch runs in onReceive. The track is
         * stored under the same key that onReceive reads it from.
         */
        fun createLikeIntent(context: Context, track:SoundsTrack): Intent {
            val intent = Intent(context, NotificationActionService::class.java)
            intent.action = ACTION_LIKE
            intent.putExtra(INTENT_EXTRA_TRACK, track)
            return intent
        }

        fun createAddToRadioIntent(context: Context, track:SoundsTrack): Intent {
            val intent = Intent(context, NotificationActionService::class.java)
            intent.action = ACTION_ADD_TO_RADIO
            intent.putExtra(INTENT_EXTRA_TRACK, track)
            return intent
        }

        /**
         * These keys are private, so intents for this receiver have to come from the two factory
         * methods.
         */
        private val ACTION_LIKE = "com.syvinix.soundsapp.domain.notification.musicinfo.ACTION_LIKE"
        private val ACTION_ADD_TO_RADIO = "com.syvinix.soundsapp.domain.notification.musicinfo.ACTION_ADD_TO_RADIO"
        private val INTENT_EXTRA_TRACK = "extra.track"
    }
}
