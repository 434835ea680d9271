/*
 * Shows one track-set item as a horizontal list of tracks nested inside a row of an outer list.
 * The holder injects its dependencies and sets up the inner list once, when it is constructed, and
 * each bind installs a new adapter built from the item's entries. That adapter copies the entries,
 * then adds an empty placeholder when there are none or puts a play-all placeholder first when the
 * set qualifies. It maps each entry to a view type and creates or binds a matching holder, passing
 * the bound item and the shared action to the track holders it builds itself.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrackWrapper
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.track.ActivityTrackViewHolder
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.track.LikeTrackViewHolder
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.track.PlayAllTrackViewHolder
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.track.TrackViewHolder
import javax.inject.Inject
import rx.functions.Action
import unnamed.BaseViewHolder
import unnamed.EmptyViewHolder
import unnamed.ProfileStore
import unnamed.SoundsTrackSet
import unnamed.SpacingItemDecoration
import unnamed.TrackSetItem
import unnamed.UiComponentImpl
import unnamed.ViewHolderFactory

class PlaylistViewHolder(itemView: View, private val action: Action) : BaseViewHolder<TrackSetItem>(itemView) {
    companion object {
        @LayoutRes
        fun getLayout() = R.layout.fragment_section_featured
    }

    /**
     * Null until bind runs; the adapter is only created inside bind, after this field is assigned,
     * so its holders see the current item.
     */
    private var playlist: TrackSetItem? = null

    @Inject lateinit var picasso: Picasso
    @Inject lateinit var authenticationPrefs: ProfileStore

    @BindView(com.syvinix.soundsapp.R.id.recycler_view) lateinit var recyclerView: RecyclerView

    init {
        // Injection runs before anything else, because the adapter later needs picasso for its
        // holders and authenticationPrefs in getItemViewType.
        UiComponentImpl.builder().setComponent(SoundsApp.getInstance().getAppComponent()).build().inject(this)

        recyclerView.addItemDecoration(SpacingItemDecoration(context, 8, -1, -1, -1, -1, -1, 8, -1))
        recyclerView.setHasFixedSize(true)
        // Nested scrolling is turned off so the inner list does not compete with the enclosing
        // scrolling parent.
        recyclerView.isNestedScrollingEnabled = false
    }

    override fun bind(playlist: TrackSetItem) {
        this.playlist = playlist

        // The layout manager and adapter are replaced on every bind, so a recycled row shows the
        // new item's tracks and not the previous item's.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = TrackListAdapter(context, playlist.items, action)
    }

    /**
     * This is an inner class so it can read the outer holder's playlist, picasso,
     * authenticationPrefs and context.
     */
    inner class TrackListAdapter(context: Context, trackList: List<Any>, private val action: Action) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The entries are copied so that inserting placeholders never changes the item's own list.
         */
        private val tracks: MutableList<Any> = ArrayList(trackList)
        private val inflater: LayoutInflater = LayoutInflater.from(context)

        init {
            // An empty list becomes one placeholder entry, so getItemCount returns 1. For example,
            // five entries from an enabled set of four or more tracks become six, with play-all at
            // index 0.
            if (tracks.isEmpty()) {
                tracks.add(EmptyViewHolder.EmptyPlaceholder())
            } else {
                if (shouldShowPlayAll()) {
                    tracks.add(0, PlayAllTrackViewHolder.Placeholder())
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createItemViewHolder(parent, viewType)
        }

        fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            // With no bound item, every view type falls back to the shared factory. Types not
            // listed below also fall back to it.
            if (playlist != null) {
                when (viewType) {
                    1000 -> return PlayAllTrackViewHolder(inflater.inflate(PlayAllTrackViewHolder.getLayoutId(), parent, false), context, picasso, action)
                    1001 -> return TrackViewHolder(inflater.inflate(TrackViewHolder.getLayoutRes(), parent, false), action, playlist!!)
                    1002 -> return LikeTrackViewHolder(inflater.inflate(LikeTrackViewHolder.getLayoutId(), parent, false), picasso, action, playlist!!)
                    1003 -> return ActivityTrackViewHolder(inflater.inflate(ActivityTrackViewHolder.getLayoutRes(), parent, false), picasso, action, playlist!!)
                }
                return ViewHolderFactory.createViewHolder(inflater, context, parent, viewType)
            }
            return ViewHolderFactory.createViewHolder(inflater, context, parent, viewType)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindItem(holder as BaseViewHolder<*>, position)
        }

        fun bindItem(holder: BaseViewHolder<*>, position: Int) {
            // Positions past the end of the list are ignored.
            if (tracks.size > position) {
                // The "play all" item occupies the first slot, so track positions are shifted by one
                val recyclerViewPosition = if (shouldShowPlayAll()) position - 1 else position
                // With play-all shown, adapter position 3 reads tracks[3] but passes index 2. The
                // casts rely on getItemViewType having paired the entry type with this holder
                // type.
                if (holder is TrackViewHolder) {
                    holder.bind(tracks[position] as SoundsTrack, recyclerViewPosition)
                } else if (holder is LikeTrackViewHolder) {
                    holder.bind((tracks[position] as SoundsTrackWrapper).track, recyclerViewPosition)
                } else if (holder is ActivityTrackViewHolder) {
                    holder.bind(tracks[position] as SoundsTrackWrapper, recyclerViewPosition)
                } else if (holder is PlayAllTrackViewHolder) {
                    // The play-all holder is bound to the whole item, not to a single entry.
                    holder.bind(playlist)
                }
            }
        }

        override fun getItemCount(): Int {
            return tracks.size
        }

        private fun shouldShowPlayAll(): Boolean {
            // Play-all needs an enabled item whose track set holds at least four tracks; with
            // three it is false. This checks the track set, not the copied entries.
            if (playlist != null && playlist!!.isEnabled && playlist!!.trackSet != null && playlist!!.trackSet!!.tracks.size >= 4) {
                return true
            }
            return false
        }

        override fun getItemViewType(position: Int): Int {
            if (itemCount > position) {
                val trackWrapper = tracks[position]
                when {
                    trackWrapper is PlayAllTrackViewHolder.Placeholder -> return 1000
                    trackWrapper is SoundsTrack -> return 1001
                    // A wrapped track in a SoundsTrackSet gets the like layout when the signed-in
                    // profile's id equals the wrapper's user id. With no profile, or a different
                    // user, it gets the activity layout.
                    trackWrapper is SoundsTrackWrapper && playlist is SoundsTrackSet -> {
                        return if (authenticationPrefs.profile != null && authenticationPrefs.profile!!.id == trackWrapper.user?.id) {
                            1002
                        } else {
                            1003
                        }
                    }
                    else -> return ViewHolderFactory.getViewType(trackWrapper)
                }
            }
            // A position past the end reports TYPE_NONE.
            return ViewHolderFactory.TYPE_NONE
        }
    }
}
