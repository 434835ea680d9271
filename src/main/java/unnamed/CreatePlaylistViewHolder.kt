/*
 * A row holder that ignores its empty item. Binding makes the whole row call the create-playlist
 * action on click, or do nothing when that action is null.
 */
package unnamed

import android.view.View

import rx.functions.Action0

class CreatePlaylistViewHolder(
        itemView: View,
        private val onCreatePlaylistClick: Action0?
) : CommonViewHolder<CreatePlaylistViewHolder.CreatePlaylistItem>(itemView) {

    companion object {
        val createPlaylistViewType = R.layout.feed_view_super_row_create_playlist
    }

    class CreatePlaylistItem

    override fun bind(t: CreatePlaylistItem) =
            itemView.setOnClickListener { onCreatePlaylistClick?.call() }

}
