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
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.listener.adapter.ListenerAdapter
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.SoundsRepository
import javax.inject.Inject

/** The people who played a track, with their play counts, under a header for the track. */
class ListenerFragment : Fragment() {

    @Inject
    lateinit var soundsClient: SoundsRepository

    @Inject
    lateinit var adapter: ListenerAdapter

    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var listenerListView: RecyclerView

    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_listener, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        val track = arguments?.getParcelable<SoundsTrack>(EXTRA_TRACK)
        // The track is set before the adapter is attached, so the first layout already has it.
        adapter.setTrack(track)
        listenerListView.layoutManager = LinearLayoutManager(context)
        listenerListView.adapter = adapter
        // Pull to refresh reloads the same track.
        swipeRefreshLayout.setOnRefreshListener { load(track) }
        load(track)
    }

    private fun load(track: SoundsTrack?) {
        // With no track nothing loads, and a pull only ends the spinner.
        if (track == null) {
            swipeRefreshLayout.isRefreshing = false
            return
        }
        swipeRefreshLayout.isRefreshing = true
        // A refresh drops the load still running, so an older answer cannot overwrite a newer one.
        subscription?.unsubscribe()
        // Only page 0 is requested.
        subscription = soundsClient.getTrackListenerPlays(track, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ listeners ->
                    swipeRefreshLayout.isRefreshing = false
                    // The new list replaces the old one rather than adding to it.
                    adapter.setListeners(listeners)
                    adapter.notifyDataSetChanged()
                }, { error ->
                    swipeRefreshLayout.isRefreshing = false
                    // On error the list keeps what it showed, and only the spinner stops.
                    Log.error(TAG, "Error while getting the listeners: " + error.message, error)
                })
    }

    override fun onDestroyView() {
        // The views go after this, and a later answer would still touch them.
        subscription?.unsubscribe()
        super.onDestroyView()
    }

    companion object {
        private val TAG = Log.tag(ListenerFragment::class.java)
        private const val EXTRA_TRACK = "listener.track"

        @JvmStatic
        fun newInstance(track: SoundsTrack): ListenerFragment = ListenerFragment().apply {
            arguments = Bundle().apply { putParcelable(EXTRA_TRACK, track) }
        }
    }
}
