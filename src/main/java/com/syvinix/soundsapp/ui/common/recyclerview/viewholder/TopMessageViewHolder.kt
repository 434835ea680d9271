/*
 * Shows a single message string in the welcomeMessage text view of a list row.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder

import android.support.annotation.LayoutRes
import android.view.View

import butterknife.BindView

import com.facebook.R
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView

import unnamed.BaseViewHolder

class TopMessageViewHolder(itemView: View) : BaseViewHolder<TopMessageViewHolder.TopMessage>(itemView) {

    @BindView(R.id.welcomeMessage)
    lateinit var welcomeMessage: MFontTextView

    override fun bind(topMessage: TopMessage) {
        welcomeMessage.text = topMessage.message
    }

    /**
     * Equality and hashing depend only on message. For example, two TopMessage("Hi") instances
     * compare equal and have the same hash.
     */
    class TopMessage(val message: String) {
        override fun equals(other: Any?): Boolean {
            return this === other || other is TopMessage && message == other.message
        }

        override fun hashCode(): Int {
            return message.hashCode()
        }

        override fun toString(): String {
            return "TopMessage(message=" + message + ")"
        }
    }

    companion object {

        /**
         * This is the layout that views passed to TopMessageViewHolder are expected to come from.
         */
        @LayoutRes
        fun getLayoutId(): Int {
            return R.layout.item_top_message
        }
    }
}
