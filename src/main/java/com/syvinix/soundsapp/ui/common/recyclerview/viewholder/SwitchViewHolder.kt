/*
 * Binds a SwitchItem to a row with a title and a switch, and reports each change the user makes to
 * listener. bind sets the text first, then sets the checked state with the change listener
 * detached, and attaches the listener again only afterwards.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder

import android.view.View
import android.widget.Switch
import android.widget.TextView

import butterknife.BindView

import com.facebook.R

import rx.functions.Action1

import unnamed.BaseViewHolder

class SwitchViewHolder(itemView: View,
                       private val listener: Action1<Boolean>?) : BaseViewHolder<SwitchViewHolder.SwitchItem>(itemView) {

    @BindView(R.id.title)
    lateinit var titleView: TextView
    @BindView(R.id.switch_checkbox)
    lateinit var switchView: Switch

    override fun bind(sw: SwitchItem) {
        titleView.text = sw.text
        // Detaching the listener first stops the programmatic isChecked below from calling
        // listener with a stale change.
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = sw.isChecked
        switchView.setOnCheckedChangeListener { compoundButton, checked ->
            listener?.call(checked)
        }
    }

    /**
     * text is lateinit, so it must be assigned before bind reads it.
     */
    class SwitchItem {
        lateinit var text: String
        var isChecked: Boolean = false
    }

    companion object {
        // layout resource of this view holder
        val layoutId = R.layout.item_switch
    }
}
