/*
 * Searches users by username and shows the hits in the injected find-friends adapter; tapping a
 * hit opens that user's profile. A search starts only from the keyboard's search or done action,
 * not on each keystroke. Each new search cancels the one before it, so only the latest query fills
 * the list. The held subscription lets onDestroyView cancel a pending search before the views go
 * away. Injection in onCreate uses the host activity's component, which the host must provide
 * through HasComponent.
 */
package com.syvinix.soundsapp.ui.findfriends

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.search.AlgoliaUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.search.AlgoliaClient
import com.syvinix.soundsapp.ui.common.BaseFragment
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity

import javax.inject.Inject

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.EventTracker
import unnamed.FindFriendsAdapter
import unnamed.Navigator
import unnamed.Screen
import unnamed.SoundsRepository

/**
 * Finds people by their username (Algolia user search); a hit opens that user's profile.
 */
class SearchByUsernameFragment : BaseFragment() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var soundsClient: SoundsRepository
    @Inject lateinit var algoliaClient: AlgoliaClient
    @Inject lateinit var findFriendsAdapter: FindFriendsAdapter
    @Inject lateinit var eventBus: EventTracker

    private lateinit var searchEdit: EditText
    private lateinit var list: RecyclerView
    private lateinit var progress: View
    private lateinit var empty: TextView

    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_search_by_username, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchEdit = view.findViewById(R.id.edit)
        list = view.findViewById(R.id.recycler_view)
        progress = view.findViewById(R.id.progress)
        empty = view.findViewById(R.id.empty)
        // Both start hidden, so before the first search neither a spinner nor the empty text
        // shows.
        progress.visibility = View.GONE
        empty.visibility = View.GONE

        findFriendsAdapter.listener = object : IAdapterListener {
            // A single callback slot is given. It ignores any item that is not an AlgoliaUser, so
            // tapping a row of another type does nothing.
            override fun getCallbackForView(position: Int): Array<Action> =
                    arrayOf(Action1<Any> { (it as? AlgoliaUser)?.let { user -> openUser(user) } })
        }
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = findFriendsAdapter
        // Returns true only for search and done, marking those as handled; every other action
        // keeps the keyboard's default behaviour.
        searchEdit.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                search(v.text.toString())
                true
            } else false
        }
    }

    private fun search(query: String) {
        // Trims the text and drops one leading @, so " @sounds " searches for sounds. A query of
        // only spaces or a lone @ stops here without a request, and the old results stay.
        val username = query.trim().removePrefix("@")
        if (username.isEmpty()) return
        // Cancelling the previous search first keeps an older, slower reply from overwriting newer
        // results.
        subscription?.unsubscribe()
        progress.visibility = View.VISIBLE
        subscription = algoliaClient.searchUsers(username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    progress.visibility = View.GONE
                    findFriendsAdapter.setItems(it)
                    findFriendsAdapter.notifyDataSetChanged()
                    // No hits shows the empty view, and so does a failed search below, after the
                    // list has been cleared or left as it was.
                    empty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                }, {
                    Log.error(TAG, "Error while searching users: ${it.message}", it)
                    progress.visibility = View.GONE
                    empty.visibility = View.VISIBLE
                })
    }

    private fun openUser(user: AlgoliaUser) {
        navigator.openUser(user, Screen.FIND_FRIENDS, UserProfileActivity.Via.FRIENDS)
    }

    override fun onDestroyView() {
        subscription?.unsubscribe()
        subscription = null
        super.onDestroyView()
    }

    companion object {
        private val TAG = Log.tag(SearchByUsernameFragment::class.java)

        @JvmStatic
        fun newInstance(): SearchByUsernameFragment = SearchByUsernameFragment()
    }
}
