/*
 * Shows a "find friends" prompt card. bind puts the item's wording into a message, bolds a marked
 * phrase, adds an emoji and sets the text. The add-friends button calls the callback. In init,
 * Picasso is injected through a UI component built on top of the app component.
 */
package com.syvinix.soundsapp.ui.feed.viewholder

import android.support.annotation.LayoutRes
import android.text.SpannableStringBuilder
import android.view.View

import butterknife.BindView
import butterknife.OnClick

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView

import javax.inject.Inject

import rx.functions.Action
import rx.functions.Action0

import unnamed.NamedEmoji
import unnamed.TextHighlighter
import unnamed.UiComponentImpl
import unnamed.BaseViewHolder

class FindFriendsItemViewHolder(itemView: View,
                                onFindFriendsClick: Action?) : BaseViewHolder<FindFriendsItemViewHolder.Companion.FindFriendsItem>(itemView) {

    @BindView(R.id.addFriendsMsg)
    lateinit var addFriendsMsg: MFontTextView

    @Inject
    lateinit var picasso: Picasso

    /**
     * as? gives null when the Action passed in is null or isn't an Action0. In that case a click
     * does nothing.
     */
    private val onFindFriendsClick: Action0? = onFindFriendsClick as? Action0

    init {
        // Injection runs in init, so picasso is set before any bind. Each holder builds its own
        // component.
        val appComponent = SoundsApp.getInstance().getAppComponent()
        val component = UiComponentImpl.builder().setComponent(appComponent).build()
        component.inject(this)
    }

    override fun bind(findFriendsItem: FindFriendsItem) {
        // Init the "Add Friends" message
        val message = context.getString(R.string.add_more_friends_msg, findFriendsItem.addFriendsWording)

        // The bold Roboto action is applied where the add_more_friends_msg_bold string appears in
        // the formatted message.
        val spannable: SpannableStringBuilder = TextHighlighter.highlight(context, message, arrayOf<String>(context.getString(R.string.add_more_friends_msg_bold)),
                TextHighlighter.actionList(TextHighlighter.createBoldRobotoAction()), null)
        // The emoji is appended after highlighting, with a space before it.
        spannable.append(" " + NamedEmoji.FINGERS_CROSSED_HAND.emoji)
        addFriendsMsg.text = spannable
    }

    @OnClick(R.id.addFriends)
    fun onFindFriendsClicked() {
        onFindFriendsClick?.call()
    }

    companion object {
        @JvmField
        val TAG: String = Log.tag(FeedTrackSharedViewHolder::class.java)

        @LayoutRes
        fun getLayoutId() = R.layout.item_feed_add_friends

        /**
         * Carries the text placed into the format argument of add_more_friends_msg.
         */
        data class FindFriendsItem(val addFriendsWording: String)
    }
}
