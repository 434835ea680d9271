/*
 * Renders a list of moods into a LinearLayout. For each SoundsStatus it inflates a preview layout,
 * binds it with a short-lived MoodViewHolder and appends it. Clicks go to the shared MoodListener.
 */
package com.syvinix.soundsapp.ui.user.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsStatus
import com.syvinix.soundsapp.ui.common.recyclerview.listener.MoodListener
import com.syvinix.soundsapp.ui.moods.adapter.MoodViewHolder

import unnamed.ArtistItems
import unnamed.BaseViewHolder

/**
 * Adapter view holder that displays a preview of a user's moods.
 */
class UserMoodsViewHolder(view: View,
                          private val picasso: Picasso,
                          private val moodListener: MoodListener)
    : BaseViewHolder<UserMoodsViewHolder.Moods>(view) {

    @BindView(R.id.container) lateinit var container: LinearLayout

    companion object

    /**
     * Wrapper class for a list of moods
     */
    class Moods(private val moods: List<SoundsStatus>) {
        fun getMoods() = moods
    }

    override fun bind(t: Moods) {
        // Clearing first stops a rebound or recycled holder from stacking old moods below the new
        // ones; an empty list leaves the container empty.
        container.removeAllViews()

        // Render moods
        val inflater = LayoutInflater.from(context)
        t.getMoods().forEach {
            // Inflating with attachToRoot false applies the container's layout params, and the
            // view is added only after it has been bound.
            val moodView = inflater.inflate(R.layout.layout_mood_item_preview,
                    container, false)
            // The holder exists only to fill moodView; no reference to it is kept.
            MoodViewHolder(moodView, picasso, moodListener)
                    .bind(ArtistItems.wrap(it))
            container.addView(moodView)
        }
    }

}
