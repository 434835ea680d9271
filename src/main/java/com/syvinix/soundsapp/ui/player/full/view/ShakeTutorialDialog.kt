/*
 * Shows the shake tutorial as a dialog with a transparent background and records that the user has
 * seen it. The hosting activity must implement HasComponent<ActivityComponent>, because onCreate
 * casts it to inject coachmarkPrefs and statisticsClient before onCreateView uses them.
 * onCreateView inflates the layout, binds the views, fills the message and button text from HTML
 * strings in PlayerUiConfig, and tracks a screen view. Either the close icon or the continue
 * button sets isShakeDialogSeen and dismisses the dialog.
 */
package com.syvinix.soundsapp.ui.player.full.view

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import javax.inject.Inject
import unnamed.CoachMarkPrefs
import unnamed.EventTracker
import unnamed.Logger
import unnamed.PlayerUiConfig
import unnamed.Screen
import unnamed.ToolbarIconProvider

class ShakeTutorialDialog : DialogFragment() {

    @Inject lateinit var coachmarkPrefs: CoachMarkPrefs
    @Inject lateinit var statisticsClient: EventTracker

    @BindView(R.id.ic_close) lateinit var close: ImageView
    @BindView(R.id.cta_continue) lateinit var ctaContinue: Button
    @BindView(com.facebook.R.id.message) lateinit var message: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.shake_it_now_tutorial, container, false)
        // This must run before the setup lines below, which read the @BindView fields.
        ButterKnife.bind(this, view)

        dialog.window.setBackgroundDrawableResource(R.drawable.bg_trasparent)
        close.setImageDrawable(ToolbarIconProvider.getIcon(context, R.drawable.ic_close, android.R.color.black))
        message.setText(Html.fromHtml(PlayerUiConfig.getShakeTutorialMessage(context)))
        ctaContinue.setText(Html.fromHtml(PlayerUiConfig.getShakeTutorialContinue(context)))

        // This runs on every view creation, so a recreated view records another screen view.
        statisticsClient.trackScreenView(Screen.SHAKE_TUTORIAL)

        return view
    }

    /**
     * Both controls share this handler, so closing with the icon also marks the dialog as seen.
     */
    @OnClick(R.id.cta_continue, R.id.ic_close)
    internal fun onOkClick() {
        coachmarkPrefs.isShakeDialogSeen = true
        dismiss()
    }

    companion object {
        val logTag: String = Logger.tagFor(ShakeTutorialDialog::class.java)

        fun newInstance(): ShakeTutorialDialog {
            val shakeTutorialDialog = ShakeTutorialDialog()
            // Being non-cancelable means the back press and outside touches do not close the
            // dialog, leaving the two bound controls as its way out.
            shakeTutorialDialog.isCancelable = false
            return shakeTutorialDialog
        }
    }
}
