package com.syvinix.soundsapp.ui.radio

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.EventTracker
import unnamed.Navigator
import unnamed.RadioAdapter
import unnamed.Screen
import unnamed.SoundsRepository

/**
 * The live radios, page by page; a radio opens the radio player.
 */
class LiveRadiosFragment : RecyclerViewFragment() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var soundsClient: SoundsRepository
    @Inject lateinit var statisticsClient: EventTracker
    @Inject lateinit var radioAdapter: RadioAdapter

    lateinit var appBarLayout: AppBarLayout
    lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before navigator, soundsClient or radioAdapter is read. Reading a
        // lateinit property earlier throws.
        @Suppress("UNCHECKED_CAST")
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_live_radios

    override fun createAdapter(): RecyclerView.Adapter<*> {
        radioAdapter.listener = RadioAdapter.RadioClickListener(Action1 { openRadio(it) })
        return radioAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle(R.string.live_radios_title)
        toolbar.setNavigationOnClickListener { activity?.finish() }
        loadData()
    }

    /**
     * Loading always starts over at page 0.
     */
    override fun loadData() = loadPage(0)

    /**
     * The scroll action passes the next page number, and that page is appended.
     */
    override val onScrollAction: Action1<Int>? = Action1 { loadPage(it) }

    override fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener? =
            SwipeRefreshLayout.OnRefreshListener { loadPage(0) }

    private fun loadPage(page: Int) {
        // The spinner appears only for a first load into an empty list. A refresh or a later page
        // keeps the rows on screen instead.
        if (page == 0 && radioAdapter.items.isEmpty()) progress?.visibility = View.VISIBLE
        soundsClient.getDiscoveryRadios(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ radios ->
                    progress?.visibility = View.GONE
                    swipeRefreshLayout?.isRefreshing = false
                    // Page 0 replaces the rows and later pages append them, so a refresh never
                    // duplicates radios.
                    if (page == 0) radioAdapter.items.clear()
                    radioAdapter.items.addAll(radios)
                    radioAdapter.notifyDataSetChanged()
                    // The empty view follows the whole list, not just the page that arrived.
                    empty?.visibility = if (radioAdapter.items.isEmpty()) View.VISIBLE else View.GONE
                    if (radioAdapter.items.isEmpty()) showEmpty()
                }, {
                    Log.error(TAG, "Error while loading live radios: ${it.message}", it)
                    progress?.visibility = View.GONE
                    swipeRefreshLayout?.isRefreshing = false
                    // On failure the rows already shown are kept and the error view is shown over
                    // them.
                    error?.visibility = View.VISIBLE
                })
                .let { subscriptions?.add(it) }
    }

    private fun openRadio(radio: SoundsRadio) {
        // Every radio from this list is opened with the player screen and the RADIO via.
        navigator.openRadio(radio, Screen.RADIO_PLAYER, RadioActivity.Via.RADIO)
    }

    companion object {
        private val TAG = Log.tag(LiveRadiosFragment::class.java)
    }
}
