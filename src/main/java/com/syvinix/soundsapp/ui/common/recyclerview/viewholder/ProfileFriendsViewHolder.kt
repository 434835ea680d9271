/*
 * Shows a horizontal, scrollable row of friends inside a single feed item and passes taps and
 * paging requests out of it. The init block attaches a horizontal LinearLayoutManager, the inner
 * FriendsAdapter, an endless-scroll listener and spacing to the bound RecyclerView. bind then
 * replaces the shared friends list with the item's users, appends a find-friends tile when asked,
 * and redraws. The adapter reads that same list to choose view type 2225 for users and 2226 for
 * the tile, and it creates the matching holder for each.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView

import com.facebook.R
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.view.UserImageView

import javax.inject.Inject

import kotlin.jvm.JvmField

import rx.functions.Action
import rx.functions.Action0
import rx.functions.Action1
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

import unnamed.BaseViewHolder
import unnamed.EndlessScrollListener
import unnamed.FeedViewTypes
import unnamed.MultiTypeAdapter
import unnamed.SpacingItemDecoration
import unnamed.loadAvatar
import unnamed.loadUserAvatar

/**
 * Viewholder for the view that shows a list of friends.
 */
class ProfileFriendsViewHolder @Inject constructor(itemView: View,
                                                   private val picasso: Picasso,
                                                   context: Context,
                                                   onUserClicked: Action?,
                                                   val onFindFriendsClicked: Action0
) : BaseViewHolder<Any>(itemView) {

    companion object {
        @JvmField
        val TAG = Log.makeLogTag(ProfileFriendsViewHolder::class.java)
        @JvmField
        val duration = 150
        // layout resource of this view holder
        private val layoutId = R.layout.fragment_section_featured
    }

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.header)
    lateinit var header: TextView

    @BindView(R.id.seeAll)
    lateinit var seeAll: View

    /**
     * Page numbers from the scroll listener are published here. Outside code can subscribe, but
     * only this class can replace the subject.
     */
    var subject: PublishSubject<Int>? = PublishSubject.create<Int>()
        private set
    /**
     * This is non-null only when onUserClicked is an Action1, because the safe cast yields null
     * for any other Action. In that case, friend taps do nothing.
     */
    private var userClickListener: Action1<UniversalUser>? = null

    private var subscriptions: CompositeSubscription? = null

    /**
     * This list is shared with FriendsAdapter, which reads it for its count, view types and
     * binding. It holds SoundsUser entries and at most one trailing FindFriendsItem.
     */
    private var friends = ArrayList<Any>()
    private var adapter: FriendsAdapter? = null
    private var scrollListener: EndlessScrollListener? = null

    /**
     * recyclerView is a lateinit binding, so it must already be bound when this block runs.
     * Otherwise the first access throws.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        this.userClickListener = onUserClicked as? Action1<UniversalUser>
        adapter = FriendsAdapter(context)

        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false)

        // onLoadMore emits the page only while the subject has observers. A page requested with no
        // subscriber is dropped, not queued.
        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int) {
                subject?.let {
                    if (it.hasObservers()) {
                        it.onNext(page)
                    }
                }
            }
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.addItemDecoration(SpacingItemDecoration(context, 8, -1, -1, -1, -1, -1, 8, -1))
        // The row scrolls only horizontally inside its parent, and nested scroll events are not
        // passed up.
        recyclerView.isNestedScrollingEnabled = false

    }

    override fun bind(friends: Any) {

        // An item that is not a MultiTypeAdapter.Friends makes this cast throw.
        val listItem: MultiTypeAdapter.Friends = friends as MultiTypeAdapter.Friends

        // Subscriptions from the previous bind are ended before a fresh container replaces them.
        subscriptions?.unsubscribe()
        subscriptions = CompositeSubscription()

        // The list is rebuilt in place rather than replaced, so the adapter keeps the same
        // reference. For example, 3 users with findFriends true give 4 entries, with the tile at
        // index 3.
        this.friends.clear()
        this.friends.addAll(listItem.users)

        if (listItem.findFriends) {
            this.friends.add(FindFriendsItem())
        }

        refreshAdapter()
    }

    /**
     * This redraws every row without any diffing. Call it after any change to friends.
     */
    fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
    }

    private inner class FriendsAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return onCreateFriendViewHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            @Suppress("UNCHECKED_CAST")
            bindFriendViewHolder(holder as BaseViewHolder<Any>, position)
        }

        @Suppress("UNCHECKED_CAST")
        fun onCreateFriendViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
            // Only 2226 makes the find-friends tile. Every other type, including 2225 and any
            // fallback type, gets a friend holder.
            return when (viewType) {
                // view type of the find-friends item
                2226 -> {
                    FindFriendViewHolder(inflater.inflate(R.layout.item_find_friend, parent,
                            false), onFindFriendsClicked)
                }
                else -> {
                    ProfileFriendViewHolder(inflater.inflate(R.layout.item_profile_friend,
                            parent, false), this@ProfileFriendsViewHolder.picasso,
                            this@ProfileFriendsViewHolder.userClickListener)
                }
            } as BaseViewHolder<Any>
        }

        fun bindFriendViewHolder(holder: BaseViewHolder<Any>, position: Int) {

            // Positions past the end of the list are ignored instead of throwing.
            if (itemCount > position) {
                val item = friends[position]

                holder.bind(item)
            }
        }

        override fun getItemCount(): Int {
            return friends.size
        }

        /**
         * For example, the list [user, user, FindFriendsItem] gives 2225, 2225, 2226. Entries of
         * other types use the default type, and out-of-range positions give
         * FeedViewTypes.TYPE_NONE.
         */
        override fun getItemViewType(position: Int): Int {
            return if (friends.size > position) {
                when (friends[position]) {
                    // view type of a friend item
                    is SoundsUser -> 2225
                    // view type of the find-friends item
                    is FindFriendsItem -> 2226
                    else -> super.getItemViewType(position)
                }
            } else {
                FeedViewTypes.TYPE_NONE
            }
        }
    }

    /**
     * FindFriendsItem is a marker with no data. Its presence in friends is what adds the tile.
     */
    class FindFriendsItem

    class FindFriendViewHolder(itemView: View, private val action: Action0?) : BaseViewHolder<FindFriendsItem>(itemView) {

        @BindView(R.id.text)
        lateinit var text: MFontTextView

        override fun bind(t: FindFriendsItem) {
            // The click listener is set again on every bind. A null action makes the tap do
            // nothing.
            itemView.setOnClickListener({
                action?.call()
            })
        }
    }

    /**
     * ProfileFriendViewHolder renders one SoundsUser as an avatar and a name. Taps report the user
     * to listener, if there is one.
     */
    inner class ProfileFriendViewHolder(itemView: View,
                                        private val picasso: Picasso,
                                        private val listener: Action1<UniversalUser>?
    ) : BaseViewHolder<SoundsUser>(itemView) {

        @BindView(R.id.avatar)
        lateinit var avatar: UserImageView

        @BindView(R.id.name)
        lateinit var name: MFontTextView

        override fun bind(user: SoundsUser) {

            // The avatar is loaded with the companion's duration of 150.
            picasso.loadUserAvatar(user, avatar, duration)

            avatar.bindUser(user, UserImageView.ViewPosition.BOTTOM)

            itemView.setOnClickListener({
                listener?.call(user)
            })

            name.text = user.name
        }
    }
}
