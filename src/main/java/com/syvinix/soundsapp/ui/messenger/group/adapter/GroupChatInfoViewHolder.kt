/*
 * Shows a group chat's icon and name read-only in a list row and forwards taps on the icon to an
 * optional callback. bind fills both views from an InfoModel whose fields may both be null.
 */
package com.syvinix.soundsapp.ui.messenger.group.adapter

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.groupchat.GroupChatIconData
import com.syvinix.soundsapp.ui.emoji.MGroupChatIconView

import rx.functions.Action0

import unnamed.BaseViewHolder

class GroupChatInfoViewHolder(
    view: View,
    private val onGroupIconClick: Action0?
) : BaseViewHolder<GroupChatInfoViewHolder.InfoModel>(view) {

    @BindView(R.id.group_chat_info_icon_view)
    lateinit var icon: MGroupChatIconView

    @BindView(R.id.group_chat_info_name_edit_text)
    lateinit var name: TextView

    class InfoModel(var name: String? = null, var groupChatIcon: GroupChatIconData? = null)

    override fun bind(model: InfoModel) {
        /**
         * With no icon data the icon view falls back to a drawable background. With icon data, 18f
         * is passed unchanged to setGroupChatIcon.
         */
        model.groupChatIcon?.let {
            icon.setGroupChatIcon(it, 18f)
        } ?: icon.setBackgroundImageResource(R.drawable.default_profile_back)

        name.text = model.name
        /**
         * The listener is set on each bind. A tap does nothing when no callback was given, because
         * call() is reached only through the safe call.
         */
        icon.setOnClickListener { onGroupIconClick?.call() }
    }

    companion object {
        val layout: Int = R.layout.group_chat_info_holder
    }
}
