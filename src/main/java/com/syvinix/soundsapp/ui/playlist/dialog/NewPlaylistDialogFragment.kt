/*
 * Shows a dialog that asks for a playlist name, creates the playlist through the repository and,
 * when a track came in the arguments, adds that track to it. onCreate injects the dependencies.
 * onCreateView binds the views and sends the keyboard's Done action to okOnClick. okOnClick trims
 * the name and runs the create and add calls on the io scheduler, then handles the result on the
 * main thread. The result goes to the target fragment as RESULT_CREATED or RESULT_FAILED, and the
 * dialog then dismisses itself. The subscription field is shared with onDismiss, which cancels any
 * request still running.
 */
package com.syvinix.soundsapp.ui.playlist.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.pref.PlaylistPrefs

import javax.inject.Inject

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.ActivityUtils
import unnamed.CoachMarkPrefs
import unnamed.FragmentArgs
import unnamed.Screen
import unnamed.SoundsRepository
import unnamed.EventTracker
import unnamed.ToolbarHelper

class NewPlaylistDialogFragment : DialogFragment() {
    @Inject lateinit var soundsClient: SoundsRepository
    @Inject lateinit var playlistPrefs: PlaylistPrefs
    @Inject lateinit var statisticsClient: EventTracker
    @Inject lateinit var coachMarkPrefs: CoachMarkPrefs

    @BindView(R.id.input_new_playlist_name) lateinit var playlistNameInput: EditText
    @BindView(R.id.view_playlist_ok) lateinit var okView: View

    private var subscription: Subscription? = null

