package com.syvinix.soundsapp.ui.explore.adapter.viewholder

import android.support.design.R
import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.syvinix.soundsapp.ui.common.recyclerview.listener.PopularMoodsListener

import unnamed.ArtistItems
import unnamed.BaseViewHolder

class MoodViewHolder(view: View,
                     private val listener: PopularMoodsListener
                    ) : BaseViewHolder<ArtistItems<String>>(view) {

    @BindView(R.id.mood)
    lateinit var moodView: TextView

    @BindView(R.id.container)
    lateinit var container: View

    /**
     * A Loading item clears the text and the click listener set by an earlier Success bind, so a
     * recycled view reports no mood until rebound with data.
     */
    override fun bind(mood: ArtistItems<String>) {
        when (mood) {
            is ArtistItems.Loading -> {
                moodView.text = ""
                container.setOnClickListener(null)
            }
            is ArtistItems.Success -> {
                moodView.text = mood.data
                container.setOnClickListener { listener.onMoodClick(mood.data) }
            }
        }
    }

    companion object {
        val layout = R.layout.item_mood
    }
}
