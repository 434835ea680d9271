/*
 * Fills a VIP-only message row. The full message text is passed to TextHighlighter.highlight
 * together with one phrase and one bold action, and taps on the trial button go to an optional
 * callback.
 */
package com.syvinix.soundsapp.ui.views.adapter.viewholder

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import rx.functions.Action0
import unnamed.BaseViewHolder
import unnamed.TextHighlighter
import unnamed.UserViewItem

class UserViewsVIPOnlyViewHolder
(itemView: View, private val onStartFreeTrialClicked: Action0?)
: BaseViewHolder<UserViewItem.ProOnly>(itemView) {

    @BindView(R.id.vip_message_txt) lateinit var vipMessageTxt : TextView

    // The proOnlyViews item is never read, so every ProOnly item produces the same row.
    override fun bind(proOnlyViews: UserViewItem.ProOnly) {

        val boldStr = context.getString(R.string.user_views_vip_message_bold1)

        val clickableTxtArray = arrayOf(boldStr)

        val clickableActions = TextHighlighter.actionList(
                TextHighlighter.createBoldRobotoAction()
        )

        // The final null argument is passed as is, and the resulting spannable replaces the whole
        // text of the message view.
        val clickableSpannable = TextHighlighter.highlight(context,
                context.getString(R.string.user_views_vip_message),
                clickableTxtArray, clickableActions, null)
        vipMessageTxt.text = clickableSpannable
    }

    @OnClick(R.id.vip_only_user_view_btn)
    fun onClick() {
        // Without a callback, a tap on the button does nothing.
        if (onStartFreeTrialClicked != null) {
            onStartFreeTrialClicked.call()
        }
    }

    companion object {
        val layoutId  = R.layout.layout_sounds_viewer_vip_message

        private val TAG = Log.tag(UserViewsVIPOnlyViewHolder::class.java)
    }
}
