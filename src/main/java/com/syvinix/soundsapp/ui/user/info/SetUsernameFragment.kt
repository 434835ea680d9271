package com.syvinix.soundsapp.ui.user.info

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.common.Via
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.BaseBottomSheetDialogFragment
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.view.PrefixedEditText

import fr.castorflex.android.circularprogressbar.CircularProgressBar

import javax.inject.Inject

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SoundsRepository
import unnamed.setNavigationArgs
import unnamed.sourcePlatform

/**
 * Lets the user change their username: checks it is free, then saves it on the profile.
 */
class SetUsernameFragment : BaseBottomSheetDialogFragment() {

    @Inject lateinit var authPrefs: ProfileStore
    @Inject lateinit var soundsClient: SoundsRepository

    lateinit var shareBtn: MFontTextView
    lateinit var editUsername: PrefixedEditText
    lateinit var progress: CircularProgressBar
    lateinit var reactionEmoji: MFontTextView

    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run here, before setupDialog reads the lateinit fields. The host
        // activity must implement HasComponent<ActivityComponent>, or this cast throws
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun getSourcePlatform(): Screen = sourcePlatform()

    override fun getFragmentLayoutId(): Int = R.layout.fragment_set_username

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        progress.visibility = View.GONE
        // Prefills the current username only when the profile has one; otherwise the field stays
        // empty.
        authPrefs.user?.username?.let { editUsername.setText(it) }
        shareBtn.setOnClickListener { save() }
    }

    private fun save() {
        // "  @name " becomes "name": the text is trimmed first, then one leading "@" is removed.
        // Null text gives an empty name.
        val username = editUsername.text?.toString()?.trim()?.removePrefix("@").orEmpty()
        // A non-null subscription means a save is in flight, so repeated taps do nothing. Blank
        // input is ignored too.
        if (username.isEmpty() || subscription != null) return
        progress.visibility = View.VISIBLE
        subscription = soundsClient.checkUsernameAvailability(username)
                .flatMap {
                    // The update runs only after the availability check passes. A taken name
                    // becomes an error carrying the server's message, which the error branch
                    // handles.
                    if (it.availability) soundsClient.updateUsername2(username)
                    else Observable.error(IllegalStateException(it.message ?: "Username not available"))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    authPrefs.saveProfile(it, statisticsClient)
                    reactionEmoji.text = EMOJI_OK
                    dismiss()
                }, {
                    Log.error(TAG, "Username not saved: ${it.message}", it)
                    // Clearing the subscription lets the user try again. On success it stays set,
                    // since the dialog is dismissed.
                    subscription = null
                    progress.visibility = View.GONE
                    reactionEmoji.text = EMOJI_KO
                })
    }

    fun onClose() {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Stops a pending request so its callbacks don't touch the views after dismissal.
        subscription?.unsubscribe()
        super.onDismiss(dialog)
        // Dismissing always closes the host activity too, whether or not the save succeeded.
        activity?.finish()
    }

    companion object {
        @JvmField val TAG: String = Log.tag(SetUsernameFragment::class.java)
        private const val EMOJI_OK = "\uD83D\uDC4D"
        private const val EMOJI_KO = "\uD83D\uDE15"

        @JvmStatic
        fun newInstance(from: Screen, via: Via): SetUsernameFragment =
                SetUsernameFragment().apply { setNavigationArgs(from, via) }
    }
}
