package com.syvinix.soundsapp.ui.stories.viewholder

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import unnamed.BaseViewHolder
import unnamed.EventTracker
import unnamed.FeedItems
import unnamed.SoundsRepository

/**
 * The feed's row of music stories: a horizontal list of story cards, hidden while there is no
 * story. Clicks go to the stories listener.
 */
class HorizontalStoriesViewHolder(itemView: View,
                                  soundsRepository: SoundsRepository,
                                  eventTracker: EventTracker,
                                  picasso: Picasso,
                                  storiesListener: IAdapterListener) : BaseViewHolder<Any>(itemView) {

    lateinit var recyclerView: RecyclerView
    lateinit var layout: View

    private val storiesAdapter = FeedItems(itemView.context, soundsRepository, picasso, eventTracker)

    init {
        storiesAdapter.listener = storiesListener
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = storiesAdapter
    }

    override fun bind(item: Any) {
        val stories = (item as? FeedItems.StoryFeedItem)?.stories.orEmpty()
        storiesAdapter.items = ArrayList<Any>(stories)
        storiesAdapter.notifyDataSetChanged()
        layout.visibility = if (stories.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        val layout: Int
            get() = R.layout.item_horizontal_stories
    }
}
