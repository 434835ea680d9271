/*
 * Binds a plain search term into a list row: the title shows the term, and tapping the row
 * container passes that same term to the RecentSearchListener.
 */
package com.syvinix.soundsapp.ui.explore.adapter.viewholder

import android.support.design.R
import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.syvinix.soundsapp.ui.common.recyclerview.listener.RecentSearchListener

import unnamed.BaseViewHolder

class RecentSearchViewHolder(view: View,
                             private val listener: RecentSearchListener
                            ) : BaseViewHolder<String>(view) {

    @BindView(com.facebook.R.id.title)
    lateinit var title: TextView

    @BindView(R.id.container)
    lateinit var container: View

    override fun bind(term: String) {
        title.text = term
        // Each bind replaces the earlier click listener, so a recycled row reports only the term
        // it currently shows.
        container.setOnClickListener { listener.onTermClick(term) }
    }

    companion object {
        val layout = R.layout.item_recent_search
    }
}
