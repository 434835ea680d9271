/*
 * Shows a chat message whose event is a playlist as a card with its name, author and cover, and a
 * tap on the card opens a search for that author and playlist. Each bind runs the base binding
 * first, then stores the message and fills the views.
 */
package com.syvinix.soundsapp.ui.messenger.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.ralderio.messenger.data.sounds.SoundsMessage
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.ui.search.SearchActivity
import unnamed.ImageLoader
import unnamed.MediaItem
import unnamed.Navigator
import unnamed.Screen

class EventReleaseMessageViewHolder(itemView: View,
                                    picasso: Picasso,
                                    navigator: Navigator)
    : MessageViewHolder(itemView, picasso, navigator) {

    /**
     * Set by ButterKnife binding; reading these lateinit views before that binding throws.
     */
    @BindView(R.id.title)
    lateinit var title: TextView
    @BindView(R.id.artist)
    lateinit var artist: TextView
    @BindView(R.id.cover)
    lateinit var cover: ImageView
    @BindView(R.id.cardView)
    lateinit var layout: View

    /**
     * Holds the last bound message and is replaced on every bind.
     */
    private var message: SoundsMessage? = null

    override fun bind(message: SoundsMessage) {
        super.bind(message)
        this.message = message

        val mediaItem = message.message.getEvent()
        // Only playlist events fill the views and set the click listener; other event types leave
        // them as they were.
        if (mediaItem is MediaItem.Playlist) {
            title.text = mediaItem.name
            artist.text = message.author?.name
            ImageLoader.loadString(picasso, mediaItem.imageUri, cover)
            layout.setOnClickListener {
                // The query is the author name and playlist name joined by a space, so author
                // "Ana" with playlist "Mix" gives "Ana Mix".
                navigator.openSearch("${message.author?.name} ${mediaItem.name}", false, Screen.MESSENGER, SearchActivity.Via.NEW_RELEASE)
            }
        }
    }

    companion object

}
