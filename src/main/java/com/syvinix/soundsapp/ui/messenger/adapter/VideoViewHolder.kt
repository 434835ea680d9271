/*
 * Shows a video message as a thumbnail card. An empty data field, or data without media content,
 * gets the placeholder image and a hidden play icon. Media content gets its thumbnail loaded with
 * Picasso, a visible play icon, and a card click listener. That listener gives the holder's
 * optional listener a VideoData built from the content's actor and thumbnail URL.
 */
package com.syvinix.soundsapp.ui.messenger.adapter

import android.support.annotation.LayoutRes
import android.support.v7.widget.CardView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import butterknife.BindView

import com.ralderio.messenger.data.sounds.SoundsMessage
import com.ralderio.messenger.data.sounds.SoundsMessageData
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.common.VideoData

import rx.functions.Action1

import unnamed.Navigator

class VideoViewHolder(itemView: View, picasso: Picasso, navigator: Navigator,
					  private val clickListener: Action1<VideoData>?) : MessageViewHolder(itemView, picasso, navigator) {
	@BindView(R.id.card_view)
	lateinit var cardView: CardView
	@BindView(R.id.picture)
	lateinit var picture: ImageView
	@BindView(R.id.play)
	lateinit var play: ImageView

	private var currentMessage: SoundsMessage? = null

	override fun bind(message: SoundsMessage) {
		super.bind(message)

		this.currentMessage = message

		// An empty data field means there is no video to show, so the placeholder is set, the
		// play icon is hidden and any earlier click listener is cleared.
		if (TextUtils.isEmpty(message.message.data)) {
			picture.setImageResource(R.drawable.message_video_youtube)
			play.visibility = View.GONE
			cardView.setOnClickListener(null)
			return
		}

		val mediaContent = message.message.getMediaContent()
		if (mediaContent != null) {
			// fit() sizes the load to the picture's bounds, and centerCrop() fills them by
			// cropping any overflow; the placeholder shows until the thumbnail arrives.
			var request = picasso.load(mediaContent.getThumbnailUrl())
					.placeholder(R.drawable.message_video_youtube)
					.fit()
					.centerCrop()

			// No fade when a picture is already shown
			if (picture.drawable != null) {
				request = request.noFade()
			}

			request.into(picture)

			play.visibility = View.VISIBLE
			// A new listener is made on each bind, holding this bind's media content, so a
			// recycled card never reports an earlier video.
			cardView.setOnClickListener(VideoClickListener(mediaContent, this))
		} else {
			picture.setImageResource(R.drawable.message_video_youtube)
			play.visibility = View.GONE
			// Replaces any listener from an earlier bind with one that does nothing, so a click on
			// this card reports nothing.
			cardView.setOnClickListener(object : View.OnClickListener {
				override fun onClick(v: View?) {
				}
			})
		}
	}

	/**
	 * Keeps the holder so that clickListener is read when the click happens; if that listener is
	 * null, the click does nothing.
	 */
	private class VideoClickListener(private val mediaContent: SoundsMessageData.MediaContent,
							   private val holder: VideoViewHolder) : View.OnClickListener {
		override fun onClick(v: View?) {
			holder.clickListener?.call(VideoData(mediaContent.getActor(), mediaContent.getThumbnailUrl()))
		}
	}

	companion object {
		@LayoutRes
		fun getLayoutRes(isIncomingMessage: Boolean) = if (isIncomingMessage) {
			R.layout.message_received_video
		} else {
			R.layout.message_sent_video
		}
	}
}
