/*
 * Shows a fixed list of users that was handed in through the fragment arguments, with no loading
 * of its own. In onCreate, dependencies are injected from the hosting activity's component, so the
 * host must implement HasComponent<ActivityComponent>, and the list is read from the arguments.
 * Every onResume records a screen view and rebuilds the adapter items from that stored list.
 * Swipe-to-refresh does the same rebuild, and clicking a user opens that user's profile through
 * the navigator.
 */
package com.syvinix.soundsapp.ui.user.list

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment
import com.syvinix.soundsapp.ui.common.recyclerview.listener.UniversalUserListener
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity
import javax.inject.Inject
import rx.functions.Action1
import unnamed.ArtistItems
import unnamed.EventTracker
import unnamed.FragmentArgs
import unnamed.Navigator
import unnamed.Screen
import unnamed.UserAdapter

/**
 * Fragment representing a list of users
 */
class UserListFragment : RecyclerViewFragment(), UniversalUserListener {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var adapter: UserAdapter

    @Inject
    lateinit var statisticsClient: EventTracker

    private var users: List<UniversalUser>? = null

    companion object {

        @JvmField
        val TAG: String = Log.tag(UserListFragment::class.java)

        /**
         * The users go in the arguments, so they survive the system recreating this fragment.
         */
        @JvmStatic
        fun newInstance(users: List<UniversalUser>): UserListFragment {
            val fragment = UserListFragment()
            // The key "extra.users" must match the one read in onCreate.
            FragmentArgs.putArguments(fragment) { putParcelableArrayList("extra.users", ArrayList(users)) }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
        // users stays null if the arguments are missing; loadData then shows the empty view.
        users = arguments?.getParcelableArrayList("extra.users")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter reports clicks on a user back to onUniversalUserClick.
        adapter.userListener = this
        setVisibilityById(R.id.progress)
    }

    override fun onResume() {
        super.onResume()
        statisticsClient.trackScreenView(Screen.USER_LIST)
        loadData()
    }

    /**
     * Clearing first stops repeated resumes from adding duplicates. With null or an empty list
     * only the empty view is shown. With three users, three wrapped items are added, the adapter
     * is notified, and fade_view becomes visible.
     */
    override fun loadData() {
        adapter.items.clear()
        users?.let {
            if (it.isEmpty()) {
                setVisibilityById(R.id.empty_view)
            } else {
                adapter.items.addAll(ArtistItems.wrapAll(it))
                adapter.notifyDataSetChanged()
                setVisibilityById(R.id.fade_view)
            }
        } ?: setVisibilityById(R.id.empty_view)
    }

    override fun onUniversalUserClick(user: UniversalUser) {
        navigator.openUser(user, Screen.USER_LIST, UserProfileActivity.Via.NONE)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> = adapter

    /**
     * The progress view is shown first, and loadData then replaces it with the list or the empty
     * view. The same stored users come back, so a refresh re-displays them without fetching
     * anything.
     */
    override fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        setVisibilityById(R.id.progress)
        adapter.items.clear()
        loadData()
    }

    override val onScrollAction: Action1<Int>? get() = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun updateState() {

    }


}
