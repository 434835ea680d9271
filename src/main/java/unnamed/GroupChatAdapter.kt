/*
 * Shows a list of colour and emoji choices and passes any other item to GenericListAdapter.
 * getItemViewType turns a GroupChatColor into 1000 and a GroupChatEmoji into 1001. createHolder
 * inflates the matching holder and hands it one callback from the listener's array. The colour
 * callback is read from slot 0 and the emoji callback from slot 1. GroupChatListener builds that
 * array in the same order.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.groupchat.viewholder.GroupChatColorViewHolder
import com.syvinix.soundsapp.ui.groupchat.viewholder.GroupChatEmojiViewHolder
import javax.inject.Inject
import rx.functions.Action
import rx.functions.Action1

class GroupChatAdapter @Inject constructor(context: Context, private val picasso: Picasso) : GenericListAdapter<Any>(context) {

    private val emojiViewType = 1000
    private val colorViewType = 1001

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The holder from createHolder must also be a RecyclerView.ViewHolder, or this cast throws
        // ClassCastException.
        return createHolder(parent, viewType) as RecyclerView.ViewHolder
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out Any> {
        // With no listener, a two-slot null array keeps slots 0 and 1 readable, so both holders
        // get a null callback.
        val actions = this.listener?.getCallbackForView(viewType) ?: arrayOfNulls(2)
        val holder = when (viewType) {
            colorViewType -> {
                val layout = GroupChatColorViewHolder.layoutId
                val itemView = inflater.inflate(layout, parent, false)
                // The as? cast yields null when slot 0 holds an action of another type, so a
                // mismatched listener gives no colour callback instead of a crash.
                GroupChatColorViewHolder(itemView, picasso, actions[0] as? Action1<GroupChatColor>)
            }

            emojiViewType -> {
                val layout = GroupChatEmojiViewHolder.layoutId
                val itemView = inflater.inflate(layout, parent, false)
                GroupChatEmojiViewHolder(itemView, actions[1] as? Action1<GroupChatEmoji>)
            }

            else -> super.createHolder(parent, viewType)
        }

        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // A position at or past itemCount goes to the base type and is not looked up in items.
        if (itemCount <= position) {
            return super.getItemViewType(position)
        }

        return when (items[position]) {
            is GroupChatColor -> colorViewType
            is GroupChatEmoji -> emojiViewType
            else -> super.getItemViewType(position)
        }
    }

    data class GroupChatColor(
            val color: Int,
            var isSelected: Boolean = false
    )

    data class GroupChatEmoji(
            var emoji: String,
            var isSelected: Boolean = false
    ) {
        init{
            // The property is reassigned trimmed, so GroupChatEmoji(" a ") and GroupChatEmoji("a")
            // are equal and hash alike.
            this.emoji = emoji.trim()
        }
    }


    class GroupChatListener(private val onColorSelected: Action1<GroupChatColor>, private val onEmojiSelected: Action1<GroupChatEmoji>) : IAdapterListener {
        override fun getCallbackForView(viewType: Int): Array<Action?> {
            // Every view type gets the same array, ordered colour first and emoji second to match
            // the slots createHolder reads.
            return arrayOf(onColorSelected, onEmojiSelected)
        }

    }



}
