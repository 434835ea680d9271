/*
 * Binds a chat message that shares a YouTube video. For a MediaItem.Song it shows the title, the
 * artists or the author's name, and the preview image. A click on the card opens the in-app
 * YouTube player for that video from the conversation screen.
 */
package com.syvinix.soundsapp.ui.messenger.adapter

import android.os.Build
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import com.ralderio.messenger.data.sounds.SoundsMessage
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.youtube.YoutubePlayerActivity
import unnamed.ImageLoader
import unnamed.MediaItem
import unnamed.Navigator
import unnamed.Screen

class EventYoutubeVideoMessageViewHolder(itemView: View,
                                         picasso: Picasso,
                                         navigator: Navigator)
    : MessageViewHolder(itemView, picasso, navigator) {

    @BindView(R.id.title)
    lateinit var title: MFontTextView
    @BindView(R.id.desc)
    lateinit var desc: MFontTextView
    @BindView(R.id.previewImg)
    lateinit var previewImg: ImageView
    @BindView(R.id.play)
    lateinit var play: ImageView
    @BindView(R.id.cardView)
    lateinit var cardView: View

    private var message: SoundsMessage? = null

    init {
        // clipToOutline exists only from API 21 on, and it keeps the card's contents inside its
        // outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cardView.clipToOutline = true
        }
    }

    override fun bind(message: SoundsMessage) {
        super.bind(message)
        this.message = message

        val mediaItem = message.message.getEvent()
        if (mediaItem is MediaItem.Song) {
            play.visibility = View.VISIBLE
            title.text = mediaItem.name
            // If joinArtistNames gives null, the author's name is used, and the text is null when
            // that is missing too.
            desc.text = mediaItem.joinArtistNames()?: message.author?.name // fallback to user name if the media item does not provide artists
            ImageLoader.loadString(picasso, mediaItem.imageUri, previewImg)
            cardView.setOnClickListener {
                // The video id is the text after the last colon, so "yt:video:abc123" gives
                // "abc123". With no colon, the whole entityRef is used.
                val videoId = mediaItem.entityRef.split(":").last()
                navigator.openYoutubePlayer(videoId, Screen.CONVERSATION, YoutubePlayerActivity.Via.YOUTUBE_MESSAGE)
            }
        }
    }

    companion object

}
