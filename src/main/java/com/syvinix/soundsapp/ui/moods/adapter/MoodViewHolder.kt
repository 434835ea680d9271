/*
 * Binds one mood-status row in a list: a loading item shows skeleton text filled with random
 * names, while a success item fills in the cover, emoji, relative time, title and artist, and
 * wires up click and like handlers. The bound SoundsStatus is kept in a field, so the listeners
 * and updateLikeViews read the same object. Like toggles change that object's likeCount in place
 * and then notify MoodListener, which means bind must set status before updateLikeViews runs.
 */
package com.syvinix.soundsapp.ui.moods.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.like.LikeButton
import com.like.OnLikeListener
import com.squareup.picasso.Picasso
import com.vanniktech.emoji.EmojiTextView
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsStatus
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.recyclerview.listener.MoodListener
import unnamed.ArtistItems
import unnamed.CommonViewHolder
import unnamed.DateFormatter
import unnamed.RandomNames
import unnamed.formatCount
import unnamed.load
import unnamed.parseDate

class  MoodViewHolder(view: View, private val picasso: Picasso, private val moodListener: MoodListener) : CommonViewHolder<ArtistItems<SoundsStatus>>(view){

	companion object {
		val layout = R.layout.layout_mood_item_preview
	}

	@BindView(R.id.cover) lateinit var cover: ImageView

	@BindView(R.id.mood) lateinit var mood: EmojiTextView

	@BindView(R.id.title) lateinit var title: MFontTextView

	@BindView(R.id.artist) lateinit var artist: MFontTextView

	@BindView(R.id.userMoodLayout) lateinit var userMoodLayout: View

	@BindView(R.id.elapseTime) lateinit var elapseTime: MFontTextView

	@BindView(R.id.like) lateinit var like: LikeButton

	@BindView(R.id.likeCount) lateinit var likeCount: TextView

	/**
	 * Only a Success bind sets this field, and updateLikeViews and the listeners read it, so
	 * calling them before the first Success bind would throw an uninitialized-property error.
	 */
	private lateinit var status: SoundsStatus

	init {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			// clipToOutline only exists from API 21, so older devices skip this step and draw the
			// cover unclipped.
			cover.clipToOutline = true
		}
	}

	override fun bind(dataViewHolder: ArtistItems<SoundsStatus>) {
		if (dataViewHolder is ArtistItems.Loading) {
			// Placeholder content while the item is loading
			cover.setImageResource(R.drawable.background_shadow_circle)
			elapseTime.setTextOrSkeleton(true, false, RandomNames.randomElapsedTime())
			title.setTextOrSkeleton(true, false, RandomNames.randomArtistAndBand())
			artist.setTextOrSkeleton(true, false, RandomNames.randomFullName())
			// Clearing the listener stops a recycled holder from sending a stale status while it
			// shows placeholders.
			userMoodLayout.setOnClickListener(null)
		} else if (dataViewHolder is ArtistItems.Success) {
			status = dataViewHolder.data
			picasso.load(status.track.bigArtworkURL, cover)
			mood.text = status.emoji
			elapseTime.setTextOrSkeleton(false, false, DateFormatter.timeAgo(status.date.parseDate()))
			title.setTextOrSkeleton(false, false, status.track.title)
			artist.setTextOrSkeleton(false, false, status.track.artistName)
			updateLikeViews(status.isLiked)
			userMoodLayout.setOnClickListener(object : View.OnClickListener {
				override fun onClick(view: View?) {
					moodListener.onMoodClick(status)
				}
			})
			like.setOnLikeListener(object : OnLikeListener {
				override fun liked(likeButton: LikeButton?) {
					// The count changes locally first so the shown number updates at once; for
					// example, 4 becomes 5 before onLikeClick receives this same status object.
					status.likeCount += 1
					updateLikeViews(true)
					moodListener.onLikeClick(status)
				}

				override fun unLiked(likeButton: LikeButton?) {
					status.likeCount -= 1
					updateLikeViews(false)
					moodListener.onUnLikeClick(status)
				}
			})
		}
	}

	private fun updateLikeViews(liked: Boolean) {
		likeCount.text = formatCount(status.likeCount, "0")
		like.isLiked = liked
		if (liked) {
			likeCount.setTextColor(context.resources.getColor(R.color.md_red_500))
		} else {
			likeCount.setTextColor(context.resources.getColor(R.color.light_font))
		}
	}

}
