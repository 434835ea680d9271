/*
 * Shows a popup coachmark over a player quick-action image, driven by the MediaControllerButton
 * assigned to controllerButton. canDisplayCoachmark allows it only when the button has a coachmark
 * and is of type QUICK_SHARE or SNAPCHAT whose seen flag in coachmarkPrefs is still false.
 * displayCoachmark builds the localized text, shows the popup and keeps it in coachmarkView, and
 * dismissCoachmark closes and clears it. coachmarkPrefs is injected by every constructor, but
 * injection is skipped in edit mode.
 */
package com.syvinix.soundsapp.ui.player.full.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.player.MediaControllerButton
import com.syvinix.soundsapp.data.player.MediaControllerCoachmark
import com.syvinix.soundsapp.data.player.MediaControllerType
import com.syvinix.soundsapp.ui.common.coachmark.CoachMark
import com.syvinix.soundsapp.ui.common.coachmark.ICoachmarkableView
import javax.inject.Inject
import unnamed.CoachMarkPrefs
import unnamed.NamedEmoji
import unnamed.PopupCoachMark
import unnamed.ShareApp
import unnamed.UiComponentImpl

class QuickActionView : ImageView, ICoachmarkableView {
    @Inject lateinit var coachmarkPrefs: CoachMarkPrefs

    /**
     * Must be assigned before either coachmark method is called; while it is null both return
     * false.
     */
    var controllerButton: MediaControllerButton? = null

    /**
     * Holds the popup shown by displayCoachmark so that dismissCoachmark can close it later.
     */
    var coachmarkView: CoachMark? = null

    constructor(context: Context) : super(context) {
        injectDependencies(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        injectDependencies(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        injectDependencies(context)
    }

    private fun injectDependencies(context: Context) {
        // When isInEditMode is true, injection is skipped and coachmarkPrefs stays uninitialized,
        // so canDisplayCoachmark would throw if called there.
        if (!isInEditMode) {
            UiComponentImpl.builder()
                    .setComponent(SoundsApp.getInstance().appComponent)
                    .build()
                    .inject(this)
        }
    }


    override fun canDisplayCoachmark(obj: Any?): Boolean {
        val button: MediaControllerButton = controllerButton ?: return false
        button.coachmark ?: return false
        // A null type or any type other than these two returns false. The seen flags are only read
        // here and never written by this class.
        when (button.type ?: return false) {
            MediaControllerType.QUICK_SHARE -> if (coachmarkPrefs.isQuickShareCoachMarkSeen) return false
            MediaControllerType.SNAPCHAT -> if (coachmarkPrefs.isSnapchatCoachMarkSeen) return false
            else -> return false
        }
        return true
    }

    override fun displayCoachmark(): Boolean {
        val button: MediaControllerButton = controllerButton ?: return false
        val coachmark: MediaControllerCoachmark = button.coachmark ?: return false
        // The coachmark's own text is only checked for emptiness; the text actually shown comes
        // from the string resource below.
        if (TextUtils.isEmpty(coachmark.text))
            return false

        val text: String = when (button.type ?: return false) {
            MediaControllerType.QUICK_SHARE -> {
                ShareApp.findInstalled(context.packageManager)
                // Both branches format the same template with the scissors emoji. They differ only
                // in the app label, Instagram for QUICK_SHARE and Snapchat for SNAPCHAT.
                context.resources.getString(R.string.quickaction_coachmark_text,
                        NamedEmoji.SCISSORS.emoji, ShareApp.INSTAGRAM.label)
            }
            MediaControllerType.SNAPCHAT -> context.resources.getString(R.string.quickaction_coachmark_text,
                    NamedEmoji.SCISSORS.emoji, ShareApp.SNAPCHAT.label)
            else -> return false
        }

        if (text.isEmpty()) return false

        // The popup is cancelable, is given a duration of -1 and white text, and is anchored to
        // this view.
        coachmarkView = PopupCoachMark.Builder(context, this, text)
                .setCancelable(true)
                .setDuration(-1)
                .setLayout(2131034136)
                .setTextColor(android.R.color.white)
                .build()

        coachmarkView?.show()

        return true
    }

    override fun dismissCoachmark() {
        // If nothing is shown, this does nothing. Clearing the field lets a later displayCoachmark
        // store a fresh popup.
        coachmarkView?.dismiss()
        coachmarkView = null
    }

    companion object {
        private val logTag = Log.tagFor(QuickActionView::class.java)
    }
}
