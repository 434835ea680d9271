/*
 * Shows a feed notification that a user liked a playlist: the avatar, a title naming both user and
 * playlist, and a preview of the playlist's recent track artworks. Like the other feed holders, it
 * hands its views and Picasso to BaseFeedViewHolder through the overridden getters and supplies
 * buildTitle and buildNameArgs. For FeedPlaylistLiked items, show adds the preview images and
 * wires the avatar, title and preview to three separate click actions.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.facebook.R
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.feed.FeedData.Companion.FeedPlaylistLiked
import com.syvinix.soundsapp.data.feed.IFeedNotification
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.ui.common.view.UserImageView
import com.syvinix.soundsapp.ui.playlist.view.PlaylistPreviewView
import rx.functions.Action1
import unnamed.BaseFeedViewHolder

class PlaylistLikeNotificationViewHolder(
    itemView: View,
    picasso: Picasso,
    onSoundsUserClick: Action1<Any>?,
    onElementClick: Action1<Any>?,
    onSelectUserClick: Action1<Any>?) : BaseFeedViewHolder(itemView, onSoundsUserClick, onElementClick, onSelectUserClick) {

    /** The avatar view. */
    @BindView(R.id.avatar_view) lateinit var avatar: UserImageView
    /** The title view. */
    @BindView(R.id.title) lateinit var title: TextView
    /** The playlist preview. */
    @BindView(com.syvinix.soundsapp.R.id.playlist_preview) lateinit var playlistPreview: PlaylistPreviewView
    /** The picasso. */
    private val picasso: Picasso

    override fun getTitleView(): TextView {
        return title
    }

    override fun getUserImageView(): UserImageView {
        return avatar
    }

    override fun getNameTextView(): TextView = title

    override fun getPicasso(): Picasso {
        return picasso
    }

    override fun buildTitle(notif: IFeedNotification): String? {
        val user = notif.feedUser
        var playlist: SoundsPlaylist? = null
        // Only FeedPlaylistLiked carries a playlist; for any other notification playlist stays
        // null and the title falls back to "".
        if(notif is FeedPlaylistLiked) {
            playlist = notif.feedPlaylist
        }
        // Both names are needed, so a user with no playlist, or the reverse, also gives "".
        return if (user != null && playlist != null) {
            context.getString(R.string.playlist_like_notification_text, user.name, playlist.name)
        } else ""
    }


    override fun buildNameArgs(notif: IFeedNotification): Array<String>? {
        val user = notif.feedUser
        var playlist: SoundsPlaylist? = null
        if(notif is FeedPlaylistLiked) {
            playlist = notif.feedPlaylist
        }
        // The array length varies: two entries (user name, playlist name) when both are known,
        // otherwise one empty string.
        return if (user != null && playlist != null) {
            arrayOf(user.name, playlist.name)
        } else arrayOf("")
    }



    init {
        // The property has no initializer, so this init block is its one required assignment.
        this.picasso = picasso
    }

    override fun show(item: Any?, packedStyle: Boolean, shouldShowAvatar: Boolean, firstInGroup: Boolean, canExpand: Boolean) {
        super.show(item, packedStyle, shouldShowAvatar, firstInGroup, canExpand)
        // Other item types get only the base binding, with no preview images or extra click
        // handlers.
        if(item is FeedPlaylistLiked){
            val playlist = item.feedPlaylist
            // With a null playlist, setPicturesUrls is not called and the preview is left
            // unchanged.
            if(playlist != null) {
                // MAX_PICTURES is passed as the cap on how many artwork URLs the preview takes
                // from lastTrackArtworks.
                playlistPreview.setPicturesUrls(picasso, playlist.lastTrackArtworks, MAX_PICTURES)
            }
            // Each tap target calls its own action: avatar to objectClickAction, title to
            // onElementClick, preview to selectClickAction. Each is invoked with ?., so a null
            // action makes that tap do nothing.
            avatar.setOnClickListener { v -> objectClickAction?.call(item) }
            title.setOnClickListener{ v -> onElementClick?.call(item)}
            playlistPreview.setOnClickListener{ v -> selectClickAction?.call(item)}
        }
    }

    companion object {
        /** The max number of pictures. */
        @JvmField val MAX_PICTURES = 100

        /** The resource id exposed by this holder. */
        val placeholderResId = R.layout.li_notif_playlist_liked

        /** The log tag. */
        @JvmField val TAG = Log.tag(FollowNotificationViewHolder::class.java)
    }

}
