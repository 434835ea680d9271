package com.syvinix.soundsapp.ui.common

import android.app.Activity
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.domain.tracks.RequirementsValider
import kotlin.jvm.JvmField
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import unnamed.Callback
import unnamed.Emoji
import unnamed.EndlessScrollListener
import unnamed.ListDecorator
import unnamed.ItemAction

/**
 * BaseFragment class useful for displaying a list of items.
 */

abstract class RecyclerViewFragment : BaseFragment(), RequirementsValider.RequirementFragment {

    companion object {
        private val TAG = Log.makeLogTag(RecyclerViewFragment::class.java)

        /** The state views as the older list screens name them, and the views of this layout they are. */
        private val OLDER_VIEW_IDS = mapOf(
                R.id.list to R.id.recycler_view, R.id_old.state_content to R.id.recycler_view,
                R.id_old.conversations_list_2 to R.id.recycler_view, R.id.container_content to R.id.recycler_view,
                R.id.rv_content to R.id.recycler_view, R.id.tv_error to R.id.error,
                R.id.error_view to R.id.error, R.id_old.error to R.id.error,
                R.id.progressbar to R.id.progress, R.id_old.progress to R.id.progress,
                R.id.presenter to R.id.requirement, R.id_old.state_loading to R.id.requirement,
                R.id.empty_view to R.id.empty, R.id.layout_error to R.id.error,
                R.id.progress_bar to R.id.progress, R.id.loading to R.id.progress, R.id.container_loading to R.id.progress,
                R.id.fade_view to R.id.recycler_view, R.id.loading_view to R.id.progress,
                R.id.progress_2 to R.id.progress, R.id.no_connection to R.id.error,
                R.id.error_layout to R.id.error, R.id.playlist_problem_msg_tv to R.id.error,
                R.id.recycler_view_playlist_tracks_list to R.id.recycler_view, R.id.recyclerView to R.id.recycler_view)
    }

    protected var subscriptions: CompositeSubscription? = null
    protected var requirementsValider: RequirementsValider? = null
    @BindView(R.id.recycler_view) lateinit var recyclerView: RecyclerView
    protected lateinit var endlessRecyclerOnScrollListener: EndlessScrollListener
    @BindView(R.id.swipe_refresh_layout) @JvmField var swipeRefreshLayout: SwipeRefreshLayout? = null
    @BindView(R.id.requirement) @JvmField var requirement: View? = null
    @BindView(R.id.requirement_description) @JvmField var requirementDescription: TextView? = null
    @BindView(R.id.requirement_button) @JvmField var requirementButton: Button? = null
    @BindView(R.id.progress) @JvmField var progress: View? = null
    @BindView(R.id.error) @JvmField var error: View? = null
    @BindView(R.id.empty) @JvmField var empty: TextView? = null
    @BindView(R.id.error_message) @JvmField var errorMessage: TextView? = null
    @BindView(R.id.error_retry_button) @JvmField var errorRetryButton: Button? = null
    /**
     * Holds the views that setVisibilityById switches between; exactly one of them is shown at a
     * time.
     */
    protected val visibleViews: MutableSet<View> = HashSet()

    @LayoutRes
    open fun getLayoutResId(): Int {
        return getLayoutId()
    }

    /** The layout as the older list screens name it. */
    @LayoutRes
    protected open fun getLayoutId(): Int = R.layout.fragment_recycleview

    /** Loads the list; the older screens that reload through reload() leave it empty. */
    protected open fun loadData() {}

