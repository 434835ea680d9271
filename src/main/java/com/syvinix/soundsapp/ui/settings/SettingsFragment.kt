/*
 * Settings screen: it takes its services from the host activity's component, binds its views and
 * wires each row. The Spotify switch mirrors the token stream, the mute-bot switch goes through a
 * server request, and the pro and VIP badge switches start an unlock flow and then redraw from the
 * feature state. Most rows forward to the navigator, and some first set a clicked flag that
 * onResume reads back to hide a badge. Logout and account deletion both end in deleteAccountData,
 * which clears credentials, reloads the server context and leaves for the home flow. Two
 * subscription fields are released in onDestroy.
 */
package com.syvinix.soundsapp.ui.settings

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.sounds.keep.SoundsContext
import com.syvinix.soundsapp.data.sounds.keep.SoundsResponse
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.domain.music.providers.spotify.SpotifyToken
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.instagram.login.InstagramLoginActivity
import com.syvinix.soundsapp.ui.invite.InviteSMSActivity
import com.syvinix.soundsapp.ui.user.required.UserRequiredFragment

import javax.inject.Inject

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.EventTracker
import unnamed.FacebookAuth
import unnamed.FragmentArgs
import unnamed.InstagramAuthManager
import unnamed.LocalizedFormatter
import unnamed.Navigator
import unnamed.OnboardingFeature
import unnamed.ProfileStore
import unnamed.RemoteConfig
import unnamed.Screen
import unnamed.SoundsPrefs
import unnamed.SoundsRepository
import unnamed.SpotifyAuthManager
import unnamed.AuthTokenManager
import unnamed.ToolbarHelper
import unnamed.ToolbarIconProvider
import unnamed.toVisibility

class SettingsFragment : Fragment() {

