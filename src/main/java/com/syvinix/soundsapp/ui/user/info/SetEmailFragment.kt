package com.syvinix.soundsapp.ui.user.info

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Patterns
import android.view.View

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.common.Via
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.BaseBottomSheetDialogFragment
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.view.PrefixedEditText

import fr.castorflex.android.circularprogressbar.CircularProgressBar

import javax.inject.Inject

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SoundsRepository
import unnamed.setNavigationArgs
import unnamed.sourcePlatform

/**
 * Asks for the user's email address and saves it on the profile.
 */
class SetEmailFragment : BaseBottomSheetDialogFragment() {

    @Inject lateinit var profileStore: ProfileStore
    @Inject lateinit var soundsRepository: SoundsRepository

    lateinit var shareBtn: MFontTextView
    lateinit var editMail: PrefixedEditText
    lateinit var progress: CircularProgressBar
    lateinit var reactionEmoji: MFontTextView

    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun getSourcePlatform(): Screen = sourcePlatform()

    override fun getFragmentLayoutId(): Int = R.layout.fragment_set_email

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        progress.visibility = View.GONE
        profileStore.user?.email?.let { editMail.setText(it) }
        shareBtn.setOnClickListener { save() }
    }

    private fun save() {
        val email = editMail.text?.toString()?.trim().orEmpty()
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            reactionEmoji.text = EMOJI_KO
            return
        }
        if (subscription != null) return
        progress.visibility = View.VISIBLE
        subscription = soundsRepository.updateEmail2(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    profileStore.saveProfile(it, statisticsClient)
                    reactionEmoji.text = EMOJI_OK
                    dismiss()
                }, {
                    Log.error(TAG, "Email not saved: ${it.message}", it)
                    subscription = null
                    progress.visibility = View.GONE
                    reactionEmoji.text = EMOJI_KO
                })
    }

    fun onClose() {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        subscription?.unsubscribe()
        super.onDismiss(dialog)
        activity?.finish()
    }

    companion object {
        @JvmField val TAG: String = Log.tag(SetEmailFragment::class.java)
        private const val EMOJI_OK = "\uD83D\uDC4D"
        private const val EMOJI_KO = "\uD83D\uDE15"

        @JvmStatic
        fun newInstance(from: Screen, via: Via): SetEmailFragment =
                SetEmailFragment().apply { setNavigationArgs(from, via) }
    }
}
