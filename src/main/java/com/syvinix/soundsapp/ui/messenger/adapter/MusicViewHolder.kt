/*
 * Shows a shared track message as a card with a title, an artist and cover art. bind reads the
 * music info from the message, takes a global track id from its deeplink, and fetches the track on
 * the io scheduler. The large artwork is then loaded on the main thread, while the title and
 * artist come straight from the message. A tap on the card passes the last bound message to the
 * optional click listener. getLayoutIdForFlag picks the incoming or outgoing layout.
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
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import rx.Subscription
import rx.functions.Action1
import rx.schedulers.Schedulers
import unnamed.Navigator
import unnamed.SoundsRepository
import unnamed.loadString

class MusicViewHolder(
        itemView: View,
        picasso: Picasso,
        navigator: Navigator,
        private val soundsClient: SoundsRepository,
        private val clickListener: Action1<SoundsMessage>?
) : MessageViewHolder(itemView, picasso, navigator) {

    companion object {
        @JvmField
        val TAG = Log.tagFor(MusicViewHolder::class.java)

        @LayoutRes
        @JvmStatic
        fun getLayoutIdForFlag(isIncoming: Boolean) =
            if (isIncoming) R.layout.view_messenger_track_incoming
            else R.layout.view_messenger_track_outgoing
    }

    @BindView(R.id.view_messenger_track_cover) lateinit var cover: ImageView
    @BindView(R.id.view_messenger_track_title) lateinit var title: TextView
    @BindView(R.id.view_messenger_track_artist) lateinit var artist: TextView
    @BindView(R.id.message_card_view) lateinit var cardView: CardView

    private var message: SoundsMessage? = null

    private var trackSubscription: Subscription? = null

    init {
        // The listener reads the message field at tap time, so it always uses whatever bind stored
        // last. Before the first bind it passes null.
        this.cardView.setOnClickListener({
            clickListener?.call(message)
        })
    }

    override fun bind(message: SoundsMessage) {
        super.bind(message)
        this.message = message

        val musicInfo = message.message.getMusicInfo()
        // Sets the placeholder first, so a recycled card does not show the previous cover while
        // the fetch runs.
        cover.setImageResource(R.drawable.placeholder_default_bg_square)
        val deeplink = musicInfo?.deeplink ?: ""

        val trackId: String? = SoundsTrack.getGlobalIdFromDeeplink(deeplink)
        // Cancelling the earlier subscription and Picasso request stops a slow response for the
        // previously bound message from overwriting this cover.
        trackSubscription?.unsubscribe()
        picasso.cancelRequest(cover)
        // A null track id, for example from an empty deeplink, starts no request and leaves the
        // subscription null.
        val subscription = trackId?.let { id ->
            soundsClient.retrieveTrack2(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            { picasso.loadString(it.bigArtworkURL ?: "", cover) },
                            { Log.errorWithException(TAG, "Error while getting track from API: ${it.message}", it) })
        }
        trackSubscription = subscription
        // Without a request, the placeholder is set again after the earlier cover load was
        // cancelled.
        if (subscription == null) {
            cover.setImageResource(R.drawable.placeholder_default_bg_square)
        }

        title.text = musicInfo?.title
        artist.text = musicInfo?.artist
    }
}
