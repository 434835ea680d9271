/*
 * Shows one suggested username and passes that same string to the click callback when the row is
 * tapped.
 */
package com.syvinix.soundsapp.ui.onboarding.followusers.adapter

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.syvinix.soundsapp.R

import unnamed.BaseViewHolder

class UsernameViewHolder(view: View,
                         private val onClickListener: (String) -> Unit
                                ) : BaseViewHolder<String>(view) {

    @BindView(R.id.adapter_username_row_suggestion_title) lateinit var suggestion: TextView

    override fun bind(data: String) {
        suggestion.text = data

        // Rebinding replaces the listener, so a tap always reports the string most recently bound.
        itemView.setOnClickListener {
            onClickListener.invoke(data)
        }
    }

    companion object {
        val layout = R.layout.adapter_username_row
    }

}
