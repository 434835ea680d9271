/*
 * Shows the users of one messenger conversation as a paged list and opens a user's profile when
 * one is tapped. The conversation id is read from the fragment arguments in onViewCreated, then
 * loadData resets the offset and requests the first page. Each request runs on an IO thread, and
 * its result arrives on the main thread, where it fills the injected adapter and advances the
 * shared offset. Pull-to-refresh calls loadData again, and the scroll action asks for later pages
 * from that same offset. Injection in onCreate must run before onViewCreated touches the injected
 * fields.
 */
package com.syvinix.soundsapp.ui.messenger.user

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ralderio.messenger.domain.MessengerClient
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.user.UniversalMessengerUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment
import com.syvinix.soundsapp.ui.user.list.SoundsUserListActivity
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import unnamed.ErrorReporter
import unnamed.EventTracker
import unnamed.GenericListAdapter
import unnamed.Navigator
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.UserAdapterListener
import unnamed.putTrackingArgs
import unnamed.toUniversalUser
import unnamed.trackingFrom
import unnamed.trackingVia

class SoundsMessengerUserListFragment : RecyclerViewFragment() {

    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var messengerClient: MessengerClient
    @Inject
    lateinit var tracker: ProfileStore
    @Inject
    lateinit var statisticsClient: EventTracker
    @Inject
    lateinit var adapter: GenericListAdapter<UniversalUser>

    private lateinit var conversationId: String
    private var offset = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only UniversalMessengerUser items open a profile; taps on other UniversalUser kinds do
        // nothing.
        adapter.listener = (UserAdapterListener(Action1 {
            if (it is UniversalMessengerUser) {
                openUserProfile(it)
            }
        }))
        // The id must be set before loadData, because every request reads it.
        conversationId = arguments?.getString("extra.conversation_id") ?: ""
        // The loading container stays visible until the first response or error switches the view.
        setVisibilityById(R.id.container_loading)

        loadData()
    }

    override fun onResume() {
        super.onResume()
        statisticsClient.trackScreenView(Screen.USER_LIST, trackingFrom(this).value(), trackingVia(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun loadData() {
        // Setting the offset to 0 and requesting page 0 makes the next response replace the list
        // instead of adding to it.
        offset = 0
        updateLayoutForView(0)
    }

    private fun updateLayoutForView(page: Int) {
        if (subscriptions == null) {
            subscriptions = CompositeSubscription()
        }
        subscriptions?.add(
                messengerClient.loadConversationUsers(conversationId, null, offset)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ users ->
                            swipeRefreshLayout?.isRefreshing = false
                            setVisibilityById(R.id.container_content)
                            // An empty page changes neither the list nor the offset, so a refresh
                            // that returns nothing keeps the old items.
                            if (users.isEmpty()) {
                                return@subscribe
                            }
                            // For example, a first page of 20 users sets the offset to 20, so the
                            // next request starts at 20.
                            offset += users.size
                            if (page == 0) {
                                adapter.items.clear()
                            }

                            if (users.size > 0) {
                                adapter.items.addAll(users.map { it.toUniversalUser() })
                            }
                            adapter.notifyDataSetChanged()
                        }, {
                            // On failure, the error layout replaces the content and the refresh
                            // spinner stops.
                            ErrorReporter.report(it)
                            setVisibilityById(R.id.layout_error)
                            swipeRefreshLayout?.isRefreshing = false
                        })
        )
    }

    private fun openUserProfile(universalUser: UniversalMessengerUser) {
        // The id is parsed with toInt, which throws NumberFormatException for a non-numeric id.
        navigator.openProfileById(
                universalUser.id.toInt(), Screen.CONVERSATION_SETTINGS, UserProfileActivity.Via.NONE)
    }

    override fun updateState() {
        // not implemented
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    override fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener {
        return SwipeRefreshLayout.OnRefreshListener {
            loadData()
        }
    }

    /**
     * The scroll page number only decides whether the list is cleared; the position comes from the
     * shared offset.
     */
    override val onScrollAction: Action1<Int>?
        get() = Action1<Int> { updateLayoutForView(it) }

    companion object {

        private val TAG = Log.tag(SoundsMessengerUserListFragment::class.java)

        @JvmStatic
        fun newInstance(conversationId: String, from: Screen, via: SoundsUserListActivity.Via)
                : SoundsMessengerUserListFragment {
            val fragment = SoundsMessengerUserListFragment()
            putTrackingArgs(fragment, from, via)
            // Uses the same key that onViewCreated reads.
            fragment.arguments?.putString("extra.conversation_id", conversationId)
            return fragment
        }

    }

}
