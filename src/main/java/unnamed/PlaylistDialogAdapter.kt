/*
 * Lists dialog rows from the inherited items list. String items become header rows and
 * SoundsPlaylistInfo items become playlist rows, while any other item uses the parent adapter's
 * view type and a FeedViewTypes holder. The playlist row's click action is read from the
 * listener's callback array when the holder is created, and is taken as an Action1 of
 * SoundsPlaylistInfo.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistInfo
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.playlist.adapter.viewholder.PlaylistDialogHeaderViewHolder
import com.syvinix.soundsapp.ui.playlist.adapter.viewholder.PlaylistDialogPlaylistViewHolder

import javax.inject.Inject

import rx.functions.Action
import rx.functions.Action1

class PlaylistDialogAdapter @Inject constructor(context: Context) : BaseFeedAdapter<Any>(context) {

    class PlaylistDialogAdapterListener(
            private val actionPlaylistOnClick: Action1<SoundsPlaylistInfo>
    ) : IAdapterListener {

        override fun getCallbackForView(viewType: Int): Array<Action?> {
            // Only the playlist type gets the click action; every other type gets three nulls.
            return if (viewType == PlaylistDialogAdapter.getPlaylistViewType()) {
                arrayOf(actionPlaylistOnClick)
            } else {
                arrayOfNulls(3)
            }
        }
    }

    companion object {
        private val headerViewType = 1000
        private val playlistViewType = 1001

        fun getPlaylistViewType() = playlistViewType
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder =
            createHolder(group, i)

    override fun createHolder(parent: ViewGroup, viewType: Int): CommonViewHolder<Any> {
        // With no listener, three nulls are used so index 0 is still in range below.
        val listener = listener?.getCallbackForView(viewType) ?: arrayOfNulls(3)
        return when (viewType) {
            // Header rows take no callbacks.
            headerViewType   -> PlaylistDialogHeaderViewHolder(
                    inflater.inflate(PlaylistDialogHeaderViewHolder.layoutRes, parent, false)) as CommonViewHolder<Any>
            // Slot 0 is safe-cast, so an action of another type gives a holder with a null click
            // action instead of a cast failure.
            playlistViewType -> PlaylistDialogPlaylistViewHolder(
                    inflater.inflate(
                            PlaylistDialogPlaylistViewHolder.layoutRes,
                            parent,
                            false
                    ),
                    listener[0] as? Action1<SoundsPlaylistInfo>
            ) as CommonViewHolder<Any>
            else             -> FeedViewTypes.createViewHolder(
                    inflater, context, parent, viewType, *listener
            ) as CommonViewHolder<Any>
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A String at any position, for instance, gets headerViewType 1000.
        val item = items[position]
        return when (item) {
            is String              -> headerViewType
            is SoundsPlaylistInfo  -> playlistViewType
            else                   -> super.getItemViewType(position)
        }
    }
}
