/*
 * Shows a daily top feed as a card with a subtitle and a vertical list of its tracks. Each bind
 * refills one lazily created adapter with the feed's tracks and attaches it to the recycler view.
 * Track rows report taps by position, and the holder turns that position into the tapped track
 * plus the full track list for onTrackClicked. The more button passes the feed's playlist to
 * onMoreClicked.
 */
package com.syvinix.soundsapp.ui.feed.viewholder

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.VerticalTrackViewHolder
import rx.functions.Action1
import rx.functions.Action2
import unnamed.BaseViewHolder
import unnamed.DailyTopFeed
import unnamed.DateFormatter
import unnamed.GenericListAdapter
import unnamed.TrackSpacingDecoration

/**
 * Viewholder for showing a DailyTopFeed.
 */
class DailyTopViewHolder(
    view: View,
    private val onTrackClicked: Action2<SoundsTrack, List<SoundsTrack>>,
    private val onMoreClicked: Action1<SoundsPlaylist>
) : BaseViewHolder<DailyTopFeed>(view) {
    companion object {
        val layout = R.layout.item_feed_daily_top
    }

    @BindView(R.id.title) lateinit var title: TextView
    @BindView(R.id.more) lateinit var more: TextView
    @BindView(R.id.subtitle) lateinit var subtitle: TextView
    @BindView(R.id.recycler_view) lateinit var list: RecyclerView

    /**
     * One adapter instance is reused across rebinds, and only its items change.
     */
    private val adapter by lazy { DailyTracksAdapter() }

    init {
        // The decoration is added once here rather than in bind, because each addItemDecoration
        // call adds another decoration.
        list.addItemDecoration(TrackSpacingDecoration(context))
    }

    /**
     * Click handlers read this when a tap happens, so they always use the most recently bound
     * feed.
     */
    private lateinit var dailyTop: DailyTopFeed

    override fun bind(dailyTop: DailyTopFeed) {
        this.dailyTop = dailyTop

        // The subtitle comes from DateFormatter.formatNowDate, not from the feed.
        subtitle.text = DateFormatter.formatNowDate

        // The list is cleared before adding, so a rebound row does not show the previous feed's
        // tracks next to the new ones.
        adapter.items.clear()
        adapter.items += dailyTop.tracks

        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        list.setHasFixedSize(true)

        more.setOnClickListener { onMoreClicked.call(this.dailyTop.playlist) }
    }

    /**
     * The Int is used as an index into the current feed's tracks, so 2 selects the third track. It
     * must be within the bounds of that list.
     */
    private fun createTrackClickHandler(): Action1<Int> = Action1 {
        onTrackClicked.call(dailyTop.tracks[it], dailyTop.tracks)
    }

    inner class DailyTracksAdapter : GenericListAdapter<SoundsTrack>(context) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // This delegates to createHolder and casts the result, so createHolder must return a
            // RecyclerView.ViewHolder.
            return createHolder(parent, viewType) as RecyclerView.ViewHolder
        }

        override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SoundsTrack> {
            // Each row holder gets its own handler, and every handler resolves positions against
            // the same dailyTop.
            return VerticalTrackViewHolder(inflater.inflate(VerticalTrackViewHolder.layout, parent, false),
                true, true, createTrackClickHandler(), null)
        }
    }
}
