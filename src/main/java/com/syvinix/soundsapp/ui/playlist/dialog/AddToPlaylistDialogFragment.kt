/*
 * A dialog lets the user add one track, passed in the fragment arguments, to a playlist or a
 * radio, or move on to creating a new playlist. The list is first filled from the playlists stored
 * in PlaylistPrefs, then refreshed from SoundsRepository each time the dialog resumes. Tapping a
 * row runs the add request on the io scheduler and handles the result on the main thread. Requests
 * made through the fragment's own helpers are held in one CompositeSubscription, which is released
 * when the dialog is dismissed.
 */
package com.syvinix.soundsapp.ui.playlist.dialog

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistInfo
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.pref.PlaylistPrefs

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import unnamed.ActivityUtils
import unnamed.FragmentArgs
import unnamed.PlaylistDialogAdapter
import unnamed.RegisterActionStatisticsClient
import unnamed.Screen
import unnamed.SoundsRepository
import unnamed.ToolbarHelper

class AddToPlaylistDialogFragment : DialogFragment() {

    @Inject
    internal lateinit var soundsClient: SoundsRepository
    @Inject
    internal lateinit var adapter: PlaylistDialogAdapter
    @Inject
    internal lateinit var playlistPrefs: PlaylistPrefs
    @Inject
    internal lateinit var statisticsClient: RegisterActionStatisticsClient
    @BindView(R.id.fragment_playlist_dialog_recycler_view)
    internal lateinit var recyclerView: RecyclerView
    /**
     * Set to null in onDismiss, so the safe-call adds made after that point are skipped rather
     * than subscribed.
     */
    private var subscriptions: CompositeSubscription? = CompositeSubscription()

