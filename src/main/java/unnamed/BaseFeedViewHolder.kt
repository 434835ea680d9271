/*
 * Shows a feed notification about a followed user as a selectable list row. bind sends
 * FeedUserFollowed items to bindFollowed, which stores the notification and calls show. show
 * builds a SelectableItem for the base class and then writes a title into the name view, with
 * highlighted names and a grey time-ago suffix. Subclasses supply the views, Picasso, the title
 * text and the extra name arguments. onItemBound later loads the avatar from the stored
 * notification.
 */
package unnamed

import android.text.Spannable
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.feed.FeedData.Companion.FeedUserFollowed
import com.syvinix.soundsapp.data.feed.IFeedNotification
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.view.UserImageView
import rx.functions.Action
import rx.functions.Action1

abstract class BaseFeedViewHolder(itemView: View, onSoundsUserClick: Action?, onElementClick: Action?, onSelectUserClick: Action?) : BaseSelectableItemViewHolder(itemView, onSoundsUserClick, onSelectUserClick) {

    companion object {
        @JvmField
        val TAG: String = Log.tagFor(BaseFeedViewHolder::class.java)
        @JvmField
        val avatarSize: Int = 150
    }

    /**
     * Null when the passed action is null or is not an Action1.
     */
    val onElementClick: Action1<Any>? = onElementClick as? Action1<Any>
    /**
     * Read by getItemData and onItemBound. Every show call overwrites it, and it becomes null when
     * the item is not a notification.
     */
    private var notification: IFeedNotification? = null

    override fun bind(item: Any) {
        when (item) {
            // Other item types are ignored. A null item reaches bindFollowed and clears the stored
            // notification without showing anything.
            null, is FeedUserFollowed -> bindFollowed(item as? FeedUserFollowed)
        }
    }

    override fun getItemData(): Any? = notification
    override fun getTitleView(): TextView = getNameTextView()
    override fun getSubtitleView(): TextView? = null
    override fun getIconView(): ImageView = getUserImageView().avatarImageView

    abstract fun getUserImageView(): UserImageView
    abstract fun getNameTextView(): TextView
    abstract fun getPicasso(): Picasso
    abstract fun buildTitle(item: IFeedNotification): String?
    abstract fun buildNameArgs(item: IFeedNotification): Array<String>?

    override fun getSelectButton(): ImageButton? = null

    override fun getSelectableIcon(): Int = R.drawable.ic_add_grey

    override fun getUncheckedIcon(): Int = R.drawable.ic_add_grey

    override fun getCheckedIcon(): Int = R.drawable.ic_remove_grey

    override fun onItemBound() {
        // Does nothing until show has stored a notification that has a user.
        if (notification?.feedUser != null) {
            ImageLoader.loadUserAvatar(getPicasso(), notification?.feedUser as UniversalUser, getUserImageView(), avatarSize)
        }
    }

    fun bindFollowed(followed: FeedUserFollowed?) {
        notification = followed

        followed?.let {
            // saved mirrors whether the user is already followed, and is false when the user or
            // the flag is null.
            this.show(it, it.user?.followed ?: false)
        }
    }

    override fun show(item: Any?, saved: Boolean, isEditMode: Boolean, selectionError: Boolean, showRemove: Boolean) {
        this.notification = item as? IFeedNotification
        val notification = this.notification
        val feedUser = notification?.feedUser

        // Returns before the base show when either value is missing, so the row keeps the text it
        // had before.
        if (notification == null || feedUser == null) {
            return
        }

        this.item = SelectableListAdapter.SelectableItem(feedUser.getDisplayName(itemView.context) as Spannable, DateFormatter.timeAgo(notification.feedTime)
                ?: "", feedUser.profilePicture ?: "",
                saved)

        // The base show runs first, so the name text set below is applied after anything the base
        // sets.
        super.show(item, saved, isEditMode, selectionError, showRemove)

        val name = feedUser.name
        val date = DateFormatter.timeAgo(notification.feedTime)
        val title = buildTitle(notification)
        val nameArgs = buildNameArgs(notification)
        // The user's name is always the first highlight target: nameArgs ["X"] with name "N" gives
        // ["N", "X"], and null nameArgs gives just ["N"].
        val args: Array<CharSequence> = if (nameArgs != null) {
            val nameList = mutableListOf<CharSequence>(name)
            nameList.addAll(nameArgs)
            nameList.toTypedArray()
        } else {
            arrayOf(name)
        }

        // Without a title or a time-ago string, the name view keeps its earlier text.
        if (title != null && date != null) {
            // Colours the whole date grey by passing the date as its own only match.
            val timeText = TextHighlighter.highlight(itemView.context, date, arrayOf(date),
                    TextHighlighter.actionList(TextHighlighter.createColorAction()), TextHighlighter.objectList(itemView.context.resources.getColor(R.color.text_grey)))
            // Names found in the title get the medium Roboto typeface, then the title, a space and
            // the grey time are joined.
            val text: CharSequence? = TextUtils.concat(
                    TextHighlighter.highlight(itemView.context, title, args, TextHighlighter.actionList(TextHighlighter.createTypefaceAction("fonts/Roboto-Medium.ttf")),
                            null), " ", timeText)
            if (text != null) {
                getNameTextView().text = text
            }
        }
    }

}
