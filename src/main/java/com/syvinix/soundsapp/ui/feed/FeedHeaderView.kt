/*
 * Fills the header row of a feed card with an avatar, a styled title that names one or more users,
 * a relative-time subtitle and an options popup. A caller binds either a single FeedData or a
 * grouped FeedActivities. Where both are read, feedData is checked first, and bindFeedActivities
 * clears it. The title is built with marker strings that are swapped for display names, then
 * styled by three chained TextStyleUtils.highlight passes. Tapping the options icon builds a menu
 * for the item's type and forwards the choice to the FeedOptionListener; like and unlike results
 * go to the FeedViewUpdateListener.
 */
package com.syvinix.soundsapp.ui.feed

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.data.feed.FeedActivities
import com.syvinix.soundsapp.data.feed.FeedData
import com.syvinix.soundsapp.data.feed.FeedDataType
import com.syvinix.soundsapp.data.feed.IFeedDataPlaylist
import com.syvinix.soundsapp.data.feed.IFeedElement
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.recyclerview.listener.FeedOptionListener

import javax.inject.Inject

import unnamed.DateFormatter
import unnamed.ImageLoader
import unnamed.TextStyleUtils
import unnamed.UiComponentImpl

class FeedHeaderView : LinearLayout {

    @BindView(R.id.feed_profile_image) lateinit var avatar: ImageView
    @BindView(R.id.feed_option) lateinit var feedOption: ImageView
    @BindView(R.id.feed_title) lateinit var title: TextView
    @BindView(R.id.feed_subtitle) lateinit var subtitle: TextView

    @Inject lateinit var picasso: Picasso

    /**
     * Set by bindFeedData and nulled by bindFeedActivities; bindFeedData does not clear
     * feedActivities, so the menu code, which reads this field first, keeps a fallback to an older
     * group.
     */
    private var feedData: FeedData? = null
    private var feedActivities: FeedActivities? = null

    private var feedOptionListener: FeedOptionListener? = null

    private var feedViewUpdateListener: FeedViewUpdateListener? = null

    private companion object {
        /**
         * Passed unchanged to ImageLoader.loadAvatar as the requested avatar size.
         */
        val avatarSize = 100

        // Markers replaced by the users' display names in the header text
        const val FirstUserPlaceHolder = "first_user_place_holder"
        const val SecondUserPlaceHolder = "second_user_place_holder"
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) :
        super(context, attributeSet, defStyleAttr) {
        init(context)
    }

    @SuppressLint("NewApi")
    constructor(
        context: Context, attributeSet: AttributeSet,
        defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attributeSet, defStyleAttr, defStyleRes) {
        init(context)
    }

    /**
     * All four constructors end here. The layout is inflated with this view as its parent, so the
     * bound fields are its children. Injection is skipped in edit mode so the layout editor needs
     * no app component; picasso then stays uninitialized, so the bind methods must not run there.
     */
    private fun init(context: Context) {
        val view = View.inflate(context, R.layout.view_feed_header, this)

        ButterKnife.bind(this, view)

        if (!isInEditMode) {
            UiComponentImpl.builder()
                    .setComponent(SoundsApp.getInstance().getAppComponent())
                    .build()
                    .inject(this)
        }
    }

