/*
 * Shows a picture message inside a card. bind loads the message's data string with Picasso,
 * resized to 160x210 dp and center-cropped, or shows a failure drawable when that string is empty.
 * Clicks on the card pass the last bound message to the optional onClick action, so bind must run
 * before any click can reach the lateinit message.
 */
package com.syvinix.soundsapp.ui.messenger.adapter

import android.support.annotation.LayoutRes
import android.support.v7.widget.CardView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import com.ralderio.messenger.data.sounds.SoundsMessage
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import rx.functions.Action1
import unnamed.Navigator
import unnamed.ToolbarHelper

class PictureViewHolder(
    itemView: View,
    picasso: Picasso,
    navigator: Navigator,
    onClick: Action1<SoundsMessage>?
) : MessageViewHolder(itemView, picasso, navigator) {

    companion object {
        @LayoutRes
        fun getLayout(isOutgoing: Boolean): Int {
            // Outgoing and incoming pictures use separate layouts, and callers choose one when
            // inflating.
            return if (isOutgoing) R.layout.item_chat_image_outgoing else R.layout.item_chat_image_incoming
        }
    }

    private lateinit var message: SoundsMessage

    @BindView(R.id.messageLayout)
    lateinit var cardView: CardView

    @BindView(R.id.fullImage)
    lateinit var picture: ImageView

    /**
     * The sizes are converted from dp to pixels once per holder, so the decoded bitmap matches the
     * card at any screen density.
     */
    private val pictureWidth = ToolbarHelper.dpToPx(context, 160)
    private val pictureHeight = ToolbarHelper.dpToPx(context, 210)

    init {
        // The lambda reads this.message when the click happens, so it reports whichever message
        // was bound most recently.
        cardView.setOnClickListener { onClick?.call(this.message) }
    }

    override fun bind(message: SoundsMessage) {
        super.bind(message)
        this.message = message

        if (TextUtils.isEmpty(message.message.data)) {
            // Cancelling first stops an earlier load on a recycled holder from finishing later and
            // overwriting the fail image.
            picasso.cancelRequest(picture)
            picture.setImageResource(R.drawable.ic_soundsy_fail)
        } else {
            picasso
                .load(message.message.data)
                .apply {
                    resize(pictureWidth, pictureHeight)
                    centerCrop()
                }
                .let {
                    // Skip the fade-in when a picture is already shown to avoid flicker
                    val imageLoadRequest =
                        if(picture.drawable != null) {
                            it.noFade()
                        } else {
                            it
                        }

                    imageLoadRequest.into(picture)
                }

            // Dim pictures that have no message id yet
            picture.setAlpha(if (message.message.id == null) 0.5f else 1.0f)
        }
    }
}
