/*
 * Reacts to broadcasts from external music players by looking up the song now playing and showing
 * a notification for it. onReceive passes a broadcast on only if the permission is granted, the
 * remote flag is on, the player reports playing and the title or artist differs from the last one.
 * fetchAndShow then cancels any earlier lookup and runs a new one on the io scheduler. The result
 * arrives on the main thread, where it is saved to prefs and shown. Injection in init needs the
 * app instance to exist when the receiver is built.
 */
package com.syvinix.soundsapp.domain.notification.musicinfo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.ui.notification.permission.NotificationPermissionFragment
import javax.inject.Inject
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import unnamed.ErrorReporter
import unnamed.MusicInfoPrefs
import unnamed.RemoteConfig
import unnamed.ShareNotifier
import unnamed.UiComponentImpl

public class MusicInfoBroadcastReceiver : BroadcastReceiver() {

	private val player: ShareNotifier

	@Inject
	lateinit var musicInfoPrefs: MusicInfoPrefs
	private var subscription: Subscription? = null

	/**
	 * These start empty, so the first broadcast with a non-empty title always triggers a lookup.
	 */
	private var lastTrack: String = ""
	private var lastArtist: String = ""

	init {
		val soundsApp = SoundsApp.getInstance()
		// This fills musicInfoPrefs, which the success callback in fetchAndShow reads.
		UiComponentImpl.builder().setComponent(soundsApp.getAppComponent()).build().inject(this)
		player = ShareNotifier(soundsApp);
	}

	public override fun onReceive(context: Context, intent: Intent?) {
		if(NotificationPermissionFragment.needsPermission(context)) {
			return
		}
		try {
			if(intent == null) {
				return
			}

			if(RemoteConfig.isExternalPlayerEnabled()) {
				// A broadcast with no "playing" extra counts as playing.
				val playing = intent.getBooleanExtra("playing", true)
				if(playing) {
					val title = intent.getStringExtra("track") ?: ""
					val artist = intent.getStringExtra("artist") ?: ""

					// For example, "Song"/"A" followed by "Song"/"B" triggers twice because the
					// artist changed, while the same pair sent twice triggers once.
					if(!TextUtils.isEmpty(title) && (title != lastTrack || artist != lastArtist)) {
						lastTrack = title
						lastArtist = artist

						fetchAndShow(context, title, artist)
					}
				}
			}
		} catch(e: Exception) {
			// An exception while reading the intent ends handling of that broadcast with no
			// lookup.
			return
		}
	}

	private fun fetchAndShow(context: Context, title: String, artist: String) {
		// Dropping the earlier subscription means only the latest song's result reaches the
		// notification.
		subscription?.unsubscribe()
		subscription = player.searchTracks(title, artist)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({
				// A null result leaves the prefs and notification untouched.
				if(it != null) {
					musicInfoPrefs.saveLastTrack(it)
					player.showNotification(context, it)
				}
			}, ErrorLogger)
	}

	private object ErrorLogger : Action1<Throwable> {
		override fun call(e: Throwable) {
			Log.error(TAG, "Error in service NotificationMusicListener while searching for song: ${R.string.generic_error_music}, ${e.message}", e)
			ErrorReporter.report(e)
		}
	}

	companion object {
		private val TAG = Log.makeTag(MusicInfoBroadcastReceiver::class.java)
	}
}