    /**
     * Returns the sentence with names filled in, plus the substrings to emphasise. users must be
     * non-empty, because users[0] is read unconditionally. Example: TRACK_LIKED with 3 users uses
     * track_liked_others, formatted with the first marker and 2; the marker becomes the first
     * name, and the highlight list is the first name plus feed_send_to formatted with 2.
     */
    private fun buildHeaderText(
        feedType: String,
        users: List<SoundsUser>): Pair<CharSequence, List<CharSequence>> {
        val size = users.size

        val firstName = users[0].getDisplayName(context)
        val secondName = if (users.size > 1) users[1].getDisplayName(context) else null
        // Types without a branch below fall to else, which yields only the first user's name.
        val type = FeedDataType.fromString(feedType)

        // Each track helper picks the one-user string, the two-user string, or the "others"
        // string, which carries the count of remaining users (size - 1).
        fun buildStringTrackLiked(size: Int) = when (size) {
            1 -> SpannableStringBuilder(context.getString(R.string.track_liked_one,
                                                          FirstUserPlaceHolder))
            2 -> SpannableStringBuilder(context.getString(R.string.track_liked_two,
                                                          FirstUserPlaceHolder,
                                                          SecondUserPlaceHolder))
            else -> SpannableStringBuilder(
                context.getString(R.string.track_liked_others, FirstUserPlaceHolder, size - 1))
        }

        fun buildStringTrackSentTo(size: Int) = when (size) {
            1 -> SpannableStringBuilder(context.getString(R.string.track_send_to_one,
                                                          FirstUserPlaceHolder))
            2 -> SpannableStringBuilder(context.getString(R.string.track_send_to_two,
                                                          FirstUserPlaceHolder,
                                                          SecondUserPlaceHolder))
            else -> SpannableStringBuilder(
                context.getString(R.string.track_send_to_others, FirstUserPlaceHolder, size - 1))
        }

        fun buildStringTrackPlayed(size: Int) = when (size) {
            1 -> SpannableStringBuilder(context.getString(R.string.track_played_one,
                                                          FirstUserPlaceHolder))
            2 -> SpannableStringBuilder(context.getString(R.string.track_played_two,
                                                          FirstUserPlaceHolder,
                                                          SecondUserPlaceHolder))
            else -> SpannableStringBuilder(
                context.getString(R.string.track_played_others, FirstUserPlaceHolder, size - 1))
        }

        val spannableBuilder = when (type) {
            FeedDataType.TRACK_LIKED -> buildStringTrackLiked(size)

            FeedDataType.TRACK_SHARED -> buildStringTrackSentTo(size)

            FeedDataType.TRACK_PLAYED -> buildStringTrackPlayed(size)

            FeedDataType.RADIO_CREATED -> SpannableStringBuilder(
                context.getString(R.string.radio_created, FirstUserPlaceHolder))

            FeedDataType.RADIO_JOINED -> SpannableStringBuilder(
                context.getString(R.string.radio_joined, FirstUserPlaceHolder))

            FeedDataType.RADIO_UPDATED -> SpannableStringBuilder(
                context.getString(R.string.radio_updated, FirstUserPlaceHolder))

            FeedDataType.PLAYLIST_CREATED -> SpannableStringBuilder(
                context.getString(R.string.playlist_created, FirstUserPlaceHolder))

            FeedDataType.PLAYLIST_LIKED -> SpannableStringBuilder(
                context.getString(R.string.playlist_liked, FirstUserPlaceHolder))

            FeedDataType.PLAYLIST_TRACK_ADDED -> SpannableStringBuilder(
                context.getString(R.string.playlist_track_added, FirstUserPlaceHolder))
            else -> SpannableStringBuilder(FirstUserPlaceHolder)
        }

        // Every string chosen above must contain the first marker, because the replace range is
        // built from this index without a check.
        val firstIndex = spannableBuilder.indexOf(FirstUserPlaceHolder)
        spannableBuilder.replace(firstIndex,
                                 firstIndex + FirstUserPlaceHolder.length,
                                 firstName)


        // Only the two-user track strings carry the second marker; radio and playlist strings take
        // one name, so this step is skipped for them.
        if (secondName != null && spannableBuilder.contains(SecondUserPlaceHolder)) {
            val secondIndex = spannableBuilder.indexOf(SecondUserPlaceHolder)
            spannableBuilder.replace(secondIndex,
                                     secondIndex + SecondUserPlaceHolder.length,
                                     secondName)
        }

        val spannableHighlighted = ArrayList<CharSequence>()
        spannableHighlighted.add(firstName)

        // With exactly two users, the second name is emphasised. Otherwise the count text is
        // emphasised; for a single user it is formatted with 0.
        if (size == 2)
            spannableHighlighted.add(users[1].getDisplayName(context))
        else
            spannableHighlighted.add(context.getString(R.string.feed_send_to, size - 1))

        return Pair(spannableBuilder, spannableHighlighted)
    }

