/*
 * Shows a conversation event as one line of text, and removes the line from the layout when the
 * event yields no text.
 */
package com.syvinix.soundsapp.ui.messenger.adapter

import android.annotation.SuppressLint
import android.support.annotation.LayoutRes
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.ralderio.messenger.data.sounds.SoundsMessageData
import com.syvinix.soundsapp.R
import unnamed.BaseViewHolder
import unnamed.Navigator
import unnamed.getMessageText

open class SystemMessageViewHolder(
    view: View,
    private val navigator: Navigator
) : BaseViewHolder<SoundsMessageData.ConversationEvent>(view) {

    companion object {
        @SuppressLint("SupportAnnotationUsage")
        @LayoutRes
        val layoutRes = R.layout.item_chat_system_message
    }

    @BindView(R.id.systemMessage)
    lateinit var textView: TextView

    override fun bind(item: SoundsMessageData.ConversationEvent) {
        // The parameter is declared non-null, so this branch only matters if a null slips past
        // Kotlin's checks.
        val messageText = if (item != null) {
            item.getMessageText(context)
        } else {
            null
        }

        // TextUtils.isEmpty treats null and "" alike, so an event without text becomes GONE
        // instead of leaving an empty gap.
        textView.visibility = if (TextUtils.isEmpty(messageText)) View.GONE else View.VISIBLE
        textView.text = messageText
    }
}
