/*
 * Shared base for the friend-picking screens. A subclass supplies how friends load, the button
 * text and what to do with the picked ones, and this class wires up the list, the injected
 * adapter's selection and the loading states. onCreate injects through the subclass before any
 * view exists, and onViewCreated binds the views and starts the single load. onDestroyView drops
 * the subscription so no result reaches released views. The selection lives in the adapter's
 * selectionMap, which the button reads when pressed.
 */
package com.syvinix.soundsapp.ui.findfriends

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.BaseFragment
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener

import javax.inject.Inject

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.AuthTokenManager
import unnamed.EventTracker
import unnamed.FindFriendsAdapter
import unnamed.Navigator
import unnamed.SoundsRepository

/**
 * A selectable list of friends found one way (Facebook, phone book...): loads them, lets the user
 * pick some, and hands the picked ones to the subclass.
 */
abstract class AbstractDetailFriendListFragment<T> : BaseFragment() {

    @Inject lateinit var soundsClient: SoundsRepository
    @Inject lateinit var soundsAuthManager: AuthTokenManager
    @Inject lateinit var friendsStore: FindFriendsAdapter
    @Inject lateinit var statisticsClient: EventTracker
    @Inject lateinit var navigator: Navigator

    protected lateinit var list: RecyclerView
    protected lateinit var progress: View
    protected lateinit var empty: TextView
    protected lateinit var cta: Button

    private var subscription: Subscription? = null

    /** Injects the concrete fragment from the host's component. */
    protected abstract fun inject(component: ActivityComponent)

    protected abstract fun loadFriends(): Observable<List<T>>

    protected abstract fun onSelectionDone(selected: List<T>)

    protected abstract val ctaText: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assumes the host activity implements HasComponent of ActivityComponent; any other host
        // fails here with a ClassCastException.
        @Suppress("UNCHECKED_CAST")
        inject((activity as HasComponent<ActivityComponent>).component())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_detail_friend_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list = view.findViewById(R.id.recycler_view)
        progress = view.findViewById(R.id.progress)
        empty = view.findViewById(R.id.empty)
        cta = view.findViewById(R.id.cta_continue)
        cta.setText(ctaText)
        cta.setOnClickListener {
            // Keeps only entries whose value is true, so a friend toggled on and then off again is
            // left out. The unchecked cast relies on the adapter holding only T items, as
            // loadFriends gave them through setItems.
            @Suppress("UNCHECKED_CAST")
            onSelectionDone(friendsStore.selectionMap.filterValues { it }.keys.toList() as List<T>)
        }
        friendsStore.listener = object : IAdapterListener {
            // All five callback slots get the same toggle, so whichever one the adapter fires for
            // a row flips that row's item in the selection.
            override fun getCallbackForView(position: Int): Array<Action> {
                val toggle = Action1<Any> { friendsStore.toggleSelection(it) }
                return arrayOf(toggle, toggle, toggle, toggle, toggle)
            }
        }
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = friendsStore
        load()
    }

    private fun load() {
        progress.visibility = View.VISIBLE
        empty.visibility = View.GONE
        // The load runs on the io scheduler and the results land on the main thread, because both
        // callbacks below touch views.
        subscription = loadFriends()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    progress.visibility = View.GONE
                    friendsStore.setItems(it)
                    friendsStore.notifyDataSetChanged()
                    // An empty result shows the empty view just as an error does, so no friends
                    // and a failed load look the same to the user.
                    empty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                }, {
                    Log.error(TAG, "Error while loading friends: ${it.message}", it)
                    progress.visibility = View.GONE
                    empty.visibility = View.VISIBLE
                })
    }

    override fun onDestroyView() {
        // Unsubscribing here, and not in onDestroy, keeps a late result from touching views that
        // were just released while the fragment itself lives on.
        subscription?.unsubscribe()
        subscription = null
        super.onDestroyView()
    }

    companion object {
        private val TAG = Log.tag(AbstractDetailFriendListFragment::class.java)
    }
}
