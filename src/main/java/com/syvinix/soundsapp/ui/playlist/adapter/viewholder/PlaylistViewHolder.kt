/*
 * Binds a SoundsPlaylist into a list row showing artwork previews, the owner's name and avatar, a
 * like heart with count, liker thumbnails and an unseen-tracks marker. bind copies the playlist's
 * values into fields, then passes them to bindLikes, bindOwner and the views in turn. A tap on the
 * row layout hands the bound playlist to the optional click callback.
 */
package com.syvinix.soundsapp.ui.playlist.adapter.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail
import com.syvinix.soundsapp.ui.common.view.UserImageView
import com.syvinix.soundsapp.ui.playlist.view.PlaylistPreviewView

import kotlin.jvm.JvmField

import rx.functions.Action
import rx.functions.Action1

import unnamed.BaseViewHolder
import unnamed.ImageLoader
import unnamed.SystemUtils
import unnamed.ToolbarHelper

class PlaylistViewHolder(itemView: View, private val picasso: Picasso, onPlaylistClicked: Action?)
    : BaseViewHolder<SoundsPlaylist>(itemView) {

    @BindView(R.id.sp_playlist_item_layout_playlist_preview)
    lateinit var playlistPreview: PlaylistPreviewView

    @BindView(R.id.sp_playlist_item_layout_user_name)
    lateinit var userNameTxt: TextView

    @BindView(R.id.sp_playlist_item_layout_sounds_user_thumbnail)
    lateinit var soundsUserThumbnail: SoundsUserThumbnail

    @BindView(R.id.sp_playlist_item_layout_image)
    lateinit var avatarImageView: UserImageView

    @BindView(R.id.sp_playlist_item_layout_like_heart)
    lateinit var likeHeartView: ImageView

    @BindView(R.id.sp_playlist_item_layout_likes_count_txt)
    lateinit var likesCountTxt: TextView

    @BindView(R.id.sp_playlist_item_layout_playlist_name_txt)
    lateinit var playlistNameTxt: TextView

    @BindView(R.id.sp_playlist_item_recent_playlist_update)
    lateinit var playlistUpdateView: ImageView

    /**
     * Holds the last bound playlist so the click handler can report it.
     */
    private var playlist: SoundsPlaylist? = null
    private val onPlaylistClick: Action1<Any?>?

    @BindView(R.id.sp_playlist_item_layout)
    lateinit var playlistLayout: LinearLayout
    /**
     * Copies of the bound values that bindLikes and bindOwner read.
     */
    private var liked: Boolean = false
    private var owner: UniversalUser? = null
    private var likes: Long = 0
    private var unseenTrackCount: Long = 0

    init {
        // The safe cast leaves onPlaylistClick null when the given Action is not an Action1, and
        // row taps then do nothing.
        onPlaylistClick = onPlaylistClicked as? Action1<Any?>
    }

    /**
     * Fields not reset here, such as the name, keep their values from a
     * recycled row when the new data is empty.
     */
    override fun bind(soundsPlaylist: SoundsPlaylist) {
        playlist = soundsPlaylist
        liked = soundsPlaylist.isLiked
        owner = soundsPlaylist.owner as UniversalUser?
        likes = soundsPlaylist.likes
        // The count is widened to Long for the marker check and setNewPlaylistsCount.
        unseenTrackCount = soundsPlaylist.unseenTrackCount.toLong()
        // PICTURE_LIMIT is passed as the limit on how many artwork URLs the preview uses.
        playlistPreview.setPicturesUrls(picasso, soundsPlaylist.lastTrackArtworks, PICTURE_LIMIT)
        bindLikes()
        // bindOwner reads the owner field just set, so it must run after that assignment.
        bindOwner(owner)
        if (!TextUtils.isEmpty(soundsPlaylist.name)) {
            playlistNameTxt.text = soundsPlaylist.name
        }
        // AVATAR_OFFSET is in dp and is converted to pixels for the current screen before it is
        // used as the margin.
        soundsUserThumbnail.setLeftMarginOffset(ToolbarHelper.dpToPx(context, AVATAR_OFFSET))

        val showUsersThumbnail = soundsUserThumbnail.loadImages(picasso, soundsPlaylist.lastLikersProfilePicturesUrls)
        // The thumbnail is hidden when no liker pictures load and shown when they do.
        if (!showUsersThumbnail) {
            soundsUserThumbnail.visibility = View.GONE
        } else {
            soundsUserThumbnail.visibility = View.VISIBLE
        }
        // The marker shows for any count above zero: 3 unseen tracks shows it, 0 hides it.
        playlistUpdateView.visibility = if (unseenTrackCount > 0) View.VISIBLE else View.GONE

        playlistPreview.setNewPlaylistsCount(unseenTrackCount)
    }

    /**
     * A null owner resets both the avatar and the name; for a non-null owner, an empty name or
     * picture leaves that view as it was.
     */
    private fun bindOwner(user: UniversalUser?) {
        if (user == null) {
            // Falls back to the default avatar and the no-user label.
            avatarImageView.avatarImageView.setImageResource(R.drawable.ic_avatar_default)
            userNameTxt.setText(R.string.sp_user_no_user)
        } else {
            val username = user.name
            val userimage = user.profilePicture
            if (!TextUtils.isEmpty(username)) {
                userNameTxt.text = username
            }
            if (!TextUtils.isEmpty(userimage)) {
                ImageLoader.loadAvatar(picasso, user, avatarImageView)
            }
        }
    }

    /**
     * The heart picks the filled or outlined drawable from liked, and the count text comes from
     * SystemUtils.formatCount.
     */
    private fun bindLikes() {
        likeHeartView.setImageResource(if (liked) R.drawable.ic_favorite_24dp else R.drawable.ic_favorite_border_24dp)
        likesCountTxt.text = SystemUtils.formatCount(likes)
        val count = likesCountTxt.text
        // If formatting yields no text, the label falls back to "0" rather than being left blank.
        if (count == null || count.isEmpty()) {
            likesCountTxt.text = "0"
        }
    }

    @OnClick(R.id.sp_playlist_item_layout)
    fun onPlaylistClicked() {
        // Passes null if nothing has been bound yet.
        onPlaylistClick?.call(playlist)
    }

    companion object {
        @JvmField val PICTURE_LIMIT = 100
        private val LAYOUT_RES = R.layout.sp_playlist_item
        private val AVATAR_OFFSET = 21

        val layoutRes: Int
            get() = LAYOUT_RES
    }
}
