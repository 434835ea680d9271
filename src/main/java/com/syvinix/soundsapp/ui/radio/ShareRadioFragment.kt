package com.syvinix.soundsapp.ui.radio

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import butterknife.ButterKnife
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.radio.SoundsRadio
import unnamed.setNavigationArgs
import unnamed.putArguments
import unnamed.Screen

/**
 * Invites people to a radio with its link: share sends the link through the app the user picks,
 * a long press on the link copies it, skip closes.
 */
class ShareRadioFragment : DialogFragment() {

    lateinit var promoteCommunity: TextView
    lateinit var url: TextView
    lateinit var ctaContinue: Button

    private var link: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_share_radio, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views must be bound before the fields below are written.
        ButterKnife.bind(this, view)
        val radio = arguments?.getParcelable<SoundsRadio>(ARG_RADIO)
        // Without a radio argument the link stays null. Share is then disabled, and the share and
        // copy actions do nothing.
        link = radio?.let { getString(R.string.share_radio_link, it.id) }
        promoteCommunity.text = radio?.getDisplayName(context)
        url.text = link
        // Without a link, continue stays disabled.
        ctaContinue.isEnabled = link != null
    }

    internal fun onUrlLongClick(): Boolean {
        // Returning false without a link leaves the long press unconsumed.
        val link = this.link ?: return false
        val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.radio), link))
        Toast.makeText(context, R.string.link_copied, Toast.LENGTH_SHORT).show()
        return true
    }

    internal fun onShareClick() {
        val link = this.link ?: return
        val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, link)
        // The chooser lets the user pick the app each time. The dialog closes once it has started.
        startActivity(Intent.createChooser(send, getString(R.string.share)))
        dismiss()
    }

    internal fun onSkipClick() {
        dismiss()
    }

    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        SHARE("share")
    }

    companion object {
        @JvmField
        val TAG: String = Log.tag(ShareRadioFragment::class.java)

        private const val ARG_RADIO = "arg_radio"

        @JvmStatic
        fun newInstance(radio: SoundsRadio, from: Screen, via: Via): ShareRadioFragment {
            val fragment = ShareRadioFragment()
            fragment.setNavigationArgs(from, via)
            // The radio is kept in the arguments, so it survives recreation of the dialog.
            fragment.putArguments { putParcelable(ARG_RADIO, radio) }
            return fragment
        }
    }
}