    /**
     * Sets a dark gray base color, then chains three highlight passes, each taking the previous
     * result. The first colors the emphasised substrings with text_primary, the second applies the
     * regular typeface to the whole sentence, and the third applies the medium typeface to the
     * emphasised substrings.
     */
    private fun bindTitle(feedType: String, users: List<SoundsUser>) {
        val mainUserStringBuilder = buildHeaderText(feedType, users)

        title.setTextColor(context.resources.getColor(R.color.darkGray))

        val actions = TextStyleUtils.actionList(TextStyleUtils.createColorAction())
        val highlightedObjects = TextStyleUtils.objectList(
            resources.getColor(R.color.text_primary)
        )

        val formattedStringBuilder = TextStyleUtils.highlight(context,
                                                              mainUserStringBuilder.first,
                                                              mainUserStringBuilder.second.toTypedArray(),
                                                              actions,
                                                              highlightedObjects)

        val titleTypeface = arrayOf<CharSequence>(mainUserStringBuilder.first)

        // Regular typeface for the whole string
        val bolderStringBuilder = TextStyleUtils.highlight(context,
                                                           mainUserStringBuilder.first,
                                                           formattedStringBuilder,
                                                           titleTypeface,
                                                           TextStyleUtils.actionList(
                                                               TextStyleUtils.createTypefaceAction(
                                                                   "fonts/Roboto-Regular.ttf")),
                                                           null)

        // Medium typeface only for the highlighted sub-strings
        val boldTitle: CharSequence = TextStyleUtils.highlight(context,
                                                       mainUserStringBuilder.first,
                                                           bolderStringBuilder,
                                                           mainUserStringBuilder.second.toTypedArray(),
                                                       TextStyleUtils.actionList(
                                                           TextStyleUtils.createTypefaceAction(
                                                               "fonts/Roboto-Medium.ttf")),
                                                            null)

        title.text = boldTitle
    }

    /**
     * Binds a single feed item; its one user is the only name in the title. If user is null,
     * nothing in the row is changed, so earlier content stays on screen.
     */
    fun bindFeedData(
        feedData: FeedData,
        feedOptionListener: FeedOptionListener,
        feedViewUpdateListener: FeedViewUpdateListener
    ) {
        this.feedData = feedData
        this.feedOptionListener = feedOptionListener
        this.feedViewUpdateListener = feedViewUpdateListener

        feedData.user?.let { user ->
            ImageLoader.loadAvatar(picasso, user as UniversalUser, avatar, avatarSize)

            bindTitle(feedData.type, listOf(user))

            // A null time sets the subtitle text to null.
            subtitle.text = feedData.time?.let { DateFormatter.timeAgo(it) }
        }
    }

    /**
     * Binds a grouped item. Clearing feedData makes the options menu, track, playlist and user
     * come from this group. The avatar comes from the first activity's user, the title lists every
     * user from getAllUsers, and the subtitle uses updatedAt.
     */
    fun bindFeedActivities(
        feedActivities: FeedActivities,
        feedOptionListener: FeedOptionListener,
        feedViewUpdateListener: FeedViewUpdateListener
    ) {
        this.feedActivities = feedActivities
        this.feedData = null
        this.feedOptionListener = feedOptionListener
        this.feedViewUpdateListener = feedViewUpdateListener

        // An empty activity list makes get(0) throw; only a null list or null links end the chain
        // quietly and leave the row unchanged.
        this.feedActivities
                ?.feedActivities
                ?.get(0)
                ?.feedData
                ?.user
                ?.let { user ->

            ImageLoader.loadAvatar(picasso, user as UniversalUser, avatar, avatarSize)

            bindTitle(feedActivities.type, feedActivities.getAllUsers())

            subtitle.text = DateFormatter.timeAgo(feedActivities.updatedAt)
        }
    }