    override fun updateState() {
        // do nothing by default
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        endlessRecyclerOnScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int) {
                // With no scroll action the listener is reset instead, so it can fire again on a
                // later scroll rather than staying stuck waiting for a page.
                onScrollAction?.call(page) ?: endlessRecyclerOnScrollListener.reset()
            }
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = createAdapter()
        recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener)
        visibleViews.clear()
        visibleViews.add(recyclerView)
        // Optional views missing from the layout stay null after binding and are left out, so
        // setVisibilityById only toggles views that exist.
        if (requirement != null) visibleViews.add(requirement!!)
        if (progress != null) visibleViews.add(progress!!)
        if (error != null) visibleViews.add(error!!)
        if (empty != null) visibleViews.add(empty!!)

        setupSwipeRefresh()

        // Retry goes through the same listener as a swipe but skips the scroll listener reset that
        // a swipe does.
        errorRetryButton?.setOnClickListener {
            getOnRefreshListener()?.onRefresh()
        }
    }

    override fun onResume() {
        super.onResume()

        // Recreated on each resume because onPause unsubscribes it, and an unsubscribed
        // CompositeSubscription cannot take new subscriptions.
        if (subscriptions == null) {
            subscriptions = CompositeSubscription()
        }
        requirementsValider?.setFragment(this)
        updateState()
        if (getAdapter() != null) {
            setupRequirement()
            setupViews()
            onListEmpty()
        }
        // The older screens that give a requirement load their list on each resume.
        if (createListDecorator() != null) loadData()
    }

    override fun onPause() {
        super.onPause()
        requirementsValider?.clearFragment()
        // Drops every subscription taken while resumed, so no result reaches the views after the
        // fragment pauses.
        subscriptions?.unsubscribe()
        subscriptions = null

        // Clears a refresh spinner left running when the fragment paused mid-refresh.
        swipeRefreshLayout?.setRefreshing(false)
    }

    /**
     * Implements how do we display items in the RecyclerView.
     */
    open fun createAdapter(): RecyclerView.Adapter<*> = getAdapter()!!

    /**
     * Action to be executed when the list is scrolled.
     * <ul>
     * <li>if defined we will load more data to the adapter when the user is nearby the end of the list.</li>
     * <li>if null we simply reset the scroll listener.</li>
     * </ul>
     */
    open val onScrollAction: Action1<Int>?
        get() = getPageAction() ?: getPagingSubscription() ?: getPagingTrigger()

    protected fun setVisibilityById(id: Int) {
        // A viewId not held by any of these views hides all of them.
        val viewId = OLDER_VIEW_IDS[id] ?: id
        visibleViews.forEach {
            it.visibility = if (it.id == viewId) View.VISIBLE else View.GONE
        }

        updateLayoutForView(viewId)
    }

    protected open fun scrollToTop() {
        recyclerView.scrollToPosition(0)
    }

    private fun updateLayoutForView(viewId: Int) {
        // Requirement, progress and any unknown id disable swipe refresh; empty leaves it as it
        // was; the list turns it back on.
        when (viewId) {
            R.id.requirement -> {
                showRequirement()
                swipeRefreshLayout?.isEnabled = false
            }

            R.id.progress -> {
                showProgress()
                swipeRefreshLayout?.isEnabled = false
            }

            R.id.empty -> showEmpty()

            R.id.recycler_view -> showRecycler()

            else -> swipeRefreshLayout?.isEnabled = false
        }
    }

    open fun showRequirement() {}

    open protected fun showProgress() {}

    protected fun showEmpty() {
        empty?.setText(Emoji.MONKEY_CLOSE_EYES.buildEmoji())
    }

    protected fun showRecycler() {
        // Turns swipe refresh back on after the requirement or progress state disabled it.
        setupSwipeRefresh()
    }

    protected fun setupSwipeRefresh() {
        swipeRefreshLayout?.apply {
            isEnabled = true
            this.setColorSchemeResources(R.color.color_primary_dark, R.color.color_accent, R.color.color_primary_dark)
            setOnRefreshListener {
                // Resets paging before the refresh so the reloaded list starts counting pages
                // again.
                endlessRecyclerOnScrollListener.reset()
                getOnRefreshListener()?.onRefresh()
            }
        }
    }

    /**
     * Defines how the list is refreshed, on swipe or on retry.
     */
    open fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener? = getRefreshListener()

    // The members the older list screens (another version of this class) override and call. They
    // hand their adapter, refresh listener, paging callback and requirement in through these, and
    // are set up and told of their empty list on each resume.
    protected open fun getAdapter(): RecyclerView.Adapter<*>? = null

    protected open fun getRefreshListener(): SwipeRefreshLayout.OnRefreshListener? = null

    protected open fun getReloadCallback(): Callback<Int>? = null

    protected open fun getPageAction(): Callback<Int>? = getReloadCallback()

    protected open fun getCountObservable(): ItemAction<Int>? = null

    protected open fun getListState(): ListDecorator? = getScrollState()

    protected open fun getScrollState(): ListDecorator? = null

    protected open fun getPagingTrigger(): ItemAction<Int>? = null

    /** A refresh as the older list screens take it (their refresh listener calls it). */
    open fun onRefresh() {}

    protected open fun getDecorator(): ListDecorator? = getListState()

    protected open fun getListDecorator(): ListDecorator? = getDecorator()

    protected open fun showRequirementPrompt() = setVisibilityById(R.id.requirement)

    protected open fun setupRequirement() = showRequirementPrompt()

    protected open fun setupViews() {}

    protected open fun reload() = loadData()

    open fun onListUpdated() {}

    open fun onListEmpty() = onListUpdated()

    open fun onRetry() = loadData()

    protected fun resetPaging() = endlessRecyclerOnScrollListener.reset()

    protected fun onLoadStarted() = setVisibilityById(R.id.progress)

    protected fun showView(viewId: Int) = setVisibilityById(viewId)

    protected fun showState(viewId: Int) = showView(viewId)

    protected fun showStateView(viewId: Int) = showView(viewId)

    protected fun resetViews() = resetPaging()

    /** The older screens' requirement; those that give one load their list on each resume. */
    protected open fun createListDecorator(): ListDecorator? = null

    /** The older screens' paging action, while more pages are to load. */
    protected open fun getPagingSubscription(): Action1<Int>? = null

    open fun refreshData() = loadData()

    override fun getRequirementActivity(): Activity? = activity
}
