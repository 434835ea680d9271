package com.syvinix.soundsapp.ui.radio.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.user.SoundsUser
import rx.functions.Action1
import unnamed.CommonViewHolder
import unnamed.RadioListener
import unnamed.loadRoundedImage

/**
 * One listener of a radio: avatar and name, dimmed while the user is not listening. A tap hands
 * the user to the click action when there is one.
 */
class RadioListenerViewHolder(itemView: View,
                              private val picasso: Picasso,
                              private val onListenerClick: Action1<SoundsUser>?)
    : CommonViewHolder<RadioListener>(itemView) {

    private val avatar: ImageView = itemView.findViewById(R.id.avatar)
    private val name: TextView = itemView.findViewById(R.id.name)

    override fun bind(item: RadioListener) {
        val user = item.soundsUser
        picasso.loadRoundedImage(user.profilePicture, avatar)
        name.text = user.name
        // A user who is not listening is shown at half opacity. Alpha is set on every bind because
        // rows are reused.
        itemView.alpha = if (item.isListening) 1f else 0.5f
        // The listener is always set, so a tap with no action does nothing instead of reaching the
        // view.
        itemView.setOnClickListener { onListenerClick?.call(user) }
    }

    companion object {
        @JvmField
        val layout: Int = R.layout.item_radio_listener
    }
}
