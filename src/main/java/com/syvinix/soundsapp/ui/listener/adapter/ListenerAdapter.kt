/*
 * Shows who played a track as a list of rows. The first row is a header with the track's like,
 * share and play totals. Next comes one row per listener play, then an optional summary row for
 * the remaining plays. The setters store the listeners, the extra play count and the track, and
 * getItemCount and getItemViewType derive the row layout from them. onBindViewHolder maps each
 * position either to the header or to a listener index. Both inner holders read this shared
 * adapter state, and the header's play total is computed at bind time.
 */
package com.syvinix.soundsapp.ui.listener.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsListenerPlay
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail
import com.syvinix.soundsapp.ui.common.view.UserImageView
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity
import javax.inject.Inject
import unnamed.BaseViewHolder
import unnamed.DateFormatter
import unnamed.Emoji
import unnamed.GenericListAdapter
import unnamed.ImageLoader
import unnamed.Navigator
import unnamed.Screen
import unnamed.SystemUtils
import unnamed.ToolbarIconProvider
import unnamed.loadUserAvatar

class ListenerAdapter
@Inject
constructor(context: Context,
            private val picasso: Picasso,
            private val navigator: Navigator) : GenericListAdapter<Any>(context) {

    // Stays null until setListeners is called; while it is null the adapter reports no rows at
    // all, not even the header.
    private var listeners: List<SoundsListenerPlay>? = null
    // Plays that get no row of their own; any value above zero adds the summary row and is added
    // into the header's play total.
    private var extraPlays: Long = 0
    // While this is null the header row is left unbound.
    private var track: SoundsTrack? = null

    // Wraps the inflated layouts for the two view types in their holders; any other view type
    // falls back to the superclass.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_ITEM -> HeaderViewHolder(inflater.inflate(R.layout.listener_header_view, parent, false)) as BaseViewHolder<Any>
            LISTENER_ITEM -> ListenerViewHolder(inflater.inflate(R.layout.listener_item_view, parent, false)) as BaseViewHolder<Any>
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            HEADER_ITEM -> {
                val headerHolder = holder as HeaderViewHolder
                // The return leaves the header holder untouched when no track has been set.
                headerHolder.bind(track ?: return)
            }
            LISTENER_ITEM -> {
                // Example: 3 listeners and extraPlays 5 give 5 rows, so position 4 is the summary
                // and positions 1 to 3 map to listener indexes 0 to 2.
                if (position == itemCount - 1 && extraPlays > 0) {
                    // Last item in the adapter is a summary holder
                    val listenerHolder = holder as ListenerViewHolder
                    // Passing null with position -1 selects the summary text in bindListener and
                    // skips the emoji ranking.
                    listenerHolder.bindListener(null, -1)
                } else {
                    // Is a normal holder
                    val playPos = position - 1
                    // Subtracting one skips the header; the size check leaves the row unbound
                    // rather than reading past the end of the list.
                    if (listeners!!.size > playPos) {
                        val listenerHolder = holder as ListenerViewHolder
                        listenerHolder.bindListener(listeners!![playPos], playPos)
                    }
                }
            }
        }
    }

    // Only position 0 is the header; every other position, including the summary row, uses the
    // listener layout.
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> HEADER_ITEM
            else -> LISTENER_ITEM
        }
    }

    // Counts one header, the listener rows, and one summary row when extraPlays is above zero; for
    // example, 2 listeners and no extra plays give 3 rows.
    override fun getItemCount(): Int {
        return if (listeners == null) {
            0
        } else {
            listeners!!.size + (if (extraPlays > 0) 1 else 0) + 1
        }
    }

    // None of these setters calls a notify method, so they only store values.
    fun setListeners(listeners: List<SoundsListenerPlay>) {
        this.listeners = listeners
    }

    fun setExtraPlays(extraPlays: Long) {
        this.extraPlays = extraPlays
    }

    fun setTrack(track: SoundsTrack?) {
        this.track = track
    }

    // Header row: tints the three icons, loads thumbnails of the track's top listeners, and shows
    // like, share and derived play counts.
    inner class HeaderViewHolder(itemView: View) : BaseViewHolder<SoundsTrack>(itemView) {

        @BindView(R.id.thumbnail)
        @JvmField
        var thumbnail: SoundsUserThumbnail? = null

        @BindView(R.id.icon_like)
        @JvmField
        var like: ImageView? = null

        @BindView(R.id.like_count)
        @JvmField
        var likeCount: TextView? = null

        @BindView(R.id.icon_share)
        @JvmField
        var share: ImageView? = null

        @BindView(R.id.share_count)
        @JvmField
        var shareCount: TextView? = null

        @BindView(R.id.icon_play)
        @JvmField
        var play: ImageView? = null

        @BindView(R.id.play_count)
        @JvmField
        var playCount: TextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        override fun bind(track: SoundsTrack) {
            // The icons are re-tinted on every bind, whether or not a track is present.
            like!!.setImageDrawable(ToolbarIconProvider.icon(context, R.drawable.ic_like_alt, R.color.text_color))
            share!!.setImageDrawable(ToolbarIconProvider.icon(context, R.drawable.ic_share_alt, R.color.text_color))
            play!!.setImageDrawable(ToolbarIconProvider.icon(context, R.drawable.ic_play_alt, R.color.text_color))

            if (track != null) {
                ImageLoader.loadThumbnails(picasso, track.topListenersFacebookIds, thumbnail!!, context.resources.getColor(android.R.color.white), 100)
                // Update counts
                likeCount!!.text = SystemUtils.formatCount(track.likeCount.toLong(), "")
                shareCount!!.text = SystemUtils.formatCount(track.shareCount.toLong(), "")
                // The play count comes from getTotalPlayCount rather than from the track alone.
                playCount!!.text = SystemUtils.formatCount(getTotalPlayCount().toLong(), "")
            } else {
                likeCount!!.text = SystemUtils.formatCount(0, "")
                shareCount!!.text = SystemUtils.formatCount(0, "")
                playCount!!.text = SystemUtils.formatCount(0, "")
            }

        }

        /**
         * Adds extraPlays to every listener's play count, then uses the track's own play count
         * instead when it is at least as large. Example: extraPlays 5 and listener plays 10 and 3
         * give 18; a track count of 20 shows 20, while 15 keeps 18. listeners is always set here,
         * because without it the adapter has no rows and the header is never bound.
         */
        private fun getTotalPlayCount(): Long {
            var totalPlayCount: Long = extraPlays
            for (listener in listeners!!) {
                totalPlayCount += listener.playCount.toLong()
            }
            if (track != null) {
                if (totalPlayCount <= track!!.playCount) {
                    totalPlayCount = track!!.playCount.toLong()
                    // Prevent from showing less listener count that the actual track play count
                }
            }
            return totalPlayCount
        }

    }

    // Listener row, also used for the summary row; bind is empty, so rows are filled through
    // bindListener, which also takes the list index.
    inner class ListenerViewHolder(itemView: View) : BaseViewHolder<SoundsListenerPlay>(itemView) {

        /**
         * Holds the last bound listener so that the click handler opens the user for the row's
         * current content.
         */
        private var listener: SoundsListenerPlay? = null

        @BindView(R.id.listener_avatar)
        @JvmField
        var listenerAvatar: UserImageView? = null

        @BindView(R.id.listener_name)
        @JvmField
        var listenerName: TextView? = null

        @BindView(R.id.listener_date)
        @JvmField
        var listenerDate: TextView? = null

        @BindView(R.id.icon_like)
        @JvmField
        var iconLike: ImageView? = null

        @BindView(R.id.icon_share)
        @JvmField
        var iconShare: ImageView? = null

        @BindView(R.id.icon_play)
        @JvmField
        var iconPlay: ImageView? = null

        @BindView(R.id.listener_play_count)
        @JvmField
        var playCount: TextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        override fun bind(listenerList: SoundsListenerPlay) {

        }

        fun bindListener(listener: SoundsListenerPlay?, position: Int) {
            this.listener = listener
            // The avatar badge is set for both listener rows and the summary row.
            listenerAvatar!!.avatarBadge.setImageDrawable(ToolbarIconProvider.icon(context, R.drawable.ic_notification_alt,
                    R.color.secondary_text))
            if (listener != null) {
                picasso.loadUserAvatar(listener.user as UniversalUser, listenerAvatar!!)
                var icon = ""
                // The first three listener indexes get a crown, lollipop or balloon prefix; later
                // indexes get none.
                when (position) {
                    0 -> icon = Emoji.CROWN.buildEmoji() + " "
                    1 -> icon = Emoji.LOLLIPOP.buildEmoji() + " "
                    2 -> icon = Emoji.BALLOON.buildEmoji() + " "
                }

                val correctString = SpannableStringBuilder()
                correctString.append(icon)
                correctString.append(listener.user.getDisplayName(context))
                listenerName!!.text = correctString

                // Any failure while parsing or formatting updatedAt hides the date rather than
                // showing a partial value.
                try {
                    val createdDate = DateFormatter.parseIso8601(listener.updatedAt)
                    listenerDate!!.text = DateFormatter.timeAgo(createdDate.time, context)
                    listenerDate!!.visibility = View.VISIBLE
                } catch (e: Exception) {
                    listenerDate!!.text = ""
                    listenerDate!!.visibility = View.GONE
                }

                playCount!!.text = SystemUtils.formatCount(listener.playCount.toLong(), "")

                iconLike!!.setImageDrawable(ToolbarIconProvider.icon(context, R.drawable.ic_like_alt, R.color.text_color))
                // Like and share icons show only when this listener liked or shared; the play icon
                // always shows on listener rows.
                iconLike!!.visibility = if (listener.hasLiked) View.VISIBLE else View.GONE
                iconShare!!.setImageDrawable(ToolbarIconProvider.icon(context, R.drawable.ic_share_alt, R.color.text_color))
                iconShare!!.visibility = if (listener.hasShared) View.VISIBLE else View.GONE
                iconPlay!!.setImageDrawable(ToolbarIconProvider.icon(context, R.drawable.ic_play_alt, R.color.text_color))
                iconPlay!!.visibility = View.VISIBLE

                // The handler reads the holder's listener when it is clicked, not at bind time, so
                // a recycled row opens its current user.
                itemView?.setOnClickListener {
                    this@ListenerViewHolder.listener?.user?.let {
                        navigator.openUser(it as UniversalUser, Screen.MUSIC_SOCIAL_DATA, UserProfileActivity.Via.NONE)
                    }
                }
            } else {
                // The count is the adapter's extraPlays; with 1 the noun stays singular, and above
                // 1 it becomes "fans".
                listenerName!!.text = "And " + SystemUtils.formatCount(extraPlays, "") + " other fan" +
                        (if (extraPlays > 1) "s" else "") + " played this track"
                listenerDate!!.text = ""
                listenerDate!!.visibility = View.GONE

                // The count and icons are cleared because a recycled listener row may still show
                // earlier values.
                playCount!!.text = ""

                iconLike!!.visibility = View.GONE
                iconShare!!.visibility = View.GONE
                iconPlay!!.visibility = View.GONE
            }
        }

    }

    // View type ids; position 0 maps to HEADER_ITEM and every later position to LISTENER_ITEM.
    companion object {
        val HEADER_ITEM = 0
        val LISTENER_ITEM = 1
    }

}
