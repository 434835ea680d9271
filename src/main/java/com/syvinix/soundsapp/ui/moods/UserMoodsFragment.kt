/*
 * Shows a user's moods in a recycler list, paging them from the injected repository and letting
 * the user play, like or unlike each entry. newInstance stores the user in the arguments. onCreate
 * injects dependencies and reads the user back, and onViewCreated seeds placeholders, sets up the
 * toolbar and starts loading. Every load goes through loadMoods: offset zero replaces the list,
 * any other offset appends to it.
 */
package com.syvinix.soundsapp.ui.moods

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View

import butterknife.BindView

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.sounds.keep.SoundsStatus
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment
import com.syvinix.soundsapp.ui.common.recyclerview.listener.MoodListener
import com.syvinix.soundsapp.ui.moods.adapter.UserMoodsActivity
import com.syvinix.soundsapp.ui.player.full.FullMusicPlayerFragment

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.ArtistItems
import unnamed.FragmentArgs
import unnamed.MoodAdapter
import unnamed.NavigationSource
import unnamed.Navigator
import unnamed.SoundsRepository
import unnamed.ToolbarHelper
import unnamed.ToolbarIconProvider

class UserMoodsFragment : RecyclerViewFragment(), MoodListener {

    lateinit private var user: SoundsUser

    @Inject
    lateinit var soundsClient: SoundsRepository

    @BindView(R.id.app_bar_layout)
    lateinit var appBarLayout: AppBarLayout

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @Inject
    lateinit var adapter: MoodAdapter

    @Inject
    lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
        // Throws if the fragment has no arguments, so instances should come from newInstance,
        // which puts the user under this key.
        user = arguments!!.getParcelable(BaseActivity.EXTRA_USER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is attached before any rows exist, so clicks on every row reach this
        // fragment.
        adapter.moodListener = this
        // Placeholder rows shown until the first page arrives
        adapter.items.addAll(ArtistItems.createEmpty<SoundsStatus>(5))
        adapter.notifyDataSetChanged()
        setupToolbar()
        loadData()
    }

    override fun loadData() {
        // The loading indicator stays up until loadMoods shows either the list or the error view.
        setVisibilityById(R.id.loading_indicator)
        loadMoods(0)
    }

    private fun loadMoods(offset: Int) {
        // Each page is flattened, stripped of entries whose isValid is false and gathered back
        // into one list. The request runs on the io scheduler, and results are applied on the main
        // thread, where adapter changes must happen.
        soundsClient.getUserMoods2(user, offset)
                .flatMapIterable { it }
                .filter { it.isValid }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    // With offset 0, placeholders or earlier pages are dropped first, so a refresh
                    // shows only fresh entries; an offset such as 20 appends after the rows
                    // already shown.
                    when (offset) {
                        0 -> adapter.items.clear()
                    }

                    adapter.items.addAll(ArtistItems.wrapAll(it))
                    adapter.notifyDataSetChanged()
                    setVisibilityById(R.id.recycler_view)
                    swipeRefreshLayout?.isRefreshing = false
                }, {
                    // On failure the adapter keeps its items and only the visible view changes;
                    // both paths stop the refresh spinner.
                    setVisibilityById(R.id.error_view)
                    swipeRefreshLayout?.isRefreshing = false
                })

    }

    override fun createAdapter(): RecyclerView.Adapter<*> = adapter

    override fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener =
            SwipeRefreshLayout.OnRefreshListener { loadMoods(0) }

    /**
     * The Int passed to the action is used directly as the page offset.
     */
    override val onScrollAction: Action1<Int> get() = Action1<Int> { loadMoods(it) }

    override fun onMoodClick(status: SoundsStatus) {
        navigator.playTrack(
                status.track,
                NavigationSource.MOODS,
                FullMusicPlayerFragment.Via.MOODS
        )
    }

    // The result and any failure are ignored
    override fun onLikeClick(status: SoundsStatus) {
        soundsClient.getLikeStatus(status.id)
                .subscribeOn(Schedulers.io())
                .subscribe({
                }, {
                })
    }

    // The result and any failure are ignored
    override fun onUnLikeClick(status: SoundsStatus) {
        soundsClient.getUnlikeStatus(status.id)
                .subscribeOn(Schedulers.io())
                .subscribe({
                }, {
                })
    }

    private fun setupToolbar() {
        appBarLayout.visibility = View.VISIBLE
        val context = context
        ToolbarHelper.setup(context, toolbar, getString(R.string.moods).capitalize())
        toolbar.inflateMenu(R.menu.help_menu)
        toolbar.setOnMenuItemClickListener {
            // Menu clicks go to the activity's option handling; this returns false when the
            // fragment is detached.
            activity?.onOptionsItemSelected(it) ?: false
        }
        toolbar.navigationIcon = ToolbarIconProvider.navigationIcon(getContext())
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(user: SoundsUser, from: NavigationSource, via: UserMoodsActivity.Via): UserMoodsFragment {
            val fragment = UserMoodsFragment()
            // onCreate reads the user back from these arguments under the same key.
            FragmentArgs.putOrigin(fragment, from, via)
            FragmentArgs.withArguments(fragment) {
                putParcelable(BaseActivity.EXTRA_USER, user)
            }
            return fragment
        }
    }
}
