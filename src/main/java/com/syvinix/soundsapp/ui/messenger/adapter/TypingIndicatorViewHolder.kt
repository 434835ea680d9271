/*
 * Shows a typing indicator row for a chat. When the event says someone is typing and its user id
 * matches one of the given users, that user's avatar is loaded in rounded form, and the avatar and
 * card fade in. Every other case fades both out.
 */
package com.syvinix.soundsapp.ui.messenger.adapter

import android.support.annotation.LayoutRes
import android.view.View
import android.widget.ImageView

import butterknife.BindView

import com.eyalbira.loadingdots.LoadingDots
import com.ralderio.messenger.data.sounds.SoundsMessengerUser
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R

import unnamed.BaseViewHolder
import unnamed.TypingEvent
import unnamed.loadRoundedImage

open class TypingIndicatorViewHolder(view: View,
									 private val picasso: Picasso,
									 private val users: List<SoundsMessengerUser>) : BaseViewHolder<TypingEvent>(view) {

	@BindView(R.id.avatar)
	lateinit var avatar: ImageView
	@BindView(R.id.card_view)
	lateinit var cardView: View
	@BindView(R.id.loadingDots)
	lateinit var loadingDots: LoadingDots

	init {
		// Starts hidden so a new row shows nothing until a matching typing event is bound.
		setAvatarVisible(false)
	}

	override fun bind(typingEvent: TypingEvent) {
		if (typingEvent?.isTyping == true) {
			// Takes the first user with a matching id; an unknown id falls through to hiding.
			val user = users.firstOrNull { it.id == typingEvent.userId }
			if (user != null) {
				picasso.loadRoundedImage(user.profilePictureUrl, avatar)
				setAvatarVisible(true)
				return
			}
		}

		setAvatarVisible(false)
	}

	private fun setAvatarVisible(visible: Boolean) {
		// Only alpha is animated, so hidden views still take up their layout space.
		avatar.animate().alpha(if (visible) 1f else 0f)
		cardView.animate().alpha(if (visible) 1f else 0f)
	}

	companion object {
		@LayoutRes
		fun getLayoutRes() = R.layout.message_received_text
	}
}
