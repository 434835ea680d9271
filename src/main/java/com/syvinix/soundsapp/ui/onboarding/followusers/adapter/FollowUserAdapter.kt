/*
 * A RecyclerView adapter for a list that mixes items of any class. getItemViewType maps
 * InviteFriendsViewHolder.Item, SoundsContact and FanUserItem to local type codes and leaves other
 * items to GenericListAdapter. createHolder inflates the matching layout, builds the holder and
 * hands it followListener or inviteFriendsListener. Both listeners are lateinit, so the owner must
 * assign them before the list creates any holder that needs them.
 */
package com.syvinix.soundsapp.ui.onboarding.followusers.adapter

import android.content.Context
import android.view.ViewGroup

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.user.SoundsContact
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.HeaderSectionViewHolder

import javax.inject.Inject

import rx.functions.Action1

import unnamed.BaseViewHolder
import unnamed.GenericListAdapter
import unnamed.ViewHolderFactory

class FollowUserAdapter @Inject constructor(
    context: Context,
    private val picasso: Picasso
) : GenericListAdapter<Any>(context) {

    lateinit var followListener: FollowUserListener
    lateinit var inviteFriendsListener: InviteFriendsListener

    /**
     * Sends RecyclerView's creation call straight to createHolder, so every holder is built in one
     * place.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            = createHolder(parent, viewType)

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {

        val viewHolder: BaseViewHolder<*>? =
            when (viewType) {
                ViewHolderFactory.TYPE_USER -> {
                    val view = inflater.inflate(R.layout.vh_follow_user, parent, false)
                    FollowUserViewHolder(
                        view, picasso, followListener
                    )
                }
                ViewHolderFactory.TYPE_HEADER -> {
                    val view = inflater.inflate(
                        HeaderSectionViewHolder.getLayoutId(), parent, false
                    )
                    // The lambda reads followListener only when the header's action fires, not
                    // when the holder is built.
                    val onClickListener = Action1<Unit> { followListener.followAllClick() }
                    HeaderSectionViewHolder(view, onClickListener)
                }

                TYPE_INVITE_FRIENDS -> {
                    val view = inflater.inflate(R.layout.vh_invite_friends, parent, false)
                    InviteFriendsViewHolder(view, inviteFriendsListener)
                }

                TYPE_CONTACT -> {
                    val view = inflater.inflate(R.layout.vh_contact, parent, false)
                    ContactViewHolder(view, picasso, inviteFriendsListener)
                }

                // Uses the same layout as TYPE_USER. Only FanUserViewHolder binds the score views,
                // and FollowUserViewHolder leaves them as the layout defines them.
                TYPE_FAN_USER -> {
                    val view = inflater.inflate(R.layout.vh_follow_user, parent, false)
                    FanUserViewHolder(view, picasso, followListener)
                }
                else -> null
            }
        // An unknown viewType yields null, which ends here as a TypeCastException instead of a
        // holder.
        @Suppress("UNCHECKED_CAST")
        return viewHolder as BaseViewHolder<Any>?
                ?: throw TypeCastException("null cannot be cast to non-null type com.syvinix.soundsapp.ui.common.recyclerview.ViewHolder<kotlin.Any>")
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        // The checks run in this order. Any item that matches none of the three classes gets its
        // type from the parent adapter.
        return if (item is InviteFriendsViewHolder.Item) TYPE_INVITE_FRIENDS
        else if (item is SoundsContact) TYPE_CONTACT
        else if (item is FanUserViewHolder.FanUserItem) TYPE_FAN_USER
        else super.getItemViewType(position)
    }

    /**
     * Listeners
     */
    interface FollowUserListener {
        /**
         * Called on every bind and again right after onFollowUserClick. It must already reflect
         * the click when that call returns, or the icon will not flip.
         */
        fun isUserFollowed(user: SoundsUser): Boolean
        fun onFollowUserClick(user: SoundsUser)
        fun followAllClick()
    }

    interface InviteFriendsListener {
        fun hasContactPermission(): Boolean
        fun onPermissionClick()
        /**
         * ContactViewHolder reads this once per bind to choose between ic_following and ic_invite.
         */
        fun isContactInvited(contact: SoundsContact): Boolean
        fun onContactClick(contact: SoundsContact)
    }

    /**
     * These codes share the when in createHolder with ViewHolderFactory's types. They must not
     * equal TYPE_USER or TYPE_HEADER, or the earlier branch would take their items.
     */
    companion object {
        /**
         * The three main types.
         */
        private const val TYPE_INVITE_FRIENDS = 1000
        private const val TYPE_CONTACT = 1001
        private const val TYPE_FAN_USER = 1002
    }
}
