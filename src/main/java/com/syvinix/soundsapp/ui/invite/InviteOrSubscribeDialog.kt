package com.syvinix.soundsapp.ui.invite

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.ui.common.BaseActivity
import rx.Observable
import rx.Subscription
import rx.subjects.AsyncSubject
import unnamed.EventTracker
import unnamed.setNavigationArgs
import unnamed.putArguments
import unnamed.sourcePlatform
import unnamed.InstagramAuthManager
import unnamed.Navigator
import unnamed.Screen
import unnamed.UnlockFeatureManager
import javax.inject.Inject

/**
 * Offers the two ways to unlock a feature: invite friends by SMS, or subscribe (and invite
 * Instagram followers where Instagram is available). [getResult] gives, once, whether the chosen
 * way unlocked the feature; leaving the dialog gives false.
 */
class InviteOrSubscribeDialog : DialogFragment() {

    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var featureManager: FeatureManager
    @Inject
    lateinit var statisticsClient: EventTracker
    @Inject
    lateinit var unlockFeatureManager: UnlockFeatureManager
    @Inject
    lateinit var instagramClient: InstagramAuthManager

    /**
     * An AsyncSubject hands out its one value only after completion, and to late subscribers too.
     * So getResult works whether it is subscribed to before or after the choice.
     */
    private val result = AsyncSubject.create<Boolean>()
    private var unlockSubscription: Subscription? = null

    fun getResult(): Observable<Boolean> = result

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // An unknown or missing feature id gives null here. The generic message then shows, and
        // every button answers false.
        val featureName = FeatureManager.FEATURE_NAME.fromString(arguments?.getString(ARG_FEATURE))
        val message = featureName?.getFeatureDescription(activity!!) ?: getString(R.string.unlock_feature_message)
        val builder = AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.subscribe) { _, _ -> unlock(featureName) { a, f, from -> unlockFeatureManager.unlockFeature(a, f, from) } }
                .setNegativeButton(R.string.invite_friends) { _, _ -> unlock(featureName) { a, f, from -> unlockFeatureManager.inviteToUnlock(a, f, from) } }
        // The Instagram way is offered only where invites are enabled.
        if (InstagramAuthManager.isInviteEnabled()) {
            builder.setNeutralButton(R.string.continue_instagram) { _, _ ->
                unlock(featureName) { a, f, from -> unlockFeatureManager.inviteFollowersToUnlock(a, f, from) }
            }
        }
        return builder.create()
    }

    private fun unlock(featureName: FeatureManager.FEATURE_NAME?,
                       way: (BaseActivity, FeatureManager.FeatureConfig, Screen) -> Observable<Boolean>) {
        val activity = activity as? BaseActivity
        val config = featureName?.let { featureManager.findFeature(it) }
        // Without a BaseActivity to run the way in, or a config for the feature, the dialog
        // answers false at once.
        if (activity == null || config == null) {
            finish(false)
            return
        }
        // This is assigned inside the button click, before the dialog is destroyed. That lets
        // onDestroy see a way in progress and leave the answer to it.
        unlockSubscription = way(activity, config, sourcePlatform())
                .subscribe({ finish(it) }, { e ->
                    Log.error(TAG, "Unlock failed: $e")
                    // A failed way answers false, the same as leaving the dialog.
                    finish(false)
                })
    }

    private fun finish(unlocked: Boolean) {
        // Only the first answer counts. Later calls, such as onDestroy after a way has answered,
        // are ignored.
        if (!result.hasCompleted()) {
            result.onNext(unlocked)
            result.onCompleted()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back or a tap outside the dialog answers false.
        finish(false)
    }

    override fun onDestroy() {
        // A way still running (an invite or a purchase screen) answers when it ends; without one
        // the dialog was left.
        if (unlockSubscription == null) {
            finish(false)
        }
        super.onDestroy()
    }

    companion object {
        @JvmField
        val TAG: String = Log.tag(InviteOrSubscribeDialog::class.java)

        private const val ARG_FEATURE = "arg_feature"

        @JvmStatic
        fun newInstance(feature: FeatureManager.FEATURE_NAME, from: Screen, via: InviteSMSActivity.Via): InviteOrSubscribeDialog {
            val dialog = InviteOrSubscribeDialog()
            dialog.setNavigationArgs(from, via)
            // The feature is stored by id, and onCreateDialog turns it back with fromString.
            dialog.putArguments { putString(ARG_FEATURE, feature.id) }
            return dialog
        }
    }
}
