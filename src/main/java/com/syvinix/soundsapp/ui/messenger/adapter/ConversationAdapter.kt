/*
 * Feeds a RecyclerView a mixed list of conversations and other rows. getItemViewType gives every
 * SoundsConversation the type 1000, and createHolder turns that type into a ConversationViewHolder
 * built with the adapter's user and conversationListener. All other items get their type and
 * holder from ViewHolderFactory through the base adapter. Both user and conversationListener are
 * lateinit, so setListener must run and user must be set before the first conversation holder is
 * created.
 */
package com.syvinix.soundsapp.ui.messenger.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.ralderio.messenger.data.sounds.SoundsConversation
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import javax.inject.Inject
import rx.functions.Action
import rx.functions.Action0
import rx.functions.Action1
import unnamed.BaseViewHolder
import unnamed.FirebaseClient
import unnamed.GenericListAdapter
import unnamed.ViewHolderFactory

class ConversationAdapter @Inject constructor(context: Context,
                                              private val picasso: Picasso,
                                              private val firebaseClient: FirebaseClient)
    : GenericListAdapter<Any>(context) {

    companion object {
        private val tag = Log.tagFor(ConversationAdapter::class.java)
    }

    lateinit var user: UniversalUser
    lateinit var conversationListener: ConversationListener

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return createHolder(group, i)
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out Any> {
        // 1000 must match the value getItemViewType returns for conversations.
        if (viewType == 1000) {
            val view = inflater.inflate(ConversationViewHolder.getLayoutRes(), parent, false)
            return ConversationViewHolder(view, picasso, firebaseClient, user, conversationListener) as BaseViewHolder<Any>
        }
        return super.createHolder(parent, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] is SoundsConversation) {
            1000
        } else {
            ViewHolderFactory.getViewType(items[position])
        }
    }

    /** The listener of the older conversation screens: a conversation or a user picked. */
    fun setListener(listener: Listener?) {
        // A null listener is replaced by one whose callbacks do nothing, so conversationListener
        // is set after any call.
        conversationListener = listener ?: Listener(Action1 {}, Action1 {})
        // The same object also serves as the base adapter's listener.
        this.listener = conversationListener as Listener
    }

    /** The older screens' rows: the unread conversations, the read ones, then the users to write to. */
    fun setConversations(users: List<SoundsUser>?, read: List<SoundsConversation>, unread: List<SoundsConversation>, mainInbox: Boolean) {
        // Rebuilds the list in this order, and users are added only for the main inbox and when
        // the list is not null. Unlike release(), this method does not notify observers.
        items.clear()
        items.addAll(unread)
        items.addAll(read)
        if (mainInbox && users != null) items.addAll(users)
    }

    fun release() {
        // Empties the list and redraws, so no rows are left on screen.
        items.clear()
        notifyDataSetChanged()
    }

    class Listener(private val onConversation: Action1<SoundsConversation>, private val onUser: Action1<SoundsUser>) : ConversationListener, IAdapterListener {
        override fun onConversationClick(conversation: SoundsConversation) = onConversation.call(conversation)

        override fun onConversationLongClick(conversation: SoundsConversation, view: View) {}

        /**
         * For user rows the first slot wraps onUser, casting the UniversalUser to SoundsUser.
         * Every other type gets three null slots.
         */
        override fun getCallbackForView(viewType: Int): Array<Action?> = when (viewType) {
            ViewHolderFactory.TYPE_USER -> arrayOf(Action1<UniversalUser> { onUser.call(it as SoundsUser) }, null)
            else -> arrayOfNulls(3)
        }
    }

    /** Find friend button click listener */
    class FindFriendsAdapterListener(private val onFindFriendsClicked: Action0) : IAdapterListener {

        override fun getCallbackForView(viewType: Int): Array<Action?> {
            return when (viewType) {
                // Only the find-friends row gets a callback, in a one-element array.
                ViewHolderFactory.TYPE_FIND_FRIENDS -> arrayOf<Action?>(onFindFriendsClicked)
                else -> arrayOfNulls<Action?>(3)
            }
        }
    }

    interface ConversationListener {
        fun onConversationClick(conversation: SoundsConversation)
        fun onConversationLongClick(conversation: SoundsConversation, view: View)
    }
}
