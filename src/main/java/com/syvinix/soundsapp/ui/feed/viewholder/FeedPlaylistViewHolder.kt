/*
 * Fills a feed card for a playlist activity: title, cover artwork, owner name and avatar, like
 * count and like state. bind takes the first non-null activity and acts only when its feed data is
 * an IFeedDataPlaylist. It keeps that playlist in a field so that later like callbacks can change
 * its likes and isLiked in place. A like toggle, whether from the button or from the surrounding
 * layout, goes through LikeListener to likePlaylist or unlikePlaylist. Those ask the option
 * listener, and only a true answer runs onPlaylistLiked or onPlaylistUnLiked to update the model
 * and the label.
 */
package com.syvinix.soundsapp.ui.feed.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.OnClick
import com.like.LikeButton
import com.like.OnLikeListener
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.feed.FeedActivities
import com.syvinix.soundsapp.data.feed.FeedActivityData
import com.syvinix.soundsapp.data.feed.IFeedDataPlaylist
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.recyclerview.listener.FeedOptionListener
import com.syvinix.soundsapp.ui.common.view.UserImageView
import unnamed.ImageLoader
import unnamed.SystemUtils
import unnamed.firstNonNull

class FeedPlaylistViewHolder(itemView: View,
                             private val picasso: Picasso,
                             feedItemListener: FeedItemListener,
                             feedOptionListener: FeedOptionListener) : AFeedActivitiesViewHolder<FeedActivities>(itemView, feedItemListener, feedOptionListener) {


    companion object {
        @JvmField
        val TAG: String = Log.tag(FeedPlaylistViewHolder::class.java)

        val layout = R.layout.item_feed_playlist
    }

    @BindView(R.id.feed_item_card)
    lateinit var card: ViewGroup

    @BindView(R.id.feed_track_avatar)
    lateinit var avatar: UserImageView

    @BindView(R.id.item_track_title)
    lateinit var title: MFontTextView

    @BindView(R.id.feed_track_username)
    lateinit var username: MFontTextView

    @BindView(R.id.feed_track_like_count)
    lateinit var likeCount: MFontTextView


    @BindView(R.id.feed_track_playlist_no_img)
    lateinit var img0: ImageView
    @BindView(R.id.feed_track_playlist_img_layout)
    lateinit var imgLayout: LinearLayout
    @BindView(R.id.feed_track_playlist_img1)
    lateinit var img1: ImageView
    @BindView(R.id.feed_track_playlist_img2)
    lateinit var img2: ImageView
    @BindView(R.id.feed_track_playlist_img3)
    lateinit var img3: ImageView
    @BindView(R.id.feed_track_playlist_img4)
    lateinit var img4: ImageView

    @BindView(R.id.feed_track_like_button)
    lateinit var likeButton: LikeButton


    /**
     * The playlist from the most recent bind, or null until a playlist item is bound;
     * onPlaylistLiked and onPlaylistUnLiked change this object directly.
     */
    private var playlist: SoundsPlaylist? = null

    override val viewGroups: List<ViewGroup> get() {
        return arrayListOf(card)
    }

    override fun bind(feedActivities: FeedActivities) {
        super.bind(feedActivities)

        // Make sure we have some data
        if (!feedActivities.isValid()) {
            return
        }
        // Only the first non-null activity is shown; if there is none, the views keep whatever
        // super.bind left.
        val feedActivityData: FeedActivityData? = firstNonNull(feedActivities.feedActivities)
        if (feedActivityData != null) {
            val feedData = feedActivityData.feedData
            if (feedData != null) {
                val imgs0 = arrayOf(img1, img2, img3, img4)
                if (feedData !is IFeedDataPlaylist) return

                val dataPlaylist = feedData.dataPlaylist
                playlist = dataPlaylist

                title.text = dataPlaylist.name

                // Number of track artworks for the playlist
                val nrTracks = dataPlaylist.lastTrackArtworks?.size ?: 0

                // Choice by artwork count: 0 shows the placeholder in the single large image, 4 or
                // more fill the grid, and 1 to 3 show only the first artwork large at size 560;
                // for example, 2 artworks take the last branch.
                if (nrTracks == 0) {
                    img0.visibility = View.VISIBLE
                    imgLayout.visibility = View.GONE
                    img0.setImageResource(R.drawable.placeholder)
                } else if (nrTracks < 0 || 3 < nrTracks) {
                    // Enough artworks: fill the image grid
                    img0.visibility = View.GONE
                    imgLayout.visibility = View.VISIBLE
                    // Goes through every artwork but stops after the fourth tile, so 6 artworks
                    // load indexes 0 to 3 into img1 to img4 at size 120.
                    for (i in 0..nrTracks - 1) {
                        if (i > imgs0.size - 1) break
                        val im = imgs0[i]
                        ImageLoader.loadImage(picasso, dataPlaylist.lastTrackArtworks?.get(i), im, 120)
                    }
                } else {
                    img0.visibility = View.VISIBLE
                    imgLayout.visibility = View.GONE
                    ImageLoader.loadImage(picasso, dataPlaylist.lastTrackArtworks?.get(0), img0, 560)
                }

                // With no owner, both the name and the avatar are hidden rather than left showing
                // the values of a recycled row.
                val profile: SoundsUser? = dataPlaylist.owner
                if (profile != null) {
                    username.visibility = View.VISIBLE
                    avatar.visibility = View.VISIBLE
                    username.text = profile.getDisplayName(context)
                    ImageLoader.loadUserImage(picasso, profile, avatar, 40)
                } else {
                    username.visibility = View.GONE
                    avatar.visibility = View.GONE
                }

                likeCount.text = SystemUtils.formatCount(dataPlaylist.likes, "0")

                likeButton.isLiked = dataPlaylist.isLiked
                // A new listener is set on every bind, so toggles refer to the playlist of the
                // current item.
                likeButton.setOnLikeListener(LikeListener(dataPlaylist, this, imgs0))
            }
        }
    }

    /**
     * Passes like and unlike toggles from the button to the holder, together with the playlist
     * captured at bind time.
     */
    private class LikeListener(private val playlist: SoundsPlaylist,
                               private val holder: FeedPlaylistViewHolder,
                               private val views: Array<ImageView>) : OnLikeListener {

        override fun liked(likeButton: LikeButton?) {
            holder.likePlaylist(playlist)
        }

        override fun unLiked(likeButton: LikeButton?) {
            holder.unlikePlaylist(playlist)
        }
    }

    /**
     * Sends the first activity's feed data and the playlist to the option listener; a true result
     * adds one to the local count. A null feedActivities or null feed data throws
     * NullPointerException.
     */
    private fun likePlaylist(playlist: SoundsPlaylist) {
        val liked = optionListener.onPlaylistLikeClick(feedActivities!!.feedActivities[0]?.feedData!!, playlist)
        if (liked) {
            onPlaylistLiked()
        }
    }

    /**
     * Makes the same option-listener call as likePlaylist; a true result takes one off the local
     * count.
     */
    private fun unlikePlaylist(playlist: SoundsPlaylist) {
        val unliked = optionListener.onPlaylistLikeClick(feedActivities!!.feedActivities[0]?.feedData!!, playlist)
        if (unliked) {
            onPlaylistUnLiked()
        }
    }


    /**
     * A tap anywhere on the like area is passed to the button, so its own toggle and listener run.
     */
    @OnClick(R.id.feed_track_like_layout)
    internal fun onLikeLayoutClick() {
        likeButton.performClick()
    }

    /**
     * The button is set to liked even when no playlist is bound; otherwise the count goes up, for
     * example from 9 to 10, and the label is redrawn.
     */
    override fun onPlaylistLiked() {
        likeButton.isLiked = true
        if (playlist != null) {
            playlist!!.likes += 1
            playlist!!.isLiked = true
            likeCount.text = SystemUtils.formatCount(playlist!!.likes, "0")
        }
    }

    /**
     * Reverses onPlaylistLiked: a count of 10 becomes 9 and isLiked becomes false.
     */
    override fun onPlaylistUnLiked() {
        likeButton.isLiked = false
        if (playlist != null) {
            playlist!!.likes -= 1
            playlist!!.isLiked = false
            likeCount.text = SystemUtils.formatCount(playlist!!.likes, "0")
        }
    }
}
