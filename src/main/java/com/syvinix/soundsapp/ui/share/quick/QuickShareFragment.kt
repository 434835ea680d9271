package com.syvinix.soundsapp.ui.share.quick

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.domain.common.di.ActivityComponent

import javax.inject.Inject

import unnamed.EventTracker
import unnamed.Screen
import unnamed.ShareApp
import unnamed.SoundsPrefs
import unnamed.setNavigationArgs
import unnamed.sourcePlatform

/**
 * Shares a track straight into one app: sends the track's title and link to that app's package,
 * then closes.
 */
class QuickShareFragment : DialogFragment() {

    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        NONE(""),
        QUICK("quick");
    }

    @Inject lateinit var soundsPrefs: SoundsPrefs
    @Inject lateinit var eventTracker: EventTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!)
        dialog.setTitle(R.string.common_loading)
        return dialog
    }

    /**
     * The share is sent in onStart and the dialog is dismissed at once, so the loading dialog
     * shows only for that moment.
     */
    override fun onStart() {
        super.onStart()
        val track = arguments?.getParcelable<SoundsTrack>(EXTRA_TRACK)
        // The app is stored by name; valueOf throws on a name that is no ShareApp constant.
        val app = arguments?.getString(EXTRA_APP)?.let { ShareApp.valueOf(it) }
        // A missing track or app sends nothing, but the dialog is still dismissed.
        if (track != null && app != null) share(track, app)
        // Allowing state loss keeps the dismiss from throwing if the state was already saved.
        dismissAllowingStateLoss()
    }

    private fun share(track: SoundsTrack, app: ShareApp) {
        // Tracked only when a share is actually sent.
        eventTracker.trackScreenView(sourcePlatform())
        // A null title or deeplink is dropped. For example, title "Intro" with no deeplink sends
        // just "Intro".
        val text = listOfNotNull(track.title, track.getDeeplink(context)).joinToString(" ")
        val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(app.packageName)
                .putExtra(Intent.EXTRA_TEXT, text)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.error(TAG, "No app to share to: ${app.packageName}", e)
            // With the package cleared, any app that takes plain text can receive it, offered in a
            // chooser titled with the app's label.
            startActivity(Intent.createChooser(intent.setPackage(null), app.label))
        }
    }

    companion object {
        @JvmField val TAG: String = Log.tag(QuickShareFragment::class.java)
        private const val EXTRA_TRACK = "extra_track"
        private const val EXTRA_APP = "extra_app"

        @JvmStatic
        fun newInstance(track: SoundsTrack, app: ShareApp, screenToReturn: Screen, via: Via): QuickShareFragment =
                QuickShareFragment().apply {
                    setNavigationArgs(screenToReturn, via)
                    // arguments!! throws if arguments is still null at this point.
                    arguments!!.putParcelable(EXTRA_TRACK, track)
                    arguments!!.putString(EXTRA_APP, app.name)
                }
    }
}
