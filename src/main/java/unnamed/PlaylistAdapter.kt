/*
 * Fills a RecyclerView from a mixed item list. SoundsPlaylist items get the local playlist view
 * type and a PlaylistViewHolder, while every other item's view type and holder come from
 * FeedViewTypes. When a holder is created, the IAdapterListener maps its view type to an array of
 * click actions that the new holder receives, so a listener set after holders exist does not reach
 * them. setItems and setListener only store references and trigger no refresh.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.playlist.adapter.viewholder.PlaylistViewHolder

import javax.inject.Inject

import rx.functions.Action
import rx.functions.Action0
import rx.functions.Action1

class PlaylistAdapter @Inject constructor(private val context: Context,
                                          private val picasso: Picasso) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private var items: List<Any> = ArrayList()
    private var listener: IAdapterListener? = null

    class PlaylistAdapterListener(private val onPlaylistClicked: Action1<SoundsPlaylist>,
                                  private val onFindFriendsClicked: Action0
    ) : IAdapterListener {

        /**
         * Returns the actions for one view type; any other type gets two nulls, so holders built
         * for it get null callbacks.
         */
        override fun getCallbackForView(viewType: Int): Array<Action?> {
            return when {
                viewType == playlistViewType                   -> arrayOf(onPlaylistClicked)
                viewType == FeedViewTypes.TYPE_FIND_FRIENDS    -> arrayOf(onFindFriendsClicked)
                else                                           -> arrayOfNulls(2)
            }
        }
    }

    companion object {
        private val playlistViewType = 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) =
            bindHolder(holder as CommonViewHolder<Any>, i)

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder =
            createHolder(group, i)

    fun createHolder(parent: ViewGroup, i: Int): CommonViewHolder<Any> {
        // With no listener a four-null array is used, so listener[0] below is still in range; type
        // 1 then builds a PlaylistViewHolder with a null click action.
        val listener: Array<out Action?> = listener?.getCallbackForView(i) ?: arrayOfNulls(4)
        return if (i == playlistViewType) {
            PlaylistViewHolder(
                    inflater.inflate(PlaylistViewHolder.layoutRes, parent, false), picasso, listener[0]
            ) as CommonViewHolder<Any>
        } else {
            FeedViewTypes.createViewHolder(inflater, context, parent, i, *listener) as CommonViewHolder<Any>
        }
    }

    fun bindHolder(holder: CommonViewHolder<Any>, i: Int) {
        // Positions past the end of items are skipped, leaving the holder unbound.
        if (items.size > i) holder.bind(items[i])
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        if (items.size > position) {
            val item = items[position]
            return when (item) {
                is SoundsPlaylist -> playlistViewType
                else              -> FeedViewTypes.getViewType(item)
            }
        }
        // Out-of-range positions report TYPE_NONE instead of throwing.
        return FeedViewTypes.TYPE_NONE
    }

    fun setItems(objects: List<Any>) {
        items = objects
    }

    fun setListener(listener: IAdapterListener) {
        this@PlaylistAdapter.listener = listener
    }
}