    /**
     * Chooses the menu by comparing the bound type string with each FeedDataType's typeVerb:
     * track, playlist, radio, or general for anything else, including when nothing is bound. On
     * the track menu exactly one of like and unlike is shown: a liked track hides like; a null or
     * unliked track hides unlike.
     */
    private fun createOptionsMenu(track: SoundsTrack?): PopupMenu {
        val optionsMenu = PopupMenu(context, feedOption)

        val feedTypeVerb = feedData?.type ?: feedActivities?.type

        if (feedTypeVerb == FeedDataType.TRACK_LIKED.typeVerb ||
            feedTypeVerb == FeedDataType.TRACK_SHARED.typeVerb ||
            feedTypeVerb == FeedDataType.TRACK_PLAYED.typeVerb) {
            optionsMenu.inflate(R.menu.feed_item_option_track)

            if (track != null && track.isLiked) {
                val likeMenuItem = optionsMenu.menu.findItem(R.id.feed_option_like)
                likeMenuItem.isVisible = false
            } else {
                val unLikeMenuItem = optionsMenu.menu.findItem(R.id.feed_option_unlike)
                unLikeMenuItem.isVisible = false
            }
        } else if (feedTypeVerb == FeedDataType.PLAYLIST_CREATED.typeVerb ||
                   feedTypeVerb == FeedDataType.PLAYLIST_LIKED.typeVerb ||
                   feedTypeVerb == FeedDataType.PLAYLIST_TRACK_ADDED.typeVerb) {
            optionsMenu.inflate(R.menu.feed_item_option_playlist)
        } else if (feedTypeVerb == FeedDataType.RADIO_CREATED.typeVerb ||
                   feedTypeVerb == FeedDataType.RADIO_JOINED.typeVerb ||
                   feedTypeVerb == FeedDataType.RADIO_UPDATED.typeVerb) {
            optionsMenu.inflate(R.menu.feed_item_option_radio)
        } else {
            optionsMenu.inflate(R.menu.feed_item_option_general)
        }

        return optionsMenu
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.feed_option)
    internal fun onFeedOptionClick() {
        // Throws when neither bind method has run.
        val feedElement = feedData ?: feedActivities ?: throw NullPointerException()
        val feedItem = feedElement as IFeedElement

        val track = getTrack()
        val playlist = getPlaylist()
        val user = getUser()
        val optionsMenu = createOptionsMenu(track)

        // Returns false when no option listener is set. Otherwise it returns true for every item,
        // even one that matched no branch.
        optionsMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {

                return feedOptionListener?.let {
                    when {
                        // Like and unlike both call onTrackLikeClick; its boolean result decides
                        // whether the matching update callback runs.
                        item.itemId == R.id.feed_option_like && track != null -> {
                            val liked = it.onTrackLikeClick(feedItem, track)
                            if (liked) feedViewUpdateListener?.onTrackLiked()
                        }
                        item.itemId == R.id.feed_option_unlike && track != null -> {
                            val unLiked = it.onTrackLikeClick(feedItem, track)
                            if (unLiked) feedViewUpdateListener?.onTrackUnLiked()
                        }
                        item.itemId == R.id.share_track_menu && track != null ->
                            it.onTrackShareClick(feedItem, track)

                        item.itemId == R.id.edit_track_menu && track != null ->
                            it.onTrackEditClick(feedItem, track)

                        item.itemId == R.id.share_playlist_menu && playlist != null ->
                            it.onSharePlaylistLinkClick(feedItem, playlist)

                        // For radio items, getPlaylist must return a SoundsRadio, otherwise this
                        // cast throws ClassCastException.
                        item.itemId == R.id.share_radio_menu && playlist != null ->
                            it.onShareRadioLinkClick(feedItem, playlist as SoundsRadio)

                        item.itemId == R.id.report_user_menu && user != null ->
                            it.reportUser(feedItem, user)
                    }

                    true
                } ?: false
            }
        })

        optionsMenu.show()
    }

    /**
     * The first track of the single item's activities; if that is null, the group's first track.
     */
    private fun getTrack(): SoundsTrack? {
        return feedData?.activities?.getFirstTrack() ?: feedActivities?.getFirstTrack()
    }

    /**
     * Only elements that implement IFeedDataPlaylist yield a playlist; any other bound element, or
     * none, gives null.
     */
    private fun getPlaylist(): SoundsPlaylist? {
        val feedElement = feedData ?: feedActivities
        val feedPlaylist = feedElement as? IFeedDataPlaylist ?: return null
        return feedPlaylist.dataPlaylist
    }

    /**
     * The single item's feedUser; if that is null, the group's first user, which throws when the
     * user list is empty.
     */
    private fun getUser(): SoundsUser? {
        return feedData?.feedUser ?: feedActivities?.getAllUsers()?.get(0)
    }
}
