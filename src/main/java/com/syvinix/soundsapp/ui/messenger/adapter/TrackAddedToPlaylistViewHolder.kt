/*
 * Shows a chat message about a shared track as a card, with the title and artist taken from the
 * message's music info and the cover artwork fetched separately. On each bind, a global track id
 * is pulled from the music info's deeplink and the track is requested on the IO scheduler, with
 * the result delivered on the main thread. The returned Subscription is held in a field so the
 * next bind can cancel it before starting another. Clicks on the card pass the most recently bound
 * message to the optional listener.
 */
package com.syvinix.soundsapp.ui.messenger.adapter

import android.support.annotation.LayoutRes
import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.ralderio.messenger.data.sounds.SoundsMessage
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.Navigator
import unnamed.SoundsRepository
import unnamed.loadImage

class TrackAddedToPlaylistViewHolder(itemView: View, picasso: Picasso, navigator: Navigator,
									 private val soundsClient: SoundsRepository,
									 private val clickListener: Action1<SoundsMessage>?) : MessageViewHolder(itemView, picasso, navigator) {
	@BindView(R.id.card_view)
	lateinit var cardView: CardView
	@BindView(R.id.cover)
	lateinit var cover: ImageView
	@BindView(R.id.track)
	lateinit var title: TextView
	@BindView(R.id.artist)
	lateinit var artist: TextView
	@BindView(R.id.playlist)
	lateinit var text: TextView

	private var currentMessage: SoundsMessage? = null
	private var trackSubscription: Subscription? = null

	init {
		// The lambda reads currentMessage when the click happens, so it reports the last bound
		// message rather than a fixed one; a click before any bind passes null.
		cardView.setOnClickListener { clickListener?.call(currentMessage) }
	}

	override fun bind(message: SoundsMessage) {
		super.bind(message)

		this.currentMessage = message
		trackSubscription?.unsubscribe()
		trackSubscription = null

		text.text = context.getString(R.string.shared_a_track_from)

		val musicInfo = message.message.getMusicInfo()
		// A missing deeplink is passed as an empty string instead of null; when no id comes back,
		// no request is made.
		val globalId = SoundsTrack.getGlobalIdFromDeeplink(musicInfo?.deeplink ?: "")
		val success = if (globalId == null) {
			false
		} else {
			// The subscription is kept and cancelled on the next bind, so a reply for an earlier
			// message cannot load its artwork into a recycled cover.
			trackSubscription = soundsClient.retrieveTrack2(globalId)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe({
						// Only a successful reply sets the cover, using the track's big artwork
						// URL.
						picasso.loadImage(it.bigArtworkURL, cover)
					}, {
						// Failures are only logged.
						Log.e(TAG, "Error while getting track from API: ${it.message}", it)
					})

			true
		}

		// Only the no-id case sets the placeholder here; in the other case the cover is left to
		// the request's success callback.
		if (!success) {
			this.cover.setImageResource(R.drawable.message_video_youtube)
		}

		title.text = musicInfo?.title
		artist.text = musicInfo?.artist
	}

	companion object {
		@JvmField
		val TAG: String = Log.tag(TrackAddedToPlaylistViewHolder::class.java)
		@LayoutRes
		@JvmStatic fun getLayoutRes(isIncomingMessage: Boolean) = if (isIncomingMessage) {
			R.layout.message_received_track_added_to_playlist
		} else {
			R.layout.message_sent_track_added_to_playlist
		}
	}
}
