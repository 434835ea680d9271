package com.syvinix.soundsapp.ui.listener

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.listener.adapter.ListenerAdapter
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.SoundsRepository
import javax.inject.Inject

/**
 * The listeners of one track with their play counts; pull to refresh loads them again. Plays the
 * server counts beyond the listed listeners show as a last summary row.
 */
class ListenerFragment : Fragment() {

    @Inject
    lateinit var soundsRepository: SoundsRepository
    @Inject
    lateinit var listenerAdapter: ListenerAdapter

    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var listenerListView: RecyclerView

    private var track: SoundsTrack? = null
    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
        track = arguments?.getParcelable(ARG_TRACK)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_listener, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        listenerListView.layoutManager = LinearLayoutManager(context)
        listenerListView.adapter = listenerAdapter
        listenerAdapter.setTrack(track)
        swipeRefreshLayout.setOnRefreshListener { load() }
        load()
    }

    private fun load() {
        val track = this.track ?: return
        swipeRefreshLayout.isRefreshing = true
        subscription?.unsubscribe()
        subscription = soundsRepository.getTrackListenerPlays(track, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ listeners ->
                    swipeRefreshLayout.isRefreshing = false
                    val listed = listeners.fold(0L) { sum, play -> sum + play.playCount }
                    listenerAdapter.setListeners(listeners)
                    listenerAdapter.setExtraPlays(Math.max(0L, track.playCount - listed))
                    listenerAdapter.notifyDataSetChanged()
                }, {
                    swipeRefreshLayout.isRefreshing = false
                })
    }

    override fun onDestroyView() {
        subscription?.unsubscribe()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_TRACK = "arg_track"

        @JvmStatic
        fun newInstance(track: SoundsTrack?): ListenerFragment = ListenerFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_TRACK, track) }
        }
    }
}
