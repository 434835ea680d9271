package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.emoji.adapter.EmojiViewHolder

import javax.inject.Inject

import rx.functions.Action
import rx.functions.Action1

class EmojiAdapter @Inject constructor(context: Context) : GenericListAdapter<Any>(context) {
    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder
            = createHolder(group, i)

    override fun createHolder(parent: ViewGroup, i: Int): BaseViewHolder<Any> {
        // Without a listener, a two-slot array of nulls keeps index 0 readable, so the holder gets
        // a null callback instead of failing.
        val callbackList = listener?.getCallbackForView(i) ?: arrayOfNulls<Action>(2)
        // callbackList[0] is always the click listener,
        // which is the only outside interaction for this type of cards

        // as? yields null for a missing or mismatched callback instead of throwing
        // `java.lang.ClassCastException: null cannot be cast to non-null type rx.functions.Action1`
        return EmojiViewHolder(inflater.inflate(EmojiViewHolder.getLayoutRes(), parent, false),
                callbackList[0] as? Action1<Emoji>) as BaseViewHolder<Any>
    }

    /**
     * Supplies the emoji click callback as the only view callback of this adapter.
     */
    class EmojiClickListener(private val onEmojiClicked: Action1<Emoji>) : IAdapterListener {
        /**
         * Returns the same single callback for every viewType, filling slot 0, which createHolder
         * reads as the click.
         */
        override fun getCallbackForView(viewType: Int): Array<Action> = arrayOf(onEmojiClicked)
    }
}