    /**
     * The host activity must implement HasComponent<ActivityComponent>, or the cast fails before
     * any injected field is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_add_to_playlist_dialog, container, false)
        ButterKnife.bind(this, v)

        // Row taps are routed to addTrackToPlaylist with the tapped playlist.
        adapter.listener = PlaylistDialogAdapter.PlaylistDialogAdapterListener { this.addTrackToPlaylist(it) }

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        // Shows the stored playlists straight away, before the network refresh in onResume
        // replaces them.
        populateAdapter()

        return v
    }

    override fun onResume() {
        super.onResume()
        subscribeToPlaylists()
        statisticsClient.trackScreenView(Screen.PLAYLIST_ADD_TO_PLAYLIST, FragmentArgs.getCurrentScreenFromArgs(this).getTrackingName(), FragmentArgs.getCurrentPositionFromArgs(this))
    }

    private fun subscribeToPlaylists() {
        // Each resume fetches the playlists again, stores them with replacePlaylists, then
        // rebuilds the list from the stored copy.
        subscriptions?.add(soundsClient.getPlaylists().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    playlistPrefs.replacePlaylists(it)
                    populateAdapter()
                },
                PlaylistsErrorHandler))
    }

    private fun populateAdapter() {
        // Rebuilds the whole item list from the pair emitted by sortedPlaylists, where first is
        // the full playlist list and second gives the entries for the top section. For example,
        // with 5 playlists and no radio among them, the items are a header, the first 2 of second,
        // a "playlists" header, a default SoundsRadio, then the 5 playlists, which is 10 rows.
        playlistPrefs.sortedPlaylists.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe({ it ->
            adapter.items.clear()
            // The top section appears only when there are more than 2 playlists, so 2 or fewer
            // show no header.
            if ((it.first?.size ?: 0) > 2) {
                adapter.items.add(getString(R.string.home_last_played_title))
                it.second?.subList(0, 2)?.let { adapter.items.addAll(it) }
            }
            adapter.items.add(getString(R.string.playlists))
            // If there is no radio among the playlists we add the default radio
            if (it?.first?.any { item -> item.isRadio() } != true) {
                // A default radio row is added so a radio can always be chosen; it needs an
                // attached context.
                adapter.items.add(SoundsRadio(context!!))
            }
            it.first?.let { adapter.items.addAll(it) }
            adapter.notifyDataSetChanged()
        }, PlaylistLoadErrorHandler)
    }

    @OnClick(R.id.fragment_add_to_playlist_dialog_cancel)
    fun cancelOnClick() {
        dismiss()
    }

    @OnClick(R.id.fragment_add_to_playlist_dialog_ok)
    fun okOnClick() {
        // Without a track there is nothing to add or create, so the dialog just closes.
        val track = arguments?.getParcelable<SoundsTrack>(KEY_TRACK)

        if (track == null) {
            dismiss()
            return
        }

        statisticsClient.trackScreenView(Screen.PLAYLIST_CREATE, Screen.PLAYLIST_ADD_TO_PLAYLIST.getTrackingName(), null, null)
        val newPlaylistDialog = NewPlaylistDialogFragment.newInstance(track, true, Screen.PLAYLIST_ADD_TO_PLAYLIST, NewPlaylistDialogFragment.Via.BUTTON)

        // The new-playlist dialog is shown on the same fragment manager before this dialog is
        // dismissed.
        newPlaylistDialog.show(fragmentManager, NewPlaylistDialogFragment.TAG)
        dismiss()
    }

    /**
     * The playlist is null when the tapped row carries no playlist; as with a missing track, the
     * dialog just closes.
     */
    private fun addTrackToPlaylist(playlist: SoundsPlaylistInfo?) {
        val track = arguments?.getParcelable<SoundsTrack>(KEY_TRACK)

        if (track == null || playlist == null) {
            dismiss()
            return
        }

        // Cancelled on success, or by TrackAddErrorHandler on failure.
        val dialog = ToolbarHelper.createProgressDialog(context)
        dialog.setCancelable(true)

        subscriptions?.add(buildAddRequest(playlist, track)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {

                    // Statistics receive the count from before the add. For example, with a count
                    // of 7, the event reports 7 and the playlist then holds 8.
                    val previousLength = playlist.trackCount
                    playlist.trackCount += 1
                    if (playlist.isRadio()) {
                        statisticsClient.trackRegisterEvent(RegisterActionEventFactory.radioTrackAddedFromPlaylist(playlist, track.globalId(), previousLength, playlistPrefs.lastTrackPlayedPlaylistId, playlistPrefs.lastTrackPlayedPlaylistName))
                    } else {
                        statisticsClient.trackRegisterEvent(RegisterActionEventFactory.playlistTrackAdded(playlist, track.globalId(), previousLength, playlistPrefs.lastTrackPlayedPlaylistId, playlistPrefs.lastTrackPlayedPlaylistName))
                    }
                    // removePlaylist replaces the stored entry with the updated playlist (its new
                    // track count, and the latest time) once the track is added.
                    playlistPrefs.removePlaylist(playlist)
                    ActivityUtils.showTrackAddedToPlaylist(activity, playlist.getDisplayName(context))
                    dialog.cancel()
                    dismiss()
                },
                TrackAddErrorHandler(dialog)))
    }

    /**
     * A radio is started from the track, while a normal playlist has the track added by id. The
     * track must have a globalId, or the non-null assertion throws.
     */
    private fun buildAddRequest(playlist: SoundsPlaylistInfo, track: SoundsTrack): Observable<out Any> {
        return if (playlist.isRadio()) {
            soundsClient.startRadioFromTrack(track)
        } else {
            soundsClient.addTrackToPlaylist2(playlist.id, track.globalId()!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Dropping every held subscription here stops later results from reaching a dismissed
     * fragment.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        subscriptions?.unsubscribe()
        subscriptions = null
    }

    /**
     * Logs the failure and closes the progress dialog, but leaves this dialog open so another
     * playlist can be chosen.
     */
    private class TrackAddErrorHandler(private val dialog: ProgressDialog) : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            logError(throwable)
        }

        private fun logError(throwable: Throwable) {
            Log.e(TAG, "Error while adding track to playlist: " + throwable.message, throwable)
            dialog.cancel()
        }
    }

    /**
     * A failed refresh is only logged, and the list keeps what populateAdapter last showed.
     */
    private object PlaylistsErrorHandler : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            logError(throwable)
        }

        private fun logError(throwable: Throwable) {
            Log.e(TAG, "Error while fetching my playlists: " + throwable.message, throwable)
        }
    }

    /**
     * A failure reading the stored playlists is only logged, and the adapter is left unchanged.
     */
    private object PlaylistLoadErrorHandler : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            logError(throwable)
        }

        private fun logError(throwable: Throwable) {
            Log.e(TAG, "Error while getting playlists: " + throwable.message, throwable)
        }
    }

    /**
     * id returns the lowercase string given to each constant.
     */
    enum class Via(private val value: String) : com.syvinix.soundsapp.data.common.Via {
        BUTTON("button"),
        NEW("new");

        override val id: String get() = value
    }

    companion object {
        val TAG: String = Log.tag(AddToPlaylistDialogFragment::class.java)
        private const val KEY_TRACK = "key.track"

        /**
         * The track is put into the bundle that FragmentArgs.putScreenArgs leaves on the fragment.
         * If no bundle exists, the safe call skips it, and okOnClick and addTrackToPlaylist then
         * only dismiss.
         */
        fun newInstance(track: SoundsTrack, from: Screen, via: Via): AddToPlaylistDialogFragment {
            val dialog = AddToPlaylistDialogFragment()
            FragmentArgs.putScreenArgs(dialog, from, via)

            dialog.arguments?.putParcelable(KEY_TRACK, track)

            return dialog
        }
    }
}
