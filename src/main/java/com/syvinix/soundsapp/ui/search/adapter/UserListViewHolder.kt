/*
 * Shows a horizontal strip of user results inside one row of a search list, with each user drawn
 * by UserResultViewHolder through the nested UserListAdapter. The holder's init sets up the inner
 * RecyclerView once. Each bind call then swaps in a new user list and redraws the strip. The two
 * bind overloads do the same thing: one takes Algolia search hits and the other takes the users
 * from a UserListState.
 */
package com.syvinix.soundsapp.ui.search.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.search.AlgoliaUser
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.recyclerview.listener.UniversalUserListener

import unnamed.BaseViewHolder
import unnamed.GenericListAdapter
import unnamed.SpacingItemDecoration

class UserListViewHolder(itemView: View, picasso: Picasso, listener: UniversalUserListener) :
        BaseViewHolder<UserListViewHolder.UserList>(itemView) {

    @BindView(R.id.rv_user_list)
    lateinit var recyclerView: RecyclerView

    /**
     * This is created before the init block runs, because property initializers run in declaration
     * order, so init can attach it to the RecyclerView.
     */
    private val adapter = UserListAdapter(context, picasso, listener)

    class UserListAdapter(context: Context,
                          private val picasso: Picasso,
                          private val userListener: UniversalUserListener) : GenericListAdapter<UniversalUser>(context) {

        // The view type is ignored, so every item uses the single user-result layout.
        override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder =
                createHolder(group, i)

        override fun createHolder(parent: ViewGroup, i: Int): BaseViewHolder<UniversalUser> =
                UserResultViewHolder(
                        inflater.inflate(UserResultViewHolder.layout, parent, false),
                        picasso,
                        userListener)
    }

    init {
        // The init block reads the lateinit recyclerView, so it must already be bound when the
        // constructor reaches here, or the access throws.
        recyclerView.addItemDecoration(
                SpacingItemDecoration(context, 8, -1, -1, -1, -1, -1, 8, -1))
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // This keeps the horizontal strip out of nested scrolling with the outer list.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter
    }

    /**
     * The whole list is replaced and fully redrawn on each bind. An empty list leaves an empty
     * strip.
     */
    override fun bind(userList: UserList) {
        adapter.items.clear()
        adapter.items.addAll(userList.users)
        adapter.notifyDataSetChanged()
    }

    data class UserList(val users: List<AlgoliaUser>)

    /** The older home's user row: its users, shown in the same strip. */
    class UserListState(val users: List<SoundsUser>, val sorted: Boolean, val showStatus: Boolean)

    /**
     * Only the users are copied into the adapter, and the change is redrawn the same way as the
     * other bind.
     */
    fun bind(state: UserListState) {
        adapter.items.clear()
        adapter.items.addAll(state.users)
        adapter.notifyDataSetChanged()
    }

    companion object {
        private val TAG = Log.tag(UserListViewHolder::class.java)
        val layoutId = R.layout.holder_user_list
    }

}
