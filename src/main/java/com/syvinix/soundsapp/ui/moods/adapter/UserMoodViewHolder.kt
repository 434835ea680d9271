/*
 * Renders one row of a user mood list, either as a skeleton placeholder or as a user with their
 * current activity. bind picks a path from the sealed MoodItem type. bindUser loads the avatar
 * through Picasso, then branches twice: first on whether the user has a current activity, then on
 * whether that activity is a MOOD. A MOOD shows its text with a like button and count; any other
 * activity type shows track artwork instead. Because the holder's views are reused across rows,
 * visibility, avatar size and click listeners are set again on each bind. Like toggles change the
 * activity's count in place and report to the UserListener.
 */
package com.syvinix.soundsapp.ui.moods.adapter

import android.os.Build
import android.support.constraint.Group
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.like.LikeButton
import com.like.OnLikeListener
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsActivity
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.recyclerview.listener.UserListener
import unnamed.BaseViewHolder
import unnamed.DateFormatter
import unnamed.RandomNames
import unnamed.SystemUtils
import unnamed.ToolbarHelper
import unnamed.loadImage
import unnamed.loadUserPicture
import unnamed.parseDate
import unnamed.setClickListenerOnReferencedViews

class UserMoodViewHolder(
        view: View,
        private val picasso: Picasso,
        private val userListener: UserListener) : BaseViewHolder<UserMoodViewHolder.MoodItem>(view) {

    @BindView(R.id.name)
    lateinit var name: MFontTextView
    @BindView(R.id.description)
    lateinit var description: MFontTextView
    @BindView(R.id.artwork)
    lateinit var artwork: ImageView
    @BindView(R.id.avatar)
    lateinit var avatar: ImageView
    @BindView(R.id.time)
    lateinit var time: MFontTextView
    @BindView(R.id.mood)
    lateinit var mood: TextView
    @BindView(R.id.likeStatusBtn)
    lateinit var likeStatusBtn: LikeButton
    @BindView(R.id.likeCount)
    lateinit var likeCount: TextView
    @BindView(R.id.userLayout)
    lateinit var userLayout : Group
    @BindView(R.id.trackLayout)
    lateinit var trackLayout: Group

    /**
     * Computed lazily from 52 dp through ToolbarHelper.dpToPx, so context is only read on first
     * access and not while the holder is being constructed.
     */
    private val AVATAR_SIZE: Int by lazy {
        ToolbarHelper.dpToPx(context, 52)
    }
    private val AVATAR_MINI_SIZE: Int by lazy {
        ToolbarHelper.dpToPx(context, 36)
    }

    companion object {
        val layout = R.layout.item_user_mood
    }

    /**
     * The two kinds of row the adapter can hand to bind.
     */
    sealed class MoodItem {
        companion object Factory {
            /**
             * Creates a separate PlaceholderItem for each index, so 3 gives three items; 0 or a
             * negative count gives an empty list because the range is empty.
             */
            fun createPlaceholders(count: Int): List<MoodItem> = (0 until count).map { MoodItem.PlaceholderItem() }
            fun createUserItem(user: SoundsUser): MoodItem = MoodItem.UserItem(user)
        }

        class UserItem(val user: SoundsUser) : MoodItem()
        class PlaceholderItem : MoodItem()
    }

    /**
     * clipToOutline exists only from API 21, so older devices draw the artwork unclipped.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            artwork.clipToOutline = true
        }
    }

    override fun bind(item: MoodItem) {
        if (item is MoodItem.PlaceholderItem) {
            bindPlaceholder()
        } else if (item is MoodItem.UserItem) {
            bindUser(item.user)
        }
    }


    private fun bindPlaceholder() {
        avatar.setImageResource(R.drawable.ic_logo)
        mood.visibility = GONE
        likeStatusBtn.visibility = GONE
        // Passes true as the first argument where bindUser passes false, and fills the text with
        // random sample strings.
        name.setTextOrSkeleton(true, false, RandomNames.randomFullName())
        description.setTextOrSkeleton(true, false, RandomNames.randomArtistAndBand())
        time.setTextOrSkeleton(true, false, RandomNames.getSampleDuration())
        artwork.setBackgroundColor(context.resources.getColor(R.color.light_grey))

        avatar.setOnClickListener(AvatarClickListener)
        name.setOnClickListener(NameClickListener)
        trackLayout.setClickListenerOnReferencedViews(TrackClickListener)
        itemView.setOnClickListener(TrackClickListener)
    }

    private fun bindUser(user: SoundsUser) {
        // The cast throws ClassCastException if the given SoundsUser is not also a UniversalUser.
        picasso.loadUserPicture(user as UniversalUser, avatar, AVATAR_SIZE)

        name.setTextOrSkeleton(false, false, user.getDisplayName(context))

        // A null current activity falls through to the run block below, which hides the
        // activity-related views.
        user.getCurrentActivity()?.let {
            picasso.loadImage(it.track.bigArtworkUri, artwork)
            time.setTextOrSkeleton(false, false, DateFormatter.timeAgo(it.date.parseDate()))
            description.setTextOrSkeleton(false, false, it.track.displayArtistTitle(context))
            description.visibility = VISIBLE

            // The track group and the whole row both report the same user and track to the
            // listener.
            trackLayout.setClickListenerOnReferencedViews(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    userListener.onTrackUserClick(user, it.track)
                }
            })
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    userListener.onTrackUserClick(user, it.track)
                }
            })

            when (it.type) {
                SoundsActivity.Type.MOOD -> {
                    // The avatar is shrunk here and set back to AVATAR_SIZE in the other branch,
                    // so a reused holder never keeps the size from an earlier row.
                    avatar.layoutParams?.let { layoutParams: ViewGroup.LayoutParams ->
                        layoutParams.width = AVATAR_MINI_SIZE
                        layoutParams.height = AVATAR_MINI_SIZE
                    }

                    mood.text = it.data
                    mood.visibility = VISIBLE
                    artwork.visibility = GONE
                    // Seeds the button state and count from the activity before the listener is
                    // attached.
                    updateLikeCount(it.isLiked, it.count.toLong())
                    likeStatusBtn.visibility = VISIBLE
                    likeCount.visibility = VISIBLE

                    // A new listener replaces any listener from an earlier bind, so callbacks
                    // always refer to this row's user and activity.
                    likeStatusBtn.setOnLikeListener(object : OnLikeListener {
                        override fun liked(p0: LikeButton?) {
                            // Changes the count on the activity object itself, so a rebind of the
                            // same object shows it; for example 4 becomes 5 in orange on like,
                            // then back to 4 on unlike.
                            it.count += 1
                            updateLikeCount(true, it.count.toLong())
                            userListener.onLikeStatusClicked(user, true)
                        }

                        override fun unLiked(p0: LikeButton?) {
                            it.count -= 1
                            updateLikeCount(false, it.count.toLong())
                            userListener.onLikeStatusClicked(user, false)
                        }
                    })
                }

                else -> {
                    avatar.layoutParams?.let { layoutParams: ViewGroup.LayoutParams ->
                        layoutParams.width = AVATAR_SIZE
                        layoutParams.height = AVATAR_SIZE
                    }

                    mood.visibility = GONE
                    artwork.visibility = VISIBLE
                    likeStatusBtn.visibility = GONE
                    likeCount.visibility = GONE
                }
            }
        } ?: run {
            // Runs only when the user has no current activity.
            trackLayout.setClickListenerOnReferencedViews(TrackClickListener)
            itemView.setOnClickListener(TrackClickListener)
            likeStatusBtn.visibility = GONE
            description.visibility = GONE
            mood.visibility = GONE
            likeCount.visibility = GONE
        }

        // Set for every user row, after the activity branches, so tapping the user group always
        // reports the bound user.
        userLayout.setClickListenerOnReferencedViews(object : View.OnClickListener {
            override fun onClick(v: View?) {
                userListener.onUserClick(user)
            }
        })
    }

    /**
     * The liked flag sets both the button state and the count colour: orange when liked, text_5
     * otherwise.
     */
    private fun updateLikeCount(liked: Boolean, count: Long) {
        likeCount.text = SystemUtils.formatCount(count, default = "0")
        if (liked) {
            likeStatusBtn.isLiked = true
            likeCount.setTextColor(context.resources.getColor(R.color.orange))
        } else {
            likeStatusBtn.isLiked = false
            likeCount.setTextColor(context.resources.getColor(R.color.text_5))
        }
    }

    private object AvatarClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    private object NameClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    private object TrackClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }
}
