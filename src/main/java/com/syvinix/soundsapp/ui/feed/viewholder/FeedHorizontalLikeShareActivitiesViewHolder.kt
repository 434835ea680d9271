/*
 * Shows a group of like or share activities as one horizontally scrolling row of tracks. On each
 * bind it picks a track-set type from the group's type verb and collects the distinct valid tracks
 * from the group's liked or shared entries. It wraps them in a TrackSet keyed by the group id and
 * Source.SOUNDS, then installs a fresh adapter. A tapped track goes through trackSetClickAction,
 * which passes the bound group, track set and index to the FeedItemListener.
 */
package com.syvinix.soundsapp.ui.feed.viewholder

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import butterknife.BindView

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.feed.FeedActivities
import com.syvinix.soundsapp.data.feed.FeedDataType
import com.syvinix.soundsapp.data.feed.IFeedDataTrack
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.recyclerview.listener.FeedOptionListener

import rx.functions.Action2

import unnamed.SpacingItemDecoration
import unnamed.TrackSetAdapter

/**
 * UI element that shows a list of tracks for Share and Liked activities
 */
class FeedHorizontalLikeShareActivitiesViewHolder(itemView: View,
                                                  feedItemListener: FeedItemListener,
                                                  feedOptionListener: FeedOptionListener) :
        AFeedActivitiesViewHolder<FeedActivities>(itemView, feedItemListener, feedOptionListener) {
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    /**
     * Action when a track gets clicked
     */
    private val trackSetClickAction = Action2<TrackSet, Int> { trackSet, index ->
        feedActivities?.let {
            // If nothing has been bound yet, feedActivities is null and the click is dropped.
            feedItemListener.onElementClicked(
                    FeedActivities.Companion.FeedActivitiesTrackSet(
                            it,
                            trackSet,
                            index
                    )
            )
        }
    }

    init {
        // Initialize recycler view
        recyclerView.setNestedScrollingEnabled(false)
        // recyclerView is lateinit, so this block needs the views bound before it runs; otherwise
        // the access throws UninitializedPropertyAccessException.
        recyclerView.addItemDecoration(SpacingItemDecoration(context, 15, -1, -1, -1, -1, -1, 8, -1))
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Hands no view groups to the base class.
     */
    override val viewGroups: List<ViewGroup> get() =
            listOf()

    override fun bind(feedActivities: FeedActivities) {
        super.bind(feedActivities)

        // Create track set for adapter
        var type = TrackSetId.TrackSetType.SINGLE_TRACK
        val feedType = feedActivities.type
        // For example, a group whose type equals TRACK_LIKED.typeVerb gets LIKES. Any verb other
        // than liked or shared keeps SINGLE_TRACK.
        if (feedType == FeedDataType.TRACK_LIKED.typeVerb) {
            type = TrackSetId.TrackSetType.LIKES
        } else if (feedType == FeedDataType.TRACK_SHARED.typeVerb) {
            type = TrackSetId.TrackSetType.SHARES
        }
        val trackSetId = TrackSetId.create(type, Source.SOUNDS, feedActivities.id)
        val tracks = ArrayList<SoundsTrack>()
        for (feedActivityData in feedActivities.feedActivities) {
            // Null entries, and entries without feedData, are skipped.
            val feedData = feedActivityData?.feedData ?: continue

            // Get track data from feed
            val feedTrack: IFeedDataTrack? = when (feedData.type) {
                // Only liked or shared entries give tracks. The safe cast yields null when the
                // data is not an IFeedDataTrack, so that entry adds nothing.
                FeedDataType.TRACK_LIKED.typeVerb -> feedData as? IFeedDataTrack
                FeedDataType.TRACK_SHARED.typeVerb -> feedData as? IFeedDataTrack
                else -> null
            }

            // Add track to set if not already added
            feedTrack?.track?.let {
                // Invalid tracks are dropped, and contains keeps one copy per equal track: two
                // friends liking the same track give a single entry. Each check scans the whole
                // list.
                if (it.isValid && !tracks.contains(it)) {
                    tracks.add(it)
                }
            }
        }

        val trackSet = TrackSet(trackSetId, tracks)
        // A new adapter is made on every bind, so no tracks from the previously bound group
        // remain.
        val adapter = TrackSetAdapter(context, trackSetClickAction, trackSet)
        recyclerView.adapter = adapter
    }

    companion object {
        @JvmField
        val TAG: String = Log.tag(FeedHorizontalLikeShareActivitiesViewHolder::class.java)

        val layout = R.layout.item_feed_like_share_activities
    }
}