    companion object {
        /**
         * Log tag shared with the error handlers and the mute-bot switch listener in this package.
         */
        @JvmField
        val TAG: String = Log.tag(SettingsFragment::class.java)

        /**
         * Creates the fragment with no arguments; everything it shows comes from injected
         * services.
         */
        @JvmStatic
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

    // Injected services
    @Inject
    internal lateinit var navigator: Navigator
    @Inject
    internal lateinit var spotifyAuthManager: SpotifyAuthManager
    @Inject
    internal lateinit var soundsAuthManager: AuthTokenManager
    @Inject
    internal lateinit var facebookClient: FacebookAuth
    @Inject
    internal lateinit var generalPrefs: SoundsPrefs
    /**
     * Holds the signed-in profile; when getProfile returns null, the logout row and the mute-bot
     * icon are hidden.
     */
    @Inject
    internal lateinit var authenticationPrefs: ProfileStore
    /**
     * Internal so that MuteBotCheckedListener can send the mute request through it; here it also
     * deletes the profile and loads the context.
     */
    @Inject
    internal lateinit var soundsClient: SoundsRepository
    @Inject
    internal lateinit var featureManager: FeatureManager
    /**
     * Records screen views and register events, both here and in MuteBotCheckedListener.
     */
    @Inject
    internal lateinit var statisticsClient: EventTracker

    // Views
    @BindView(R.id.toolbar)
    internal lateinit var toolbar: Toolbar
    @BindView(R.id.spotify_switch)
    internal lateinit var spotifySwitch: Switch
    @BindView(R.id.badge_pro_switch)
    internal lateinit var proBadgeSwitch: Switch
    @BindView(R.id.badge_vip_switch)
    internal lateinit var vipBadgeSwitch: Switch
    @BindView(R.id.badge_pro_layout)
    internal lateinit var proBadgeSwitchLayout: View
    @BindView(R.id.badge_vip_layout)
    internal lateinit var vipBadgeSwitchLayout: View
    @BindView(R.id.follow_instagram_badge)
    internal lateinit var followInstagramBadge: View
    @BindView(R.id.follow_snapchat_badge)
    internal lateinit var followSnapchatBadge: View
    @BindView(R.id.rate_badge)
    internal lateinit var ratingBadge: View
    @BindView(R.id.logout_layout)
    internal lateinit var logoutLayout: View
    @BindView(R.id.settings_app_version)
    internal lateinit var appVersion: TextView
    /**
     * Holds the badge switches and the cancel-subscription row; it is hidden when neither badge
     * feature is available.
     */
    @BindView(R.id.to_remove_menu)
    internal lateinit var monetizationLayout: LinearLayout
    @BindView(R.id.settings_pro_account)
    internal lateinit var settingsProAccount: TextView
    @BindView(R.id.cancel_subscription)
    internal lateinit var cancelSubscription: View
    /**
     * Disabled by MuteBotCheckedListener while its request runs, and enabled again on either
     * outcome.
     */
    @BindView(R.id.mute_bot_switch)
    internal lateinit var muteBotSwitch: Switch
    @BindView(R.id.mute_bot_icon)
    internal lateinit var muteBotIcon: ImageView
    @BindView(R.id.instagram_connect)
    internal lateinit var connectWithInstagramContainer: View

    // Subscriptions
    private var subscription: Subscription? = null
    /**
     * Holds the delete request, then the context reload that deleteAccountData starts, each
     * assignment replacing the reference; onDestroy unsubscribes whichever one is current.
     */
    private var deleteSubscription: Subscription? = null

    /**
     * Kept so that onDeleteClick can tell whether its confirmation dialog is still showing.
     */
    private var deleteDialog: AlertDialog? = null

    /**
     * Injects the fields from the host activity's component; the cast throws ClassCastException if
     * the activity does not implement HasComponent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must come first: every bound view used below is a lateinit field that throws
        // until this call fills it.
        ButterKnife.bind(this, view)

        // Install toolbar as action bar
        ToolbarHelper.setUp(this.activity, toolbar,
                this.getString(R.string.settings_header_title))
        // With a back button
        toolbar.navigationIcon = ToolbarIconProvider.getBackIcon(context)
        toolbar.setNavigationContentDescription(R.string.back_icon)
        // The back arrow acts like the system back key for the host activity; nothing happens once
        // the fragment is detached.
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                activity?.onBackPressed()
            }
        })

        // Install listener on the switch
        spotifySwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            // Acts only when the switch disagrees with the token. Example: tapping it on with no
            // token sets it back to false. That calls this listener again with false and a null
            // token, so neither branch runs, and onSpotifyClick then starts the connect flow.
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                if (isChecked && spotifyAuthManager.token == null) {
                    // Reset the switch
                    spotifySwitch.isChecked = false
                    // Connect to spotify
                    onSpotifyClick()
                } else if (!isChecked && spotifyAuthManager.token != null) {
                    // Disconnect from spotify
                    onSpotifyClick()
                }
            }
        })

        // Compose version text
        val template = resources.getString(R.string.version_template)
        // The version number is a fixed string filled into the localized template.
        appVersion.text = String.format(template, "1.94.4")

        // Both read the profile and feature state into bound views, so they can only run after
        // binding.
        updateMuteBot()
        updateMonetization()
        settingsProAccount.text = getString(R.string.settings_pro_account,
                getString(R.string.pro_account).toUpperCase())

        // Show/Hide logout button
        logoutLayout.visibility = if (authenticationPrefs.getProfile() == null) View.GONE else View.VISIBLE

        statisticsClient.trackScreenView(Screen.SETTINGS)

        // The Instagram connect row is shown only when InstagramAuthManager reports it available.
        connectWithInstagramContainer.visibility = InstagramAuthManager.isAvailable().toVisibility()
    }

    /**
     * Sets the mute-bot icon, and for a signed-in profile also sets the switch state and its
     * listener; without a profile the icon is hidden and the switch is left as inflated.
     */
    private fun updateMuteBot() {
        muteBotIcon.setImageDrawable(ToolbarIconProvider.getIcon(context, R.drawable.about_ic_mute_bot))
        val profile = authenticationPrefs.getProfile()
        if (profile != null) {
            muteBotIcon.visibility = View.VISIBLE
            muteBotSwitch.isEnabled = true
            // The value is set before the listener is attached, so this first assignment does not
            // send a mute request.
            muteBotSwitch.isChecked = profile.botOptOut
            // The listener keeps this profile so it can restore the switch if the request fails.
            muteBotSwitch.setOnCheckedChangeListener(MuteBotCheckedListener(profile, this))
        } else {
            muteBotIcon.visibility = View.GONE
        }
    }

    /**
     * Shows the badge section only when at least one of the pro and VIP features is available, and
     * syncs each switch to its unlocked state. It runs again after every unlock attempt, so it
     * must detach the listeners before writing the switch states.
     */
    private fun updateMonetization() {
        val proAvailable = featureManager.isAvailable(
                FeatureManager.FEATURE_NAME.BADGE_PRO)
        val vipAvailable = featureManager.isAvailable(
                FeatureManager.FEATURE_NAME.BADGE_VIP)
        if (!proAvailable && !vipAvailable) {
            monetizationLayout.visibility = View.GONE
        } else {
            monetizationLayout.visibility = View.VISIBLE
            // Detaching first keeps the programmatic assignment below from being taken as a tap
            // that starts an unlock.
            proBadgeSwitch.setOnCheckedChangeListener(null)
            proBadgeSwitch.isChecked = featureManager.isUnlocked(
                    FeatureManager.FEATURE_NAME.BADGE_PRO)
            proBadgeSwitch.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                    // Example: a tap on a locked badge gives isChecked true and current false, so
                    // the unlock flow starts. Unchecking a locked badge gives false and false, so
                    // nothing happens.
                    val current = featureManager.isUnlocked(
                            FeatureManager.FEATURE_NAME.BADGE_PRO)
                    if (isChecked && !current) {
                        // The host activity must be a BaseActivity, or the cast throws.
                        featureManager.unlock(activity as BaseActivity,
                                FeatureManager.FEATURE_NAME.BADGE_PRO, Screen.SETTINGS)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Action1<Boolean> {
                                    override fun call(aBoolean: Boolean?) {
                                        // Success and failure both redraw from the feature state,
                                        // so a failed or abandoned unlock leaves the switch
                                        // unchecked again.
                                        updateMonetization()
                                    }
                                }, object : Action1<Throwable> {
                                    override fun call(throwable: Throwable?) {
                                        updateMonetization()
                                    }
                                })
                    } else if (current) {
                        // An unlocked badge cannot be turned off here: unchecking it is reverted
                        // at once. The repeated callback, with isChecked true and current true,
                        // sets the same value again and changes nothing further.
                        proBadgeSwitch.isChecked = true
                    }
                }
            })
            vipBadgeSwitch.setOnCheckedChangeListener(null)
            vipBadgeSwitch.isChecked = featureManager.isUnlocked(
                    FeatureManager.FEATURE_NAME.BADGE_VIP)
            vipBadgeSwitch.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                    val current = featureManager.isUnlocked(
                            FeatureManager.FEATURE_NAME.BADGE_VIP)
                    // Same flow as the pro switch, step for step, with BADGE_VIP in place of
                    // BADGE_PRO.
                    if (isChecked && !current) {
                        featureManager.unlock(activity as BaseActivity,
                                FeatureManager.FEATURE_NAME.BADGE_VIP, Screen.SETTINGS)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Action1<Boolean> {
                                    override fun call(aBoolean: Boolean?) {
                                        updateMonetization()
                                    }
                                }, object : Action1<Throwable> {
                                    override fun call(throwable: Throwable?) {
                                        updateMonetization()
                                    }
                                })
                    } else if (current) {
                        vipBadgeSwitch.isChecked = true
                    }
                }
            })
            // A remote flag decides whether the cancel subscription entry is shown
            val cancelValue = RemoteConfig.getCancelSubscriptionTutorial()
            // A null config entry and a null value both count as disabled, so the row stays
            // hidden.
            val enabled = cancelValue?.value() ?: false
            cancelSubscription.visibility = if (enabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * Runs the same injection as onCreate, once the activity has finished its own creation.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onStart() {
        super.onStart()
        // Keeps the Spotify switch in step with the token for as long as the fragment runs. Each
        // onStart unsubscribes the previous subscription before replacing the reference, and the
        // last one is released in onDestroy.
        subscription?.unsubscribe()
        subscription = spotifyAuthManager.tokenSubject.subscribe(object : Action1<SpotifyToken?> {
            override fun call(token: SpotifyToken?) {
                // Setting the switch from the token calls the Spotify switch listener, which sees
                // that switch and token agree and does nothing, so this cannot start a login or
                // logout.
                spotifySwitch.isChecked = token != null
            }
        })
    }

    /**
     * Hides each badge whose row was clicked. The click handlers set these flags before leaving
     * the screen, so returning here hides the badges; nothing here shows them again.
     */
    override fun onResume() {
        super.onResume()
        if (generalPrefs.isRateOurAppClicked()) {
            ratingBadge.visibility = View.GONE
        }
        if (generalPrefs.isFollowUsSnapchatClicked()) {
            followSnapchatBadge.visibility = View.GONE
        }
        if (generalPrefs.isFollowUsInstagramClicked()) {
            followInstagramBadge.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // Both subscriptions are released so that no callback reaches the views or the activity
        // after destruction.
        subscription?.unsubscribe()
        subscription = null
        deleteSubscription?.unsubscribe()
        deleteSubscription = null
        super.onDestroy()
    }

    /**
     * Shared by the connect row, the switch listener and spotifyClick. With a token it logs out.
     * Otherwise, while attached, it starts Spotify login only for a logged-in profile and then
     * asks the navigator for the user-required screen.
     */
    @OnClick(R.id.spotify_connect)
    internal fun onSpotifyClick() {
        if (spotifyAuthManager.token != null) {
            spotifyAuthManager.logout()
        } else {
            if (activity != null) {
                if (authenticationPrefs.isLoggedIn()) {
                    spotifyAuthManager.login(activity!!)
                }
                navigator.showUserRequired(
                        Screen.SETTINGS,
                        UserRequiredFragment.Via.SPOTIFY_CONNECT,
                        UserRequiredFragment.Which.MUSIC_IDENTITY)
            }
        }
    }

    /** The older click listeners' names: the Spotify toggle, and the pro button opening the monetization screen. */
    @JvmName("onSpotifyClick")
    fun spotifyClick() = onSpotifyClick()

    fun onProClick() {
        navigator.showMonetization()
    }

    @OnClick(R.id.settings_rate)
    fun onRateClick() {
        // The flag is saved before leaving, so onResume hides the rate badge when the user
        // returns.
        generalPrefs.setRateOurAppClicked(true)
        navigator.openMarketReview()
    }

    @OnClick(R.id.settings_faq)
    fun onFAQClick() {
        navigator.openUrl(generalPrefs.getFaqUrl())
    }

    @OnClick(R.id.settings_feedback)
    fun onFeedbackClick() {
        navigator.sendFeedback()
    }

    @OnClick(R.id.follow_snapchat)
    fun onFollowSnapchat() {
        generalPrefs.setFollowUsSnapchatClicked(true)
        navigator.openSnapchat()
    }

    @OnClick(R.id.follow_instagram)
    fun onFollowInstagram() {
        generalPrefs.setFollowUsInstagramClicked(true)
        navigator.openInstagram()
    }

    @OnClick(R.id.instagram_connect)
    fun onInstagramConnect() {
        // A toast confirms only a true result; errors are dropped by IgnoreErrorAction.
        navigator.openInstagramLoginForResult(Screen.SETTINGS,
                InstagramLoginActivity.Via.SETTINGS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<Boolean> {
                    override fun call(success: Boolean?) {
                        if (success!!) {
                            Toast.makeText(context, R.string.instagram_connect_successful,
                                    Toast.LENGTH_SHORT).show()
                        }
                    }
                }, IgnoreErrorAction)
    }

    @OnClick(R.id.artist_account_request)
    fun onRequestArtistAccountClick() {
        navigator.requestArtistAccount()
    }

    @OnClick(R.id.settings_terms)
    fun onTermsOfUseClick() {
        navigator.openSupportPage()
    }

    @OnClick(R.id.which_account_question_mark_container, R.id.which_account_question_mark)
    fun onQuestionMarkClick() {
        navigator.openWebPageNoTitle(getString(R.string.about_which_account_url))
    }

    @OnClick(R.id.logout)
    fun onLogoutClick() {
        // Logout skips the server delete and the progress dialog, and goes straight to clearing
        // the local credentials.
        statisticsClient.trackRegisterEvent(RegisterActionEventFactory.profileLoggedOut())
        deleteAccountData(null)
    }

    @OnClick(R.id.settings_delete_account)
    fun onDeleteClick() {
        // The event is recorded on every tap, even one that the guard below then ignores.
        statisticsClient.trackRegisterEvent(RegisterActionEventFactory.profileDeleted())
        val builder = AlertDialog.Builder(context)
        // Returns early while an earlier confirmation is still showing, so repeated taps do not
        // stack dialogs.
        if (deleteDialog != null && deleteDialog!!.isShowing) {
            // Already an opened dialog
            return
        }
        builder
                .setTitle(getString(R.string.delete_title))
                .setMessage(getString(R.string.delete_message))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.delete_positive), object: DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                        // The progress dialog stays up through both the delete request and the
                        // context reload that follows it.
                        val progress = ToolbarHelper.createProgressDialog(context)
                        progress.show()
                        // Stored so that onDestroy can cancel the request if the fragment goes
                        // away first.
                        deleteSubscription = soundsClient.deleteProfile2()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Action1<SoundsResponse> {
                                    override fun call(sounds: SoundsResponse?) {
                                        // The progress dialog is handed on, and is cancelled only
                                        // after the new context has been saved.
                                        deleteAccountData(progress)
                                    }
                                }, DeleteProfileErrorAction(progress))
                    }
                })
                .setNegativeButton(getString(R.string.delete_negative), CancelClickListener)
        deleteDialog = builder.create()
        deleteDialog?.show()
    }

    @OnClick(R.id.cancel_subscription)
    fun onCancelSubscription() {
        statisticsClient.trackRegisterEvent(RegisterActionEventFactory.cancelSubscription(false))
        navigator.openUrl(RemoteConfig.getCancelSubscriptionTutorialUrl(context))
    }

    @OnClick(R.id.settings_free_pro_account)
    fun onSettingsFreeProAccount() {
        navigator.inviteFriends(FragmentArgs.from(this),
                InviteSMSActivity.Via.NONE)
    }

    /**
     * Clears Facebook and Sounds credentials and resets the formatter. It then reloads a fresh
     * context before returning home. The reload is kept apart from the Spotify token subscription,
     * so a later onStart does not cancel it.
     */
    private fun deleteAccountData(progress: ProgressDialog?) {
        facebookClient.logOut()
        soundsAuthManager.clearToken()
        // A detached fragment has no context; the formatter reset is then skipped, but the rest
        // still runs.
        val context = context
        if (context != null) {
            LocalizedFormatter.reset(context)
        }
        // Requests a fresh context after the credentials are cleared; deleteSubscription is
        // reused, replacing any delete request held there.
        deleteSubscription = soundsClient.context()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<SoundsContext>{
                    override fun call(context: SoundsContext?) {
                        // The new context is saved before leaving; progress is null when this came
                        // from logout.
                        generalPrefs.saveSoundsContext(context!!)
                        progress?.cancel()
                        navigateHomeAndFinish()
                    }}, object: Action1<Throwable> {
                    override fun call(throwable: Throwable?) {
                        // Leave the screen even if the context could not be reloaded
                        navigateHomeAndFinish()
                    }
                })
    }

    private fun navigateHomeAndFinish() {
        // Hands off to the default onboarding destination, then closes the host activity if the
        // fragment is still attached.
        OnboardingFeature.default.navigateTo(navigator,
                Screen.SETTINGS, null)
        val activity = activity
        activity?.finish()
    }
}