    /**
     * The cast assumes the host activity implements HasComponent; injecting here makes the fields
     * ready before onCreateView and onResume use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_new_playlist, container, false)
        ButterKnife.bind(this, view)

        // Done on the soft keyboard takes the same path as the OK button; returning true consumes
        // only that action, and any other action gets the default handling.
        playlistNameInput.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                okOnClick()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        return view
    }

    override fun onResume() {
        super.onResume()

        // A screen view is recorded on every resume, using the from and via values that
        // newInstance stored in the arguments.
        statisticsClient.trackScreenView(Screen.PLAYLIST_CREATE, FragmentArgs.getFrom(this).getId(), FragmentArgs.getVia(this))

        playlistNameInput.setText("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Auto-open keyboard
        playlistNameInput.requestFocus()
        // Posting defers showSoftInput until the view has been attached; a call made earlier may
        // be ignored.
        playlistNameInput.post {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(playlistNameInput, 0)
        }
    }

    @OnClick(R.id.view_playlist_cancel)
    fun cancelOnClick() {
        // When the dialog was opened from the add-to-playlist dialog with a track, cancelling
        // reopens that dialog for the same track before this one closes.
        arguments?.let {
            if (it.getBoolean(FROM_PLAYLIST_DIALOG_KEY)) {
                it.getParcelable<SoundsTrack>(TRACK_KEY)?.let {
                    AddToPlaylistDialogFragment.newInstance(it, Screen.PLAYLIST_CREATE, AddToPlaylistDialogFragment.Via.NEW).show(fragmentManager, AddToPlaylistDialogFragment.TAG)
                }
            }
        }

        dismiss()
    }

    @OnClick(R.id.view_playlist_ok)
    fun okOnClick() {
        // Trim out white spaces
        val charSeq = playlistNameInput.text.toString()

        // Any character whose code is at most a space counts as whitespace, the same rule
        // String.trim uses.
        fun isWhiteSpace(char: Char) = char <= ' '

        // Two phases: first moves past leading whitespace, then, once a visible character is
        // found, last moves back over trailing whitespace. For "  ab ", first goes 0→2, last goes
        // 4→3, and the result is "ab". For "   ", first reaches 3 while last is 2, so the result
        // is empty and the method returns.
        var first = 0
        var reachedCharacter = false
        var last = charSeq.length - 1
        while (first <= last) {
            val character = charSeq[if (reachedCharacter) last else first]
            if (reachedCharacter) {
                if (!isWhiteSpace(character)) {
                    break
                }
                last--
            } else {
                if (!isWhiteSpace(character)) {
                    reachedCharacter = true
                } else {
                    first++
                }
            }
        }

        val trimmed = charSeq.subSequence(first, last + 1).toString()
        val playlistName = trimmed
        if (TextUtils.isEmpty(playlistName)) {
            return
        }

        // The track may be null, which creates an empty playlist.
        val track = arguments?.getParcelable<SoundsTrack>(TRACK_KEY)

        val progressDialog = ToolbarHelper.showProgressDialog(context)

        playlistNameInput.setText("")

        // When the track has a global id, it is added, and the result is mapped back to the
        // playlist info, so the subscriber always receives the playlist info.
        subscription = soundsClient.createPlaylist2(playlistName)
                .flatMap { info ->
                    track?.globalId()?.let {
                        soundsClient.addTrackToPlaylist2(info.id, it).map { info }
                    } ?: Observable.just(info)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ info ->
                    coachMarkPrefs.isPlaylistCoachMarkSeen = true
                    // trackCount is set locally to 1 when a track was passed and to 0 otherwise,
                    // since the event below reads it.
                    info.trackCount = 0

                    if (track != null) {
                        info.trackCount = 1
                        statisticsClient.trackRegisterEvent(RegisterActionEventFactory.playlistTrackAdded(
                                info, track.globalId(), info.trackCount,
                                playlistPrefs.lastTrackPlayedPlaylistId, playlistPrefs.lastTrackPlayedPlaylistName
                        ))
                    }

                    playlistPrefs.removePlaylist(info)

                    statisticsClient.trackRegisterEvent(RegisterActionEventFactory.playlistCreated(info, track?.globalId() ?: "", playlistPrefs.lastTrackPlayedPlaylistId, playlistPrefs.lastTrackPlayedPlaylistName))

                    ActivityUtils.notifyPlaylistCreated(activity, playlistName)

                    ToolbarHelper.hideKeyboard(context, playlistNameInput)

                    // The result goes straight to the target fragment's onActivityResult with
                    // REQUEST_CODE and the host activity's intent.
                    targetFragment?.onActivityResult(
                            NewPlaylistDialogFragment.REQUEST_CODE,
                            NewPlaylistDialogFragment.RESULT_CREATED,
                            activity?.intent
                    )

                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    // The dialog dismisses itself only while it is visible.
                    if (isVisible) {
                        dismiss()
                    }
                }, { e ->
                    targetFragment?.onActivityResult(
                            NewPlaylistDialogFragment.REQUEST_CODE,
                            NewPlaylistDialogFragment.RESULT_FAILED,
                            activity?.intent
                    )
                    // The failure path reports RESULT_FAILED, logs the error and closes the
                    // progress dialog and this dialog in the same way as success.
                    Log.e(TAG, "Error while creating playlist: ${e.message}", e)
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    if (isVisible) {
                        dismiss()
                    }
                })
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Unsubscribing stops a pending request from calling back into a dismissed dialog;
        // clearing the field lets the next okOnClick start fresh.
        subscription?.unsubscribe()
        subscription = null

        super.onDismiss(dialog)
    }

    override fun onStop() {
        super.onStop()

        // Hides the keyboard when the fragment stops, so it does not stay open over the screen
        // underneath.
        ToolbarHelper.hideKeyboard(activity, playlistNameInput)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each value's id names the control that opened the dialog and is passed on to the tracking
     * calls.
     */
    enum class Via(override val id: String): com.syvinix.soundsapp.data.common.Via {
        BUTTON("button"),
        FAB("fab");
    }

    companion object {
        /**
         * The target fragment compares against these codes in onActivityResult.
         */
        @JvmField val REQUEST_CODE = 142
        @JvmField val RESULT_CREATED = 242
        @JvmField val RESULT_FAILED = 442

        private val TRACK_KEY = "key.track"
        private val FROM_PLAYLIST_DIALOG_KEY = "key.from_add_to_playlist_dialog"

        @JvmField val TAG: String = Log.tag(NewPlaylistDialogFragment::class.java)

        /**
         * The from and via values are stored through FragmentArgs, followed by the optional track
         * and the flag that makes cancel reopen the add-to-playlist dialog.
         */
        @JvmStatic fun newInstance(track: SoundsTrack?, fromPlaylistDialog: Boolean, from: Screen, via: NewPlaylistDialogFragment.Via): NewPlaylistDialogFragment {
            val fragment = NewPlaylistDialogFragment()

            FragmentArgs.setFromAndVia(fragment, from, via)

            fragment.arguments?.putParcelable(TRACK_KEY, track)
            fragment.arguments?.putBoolean(FROM_PLAYLIST_DIALOG_KEY, fromPlaylistDialog)

            return fragment
        }
    }
}
