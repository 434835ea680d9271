/*
 * Backs a RecyclerView list of mixed items in which ContactInvite entries get a view type and
 * holder of their own, while every other item takes its type and holder from ViewHolderFactory. At
 * creation the adapter asks the listener for a callback array for the view type; for invites it
 * passes slot 0, cast to Action1<ContactInvite>, to ContactInviteViewHolder. setContacts later
 * attaches matching contacts to invites already in items and refreshes the whole list only when at
 * least one invite changed.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.user.SoundsContact
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.invite.adapter.ContactInviteViewHolder
import rx.functions.Action
import rx.functions.Action1
import javax.inject.Inject

class ContactInviteAdapter @Inject
internal constructor(
        context: Context,
        private val picasso: Picasso) : GenericListAdapter<Any>(context) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        bindHolder(holder as BaseViewHolder<Any>, i)
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder = createHolder(group, i)

    public override fun createHolder(parent: ViewGroup, i: Int): BaseViewHolder<Any> {
        // Without a listener an array of five nulls is used, so the invite holder gets no click
        // action; a listener's array must have at least one slot for callbacks[0] to be read.
        val callbacks = listener?.getCallbackForView(i) ?: arrayOfNulls<Action>(5)
        val holder: BaseViewHolder<*>?
        if (i == ContactInviteAdapter.TYPE_CONTACT_INVITE) {
            holder = ContactInviteViewHolder(
                    inflater.inflate(ContactInviteViewHolder.getLayoutRes(), parent, false),
                    picasso,
                    callbacks[0] as Action1<ContactInvite>?)
        } else {
            // Other types get the whole callback array spread into the factory, so what each slot
            // means is up to the factory for that type.
            holder = ViewHolderFactory.createViewHolder(inflater, context, parent, i, *callbacks)
        }
        return holder as BaseViewHolder<Any>
    }

    override fun bindHolder(holder: BaseViewHolder<Any>, i: Int) {
        // A position past the end of items leaves the holder unbound instead of throwing.
        if (items.size > i) {
            holder.bind(items[i])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        if (items.size > position) {
            val item = items[position]
            // Invites are checked before the factory is asked, so they always map to 43; positions
            // beyond items report TYPE_NONE (-1).
            if (item is ContactInvite) {
                return TYPE_CONTACT_INVITE
            }
            return ViewHolderFactory.getViewType(item)
        }

        return TYPE_NONE
    }

    data class InviteFriendsUnlockPremiumAdapterListener(private val onContactInviteClicked: Action1<ContactInvite>) : IAdapterListener {

        /**
         * Returns the same one-slot array for every view type, so factory-built holders also
         * receive the invite action as their first callback.
         */
        override fun getCallbackForView(viewType: Int): Array<Action?> {
            return arrayOf<Action?>(onContactInviteClicked)
        }
    }

    // Gives each invite the first matching contact, unless the invite was already sent
    fun setContacts(newContacts: List<SoundsContact>) {
        // An empty list can match nothing, so the refresh is skipped too.
        if (newContacts.isEmpty()) {
            return
        }
        // map runs over every item before any checks the results, so each eligible invite is
        // updated, not just the first. Example: [invite A not invited, header, invite B invited]
        // with a contact matching both gives [true, false, false]: A takes the contact, B keeps
        // its own, and the list is refreshed once.
        val doNoti = items.map { item ->
            if (item is ContactInvite) {
                val uniqueContact = newContacts.firstOrNull {
                    item.isDuplicateOf(it) && !item.isInvited
                }

                if (uniqueContact != null) {
                    item.contact = uniqueContact
                    return@map true
                }
            }
            false
        }.any { it == true }
        if (doNoti) {
            notifyDataSetChanged()
        }
    }

    companion object {
        @JvmField
        val TYPE_NONE = -1
        @JvmField
        val TYPE_CONTACT_INVITE = 43
    }
}
