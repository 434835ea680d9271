/*
 * Shows a playlist's tracks in a RecyclerView and supports drag reordering through
 * ItemTouchHelperAdapter. Every in-range position is a PlaylistTracksViewHolder, built with
 * picasso, the profile store, the draggable flag and up to three callbacks from the
 * IAdapterListener; other view types go to FeedViewTypes. Binding attaches the drag listener and
 * marks the first pinnedCount rows as pinned. Drags swap entries in the track list itself, so the
 * list given to setTracks has to allow element replacement.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.common.recyclerview.IOnStartDragListener
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.IDraggableViewHolder
import com.syvinix.soundsapp.ui.playlist.adapter.viewholder.PlaylistTracksViewHolder
import com.syvinix.soundsapp.ui.user.adapter.ItemTouchHelperAdapter

import java.util.Collections

import javax.inject.Inject

import rx.functions.Action
import rx.functions.Action1
import rx.functions.Action2

class PlaylistTracksAdapter @Inject constructor(
        private val context: Context,
        private val picasso: Picasso,
        private val authenticationPrefs: ProfileStore
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {

    private var tracks: List<SoundsTrack>? = null
    private var listener: IAdapterListener? = null
    /**
     * Read only when a holder is created, so changing it affects only rows built afterwards.
     */
    private var draggable = false
    private var dragListener: IOnStartDragListener? = null
    /**
     * Rows at indices below this count bind as pinned; with 2, rows 0 and 1 are pinned and row 2
     * is not.
     */
    private var pinnedCount = 0
    private val inflater = LayoutInflater.from(context)

    class PlaylistTracksAdapterListener(
            private val onPlaylistTrackClicked: Action1<SoundsTrack>,
            private val onPlaylistTrackOptionsClicked: Action2<SoundsTrack, View>,
            private val onPlaylistTrackLikeClicked: Action1<SoundsTrack>,
            private val onTrackClicked: Action1<Int>
    ) : IAdapterListener {

        override fun getCallbackForView(viewType: Int): Array<Action?> {
            // Indices 0, 1 and 2 are passed to PlaylistTracksViewHolder in that order, so the
            // order here decides which callback fills which holder argument.
            return if (viewType == playlistViewType) {
                arrayOf(onPlaylistTrackClicked, onPlaylistTrackOptionsClicked,
                        onPlaylistTrackLikeClicked)
            } else if (viewType == FeedViewTypes.TYPE_TRACK) {
                arrayOf(onTrackClicked, onPlaylistTrackLikeClicked)
            } else {
                arrayOfNulls(3)
            }
        }
    }

    companion object {
        private val playlistViewType = 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) =
            bindHolder(holder as CommonViewHolder<*>, i)

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder =
            createHolder(group, i)

    fun createHolder(parent: ViewGroup, i: Int): CommonViewHolder<*> {
        // Five nulls keep indices 0 to 2 valid when no listener is set.
        val listener = listener?.getCallbackForView(i) ?: arrayOfNulls(5)
        return if (i == playlistViewType) {
            PlaylistTracksViewHolder(
                    inflater.inflate(
                            PlaylistTracksViewHolder.layoutRes,
                            parent,
                            false
                    ),
                    picasso, authenticationPrefs, draggable,
                    listener[0], listener[1], listener[2])

        } else {
            FeedViewTypes.createViewHolder(inflater, context, parent, i, *listener)
        }
    }

    fun bindHolder(holder: CommonViewHolder<*>, i: Int) {
        // Skips binding when tracks are null or the position is past the end.
        if (tracks != null && tracks!!.size > i) {
            if (holder is IDraggableViewHolder) {
                // Set on every bind, so a recycled holder picks up the current drag listener.
                holder.setOnStartDragListener(dragListener)
            }
            if (holder is PlaylistTracksViewHolder) {
                holder.bindTrack(tracks!![i], i <= pinnedCount - 1)
            }
        }
    }

    override fun getItemCount(): Int = tracks?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        return tracks?.let {
            if (it.size > position) playlistViewType else FeedViewTypes.TYPE_NONE
        }
                ?: FeedViewTypes.TYPE_NONE
    }

    /**
     * Moves one entry by adjacent swaps so the rows in between shift by one: from 1 to 3 swaps
     * (1,2) then (2,3), and the item at 1 ends at 3.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        tracks?.let {
            if (fromPosition < toPosition) {
                for (i in fromPosition..toPosition - 1) {
                    Collections.swap(it, i, i + 1)
                }
            } else {
                // Moving backwards, from 3 to 1 swaps (3,2) then (2,1).
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(it, i, i - 1)
                }
            }
        } ?: return
        // Reached only when tracks is non-null; otherwise the elvis above returns before
        // notifying.
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onItemDismiss(position: Int) {
        // Not being used
    }

    override fun onItemDrop(fromPosition: Int, toPosition: Int) {
        // Rebinds every row after the drop, so each holder's pinned state is recomputed from its
        // new index.
        notifyDataSetChanged()
    }

    /**
     * False for both a null and an empty list.
     */
    fun hasTracks() = tracks?.let { it.isNotEmpty() } ?: false

    fun setTracks(soundsTracks: List<SoundsTrack>) {
        // Stores the reference without a notify call.
        this@PlaylistTracksAdapter.tracks = soundsTracks
    }

    fun setListener(listener: IAdapterListener) {
        this@PlaylistTracksAdapter.listener = listener
    }

    fun setDraggable(isDraggable: Boolean) {
        draggable = isDraggable
    }

    fun setPinnedCount(count: Int) {
        pinnedCount = count
    }
}
