/*
 * Shows the week and total view counts at the top of the viewers list. Each count goes through
 * SystemUtils.formatCount with an empty string as its second argument.
 */
package com.syvinix.soundsapp.ui.views.adapter.viewholder

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import unnamed.BaseViewHolder
import unnamed.SystemUtils
import unnamed.UserViewItem

class UserViewsHeaderViewHolder
(itemView: View)
: BaseViewHolder<UserViewItem.Header>(itemView) {

    @BindView(R.id.user_week_views_txt) lateinit var userWeekViews : TextView
    @BindView(R.id.user_total_views_txt)lateinit var userTotalViews: TextView

    // Only the two texts are written; this row has no click handling.
    override fun bind(header: UserViewItem.Header) {
        userWeekViews.text = SystemUtils.formatCount(header.weekViews, "")
        userTotalViews.text = SystemUtils.formatCount(header.totalViews, "")
    }

    companion object {
        val layoutId  = R.layout.layout_sounds_viewer_list_header

        private val TAG = Log.tag(UserViewsHeaderViewHolder::class.java)
    }
}
