package com.syvinix.soundsapp.ui.messenger.settings.viewholder

import android.view.View
import butterknife.BindView
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import rx.functions.Action0
import unnamed.BaseViewHolder

/**
 * Shows the member count of a conversation; a click on the item runs [onClick].
 */
class MembersViewHolder(view: View, private val onClick: Action0?)
    : BaseViewHolder<MembersViewHolder.MemberCount>(view) {

    @BindView(R.id.settings_members)
    lateinit var members: MFontTextView

    override fun bind(memberCount: MemberCount) {
        // The count is passed as the format argument of members_email, so the string resource must
        // hold a matching integer placeholder.
        members.text = context.getString(R.string.members_email, memberCount.count)
        // The listener is set again on every bind; with a null onClick the click does nothing.
        itemView.setOnClickListener { onClick?.call() }
    }

    /**
     * Data class holding the member count shown by this holder.
     */
    data class MemberCount(
            var count: Int
    ) {
        /**
         * This replaces the generated toString, so logs show "Members" rather than the class name.
         */
        override fun toString(): String = "Members(count=$count)"
    }

    companion object {

        val layoutId: Int
            get() = R.layout.view_messenger_settings_members

    }


}
