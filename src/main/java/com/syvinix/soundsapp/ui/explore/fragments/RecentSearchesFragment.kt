/*
 * Shows the stored search history terms as a vertical list and hands a tapped term back to the
 * hosting SearchActivity. The list is reloaded on every resume, whenever the activity's refresh
 * subject emits, and whenever the fragment becomes visible. Each load reads the history on an IO
 * thread and replaces the adapter's items on the main thread.
 */
package com.syvinix.soundsapp.ui.explore.fragments

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.BindView

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.recyclerview.listener.RecentSearchListener
import com.syvinix.soundsapp.ui.common.view.HeaderSectionView
import com.syvinix.soundsapp.ui.explore.BaseExploreSectionFragment
import com.syvinix.soundsapp.ui.search.SearchActivity

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.SearchHistoryPrefs
import unnamed.bindTo
import unnamed.SpacingItemDecoration
import unnamed.RecentSearchAdapter
import unnamed.SearchType

class RecentSearchesFragment: BaseExploreSectionFragment(), RecentSearchListener {

    companion object {
        fun newInstance() = RecentSearchesFragment()
    }

    @Inject
    lateinit var adapter: RecentSearchAdapter
    @Inject
    lateinit var searchHistoryPrefs: SearchHistoryPrefs
    @BindView(R.id.headerSectionView)
    lateinit var headerSectionView: HeaderSectionView

    /**
     * Injection must come before onViewCreated, which reads the adapter; the cast throws if the
     * host activity does not implement HasComponent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView?.addItemDecoration(SpacingItemDecoration(context, -1, -1, -1, -1,
                -1, -1, -1, -1))
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.setHasFixedSize(true)
        adapter.viewListener = this
        // This section's header is hidden here and nothing in this class shows it again.
        headerSectionView.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()

        this.loadData()

        // reload whenever the search activity signals a change
        val activity = activity as? SearchActivity
        // If the host is not a SearchActivity, the safe calls skip this subscription, leaving only
        // the direct load above.
        activity
                ?.refreshSubject()
                ?.subscribe {

                    this.loadData()
                }
                ?.bindTo(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each time the fragment becomes visible, the history is read again.
        if(isVisibleToUser){
            this.loadData()
        }
    }

    override fun loadData() {
        // fromCallable defers reading the history until subscription, so the read itself runs on
        // the IO thread. On success the items are replaced wholesale; the empty error handler
        // keeps the current list when the read fails.
        val subb = Observable.fromCallable {
                    searchHistoryPrefs.getSearchHistory()
                            .terms()
                }            .subscribeOn(Schedulers
                .io())
                .observeOn(AndroidSchedulers
                .mainThread())
                .subscribe({ t ->
                    adapter.items.clear()
                    adapter.items.addAll(t)
                    adapter.notifyDataSetChanged()
                }, {})
        subb.bindTo(this)
    }

    override fun onTermClick(term: String) {
        val activity = activity as? SearchActivity
        // Does nothing when the host is not a SearchActivity; otherwise the term is searched again
        // as a recent search, with showResults set to false.
        activity?.search(term = term, type = SearchType.RECENT_SEARCH, showResults = false)
    }

    override val onScrollAction: Action1<Int>? get() = null

    override fun createAdapter(): RecyclerView.Adapter<*> = adapter

    override fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener? = null

    override fun getLayoutResId(): Int = R.layout.base_recyclerview_container

    override fun onDestroyView() {

        super.onDestroyView()
    }

}
