package com.syvinix.soundsapp.ui.share.info

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.common.Via
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.BaseBottomSheetDialogFragment
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.view.UserImageView

import javax.inject.Inject

import unnamed.ProfileStore
import unnamed.Screen
import unnamed.setNavigationArgs
import unnamed.sourcePlatform

/**
 * Shows the user's profile card (name, username, profile link) and shares the link.
 */
class ShareInfoFragment : BaseBottomSheetDialogFragment() {

    @Inject lateinit var profileStore: ProfileStore
    @Inject lateinit var picasso: Picasso

    lateinit var avatar: UserImageView
    lateinit var link: MFontTextView
    lateinit var shareBtn: MFontTextView
    lateinit var name: MFontTextView
    lateinit var username: MFontTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must implement HasComponent. The type argument is erased, so only the
        // HasComponent part is checked by this cast.
        @Suppress("UNCHECKED_CAST")
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun getSourcePlatform(): Screen = sourcePlatform()

    override fun getFragmentLayoutId(): Int = R.layout.fragment_share_info

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // With no user, name and username get null text, and the link is built with an empty
        // username.
        val user = profileStore.user
        name.text = user?.displayName
        // Adds the "@", e.g. username "jo" shows as "@jo".
        username.text = user?.username?.let { "@$it" }
        link.text = profileLink()
        shareBtn.setOnClickListener {
            // The link is rebuilt at tap time, so it reflects the user in the store then, not at
            // setup.
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, profileLink())
            startActivity(Intent.createChooser(send, getString(R.string.share_info_share)))
            // Dismissing right after launching the chooser also finishes the host activity,
            // through onDismiss.
            dismiss()
        }
    }

    private fun profileLink(): String = getString(R.string.profile_link, profileStore.user?.username ?: "")

    fun onClose() {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Closing the sheet closes its host screen with it.
        activity?.finish()
    }

    companion object {
        @JvmField val TAG: String = Log.tag(ShareInfoFragment::class.java)

        @JvmStatic
        fun newInstance(from: Screen, via: Via): ShareInfoFragment =
                ShareInfoFragment().apply { setNavigationArgs(from, via) }
    }
}
