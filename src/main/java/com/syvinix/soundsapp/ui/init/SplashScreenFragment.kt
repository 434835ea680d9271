/*
 * Runs the app's startup work and then chooses the first screen to open. After onCreate injects
 * the dependencies and onViewCreated binds the views, onStart starts background jobs that nothing
 * waits for: profile tracking, the launch counter, the Branch session, the billing product refresh
 * and push token registration. onResume posts loadSplashScreen. It loads the sounds context,
 * stores the banned artists and, for brand-new users, waits for the Branch session before picking
 * a destination on the main thread and finishing the host activity. Any failure shows the
 * under-maintenance layout and is logged, tracked and reported.
 */
package com.syvinix.soundsapp.ui.init

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.user.billing.BillingClient
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.invite.InviteSMSActivity

import java.net.HttpURLConnection
import java.util.Locale

import javax.inject.Inject

import retrofit.RetrofitError

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.ApiException
import unnamed.BannedArtistsStore
import unnamed.BranchLinkManager
import unnamed.ContextManager
import unnamed.ErrorReporter
import unnamed.EventTracker
import unnamed.FacebookAuth
import unnamed.LaunchPrefs
import unnamed.Navigator
import unnamed.OnboardingFeature
import unnamed.OnboardingPrefs
import unnamed.ProfileStore
import unnamed.PushTokenRegistrar
import unnamed.Screen
import unnamed.DeepLinkResolver
import unnamed.SoundsPrefs
import unnamed.SubscriptionBinder

/**
 * Fragment displayed when the app starts.
 * Triggers sounds context requests and navigates to main screen.
 */

class SplashScreenFragment : Fragment() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var generalPrefs: SoundsPrefs

    @Inject
    lateinit var contextManager: ContextManager

    @Inject
    lateinit var authenticationPrefs: ProfileStore

    @Inject
    lateinit var appLaunchPrefs: LaunchPrefs

    @Inject
    lateinit var onboardingPrefs: OnboardingPrefs

    @Inject
    lateinit var branchClient: BranchLinkManager

    @Inject
    lateinit var statisticsClient: EventTracker

    @Inject
    lateinit var artistManager: BannedArtistsStore

    @Inject
    lateinit var billingClient: BillingClient

    @Inject
    lateinit var pushTokenManager: PushTokenRegistrar

    @Inject
    lateinit var soundsDeeplink: DeepLinkResolver

    /**
     * Holds only the load started from onRetryClick, so onStop and a later retry can cancel it;
     * the load posted from onResume is not stored here.
     */
    private var subscription: Subscription? = null

    @BindView(R.id.progress_bar_load)
    lateinit var progressBarLoadView: View

    @BindView(R.id.retry_splash)
    lateinit var retryBtn: MFontTextView

    @BindView(R.id.under_maintenance_layout)
    lateinit var underMaintenanceLayout: FrameLayout

    /**
     * Injection must run here, before onStart reads the injected fields. The cast throws if the
     * host activity does not implement HasComponent<ActivityComponent>.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_splash_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must happen before loadSplashScreen, which writes to the bound views.
        ButterKnife.bind(this, view)
        generalPrefs.setUpdateDialogDisplayed(true)
    }

    override fun onStart() {
        super.onStart()

        // Track the logged in user, if any
        val profile = authenticationPrefs.profile
        // A stored profile with an invalid token is cleared, so the profile == null checks in
        // loadSplashScreen treat that user as logged out.
        if (profile != null) {
            // Only set the event tracker profile if there is a valid token.
            if (FacebookAuth.isTokenValid(generalPrefs)) {
                statisticsClient.trackProfile(profile)
            } else {
                // Otherwise reset the stored profile.
                authenticationPrefs.saveProfile(null, statisticsClient)
            }
        }

        // Counts every onStart, so coming back from the background also increments it: a stored 3
        // becomes 4.
        val launchCount = appLaunchPrefs.launchCount
        appLaunchPrefs.launchCount = launchCount + 1

        // Both callbacks are empty, so Branch errors are dropped here, and the subscription is not
        // kept, so onStop does not cancel it.
        branchClient.initBranchSession(activity)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({}, { })

        // The observable emits no items and completes only when refreshProducts invokes its
        // callback; errors are ignored.
        Observable.create<Any> { subscriber ->
            billingClient.refreshProducts { subscriber.onCompleted() }
        }.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({}, { })


        pushTokenManager.register()
    }

    override fun onResume() {
        super.onResume()

        // Posting defers the load until the view's message queue runs it; the resulting
        // Subscription is passed to SubscriptionBinder.bindToLifecycle together with this
        // fragment.
        view?.post {
            SubscriptionBinder.bindToLifecycle(loadSplashScreen(), this)
        }
    }

    override fun onStop() {
        // Nulling it keeps a later retry from unsubscribing a subscription that was already
        // cancelled.
        subscription?.unsubscribe()
        subscription = null

        super.onStop()
    }

    override fun onDestroy() {
        billingClient.dispose()

        super.onDestroy()
    }

    @OnClick(R.id.retry_splash)
    internal fun onRetryClick() {
        // Clicks are ignored unless the retry button is visible.
        if (retryBtn.visibility == View.VISIBLE) {
            // Cancelling the previous retry first keeps two loads from both navigating and
            // finishing the activity.
            subscription?.unsubscribe()
            subscription = loadSplashScreen()
        }
    }

    private fun loadSplashScreen(): Subscription {
        Log.debug(TAG, "Request splash screen")

        // Show the progress bar only when no sounds context is stored yet
        progressBarLoadView.visibility = if (generalPrefs.soundsContext == null)
            // The spinner appears only when no sounds context has been stored yet; with a stored
            // context, loading runs without it.
            View.VISIBLE
        else
            View.GONE

        // Hide under maintenance layout while loading
        underMaintenanceLayout.visibility = View.GONE

        return loadContext()
                .flatMap {
                    // Only a user with no onboarding prefs and no profile waits for Branch; its
                    // errors become Unit, so a Branch failure never reaches the maintenance error
                    // handler.
                    if (!onboardingPrefs.hasAnyPrefSet()
                            && authenticationPrefs.profile == null) {
                        // Without onboarding prefs and without a logged in user,
                        // wait for the branch session
                        branchClient.initBranchSession(activity)
                                .onErrorResumeNext { Observable.just(Unit) }
                    } else {
                        // In all other cases do not wait for the branch session
                        Observable.just(Unit)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.debug(TAG, "Splash screen done")
                    // If the fragment is detached, activity is null and no navigation happens.
                    this@SplashScreenFragment.activity?.apply {

                        val intent = this.intent
                        var data = intent.data

                        // When the resolver handles an onboarding link, the activity just finishes
                        // without starting another screen here.
                        if (soundsDeeplink.handleOnboardingLink(data)) {
                            finish()
                            return@subscribe
                        }

                        // navigateIfAvailable is evaluated only when no onboarding pref is set;
                        // its true result means onboarding was opened, so this path ends by
                        // finishing the activity.
                        if (!onboardingPrefs.hasAnyPrefSet() &&
                                OnboardingFeature.navigateIfAvailable(navigator, onboardingPrefs, Screen.NONE, null)) {

                            // Open the referral invite screen if the startup invite is not completed yet
                            if (!appLaunchPrefs.isStartupInviteCompleted
                                    && generalPrefs.referrerId >= 0
                                    && authenticationPrefs.profile == null) {
                                // The invite screen needs all three conditions: a referrerId of 0
                                // qualifies, -1 does not.
                                navigator.inviteBy(Screen.NONE, InviteSMSActivity.Via.ONBOARDING,
                                        InviteSMSActivity.InviteType.INVITED_FROM_REFERRAL)
                            }

                            finish()
                            return@subscribe
                        }

                        // A Branch deep link that is resolvable is opened directly with
                        // ACTION_VIEW; otherwise it replaces the intent data passed to the
                        // resolver.
                        val deepLink = BranchLinkManager.getBranchDeepLink(this)

                        if (!TextUtils.isEmpty(deepLink)) {
                            // deepLink is non-null here because TextUtils.isEmpty returned false.
                            if (BranchLinkManager.isResolvableDeepLink(deepLink!!)) {
                                Log.info(TAG, "Open app from branch deeplink: $deepLink")
                                val i = Intent()
                                i.action = Intent.ACTION_VIEW
                                i.data = Uri.parse(deepLink)
                                startActivity(i)
                                finish()
                                return@subscribe
                            } else {
                                data = Uri.parse(deepLink)
                            }
                        }

                        Log.info(TAG, "data: $data")

                        // The resolver builds the next screen's intent from either the original
                        // intent data or the Branch link.
                        startActivity(soundsDeeplink.resolve(this, data))

                        finish()
                    }
                }, { e ->
                    progressBarLoadView.visibility = View.GONE
                    // The maintenance layout is shown for every error, not only for HTTP 503.
                    underMaintenanceLayout.visibility = View.VISIBLE
                    reportError(e)
                })
    }

    /**
     * Load sounds context information.
     * @return Observable which returns "Unit" object on successful completion.
     */
    private fun loadContext(): Observable<Any> {
        // The value emitted is whatever setBannedArtists returns; the only consumer, the flatMap
        // in loadSplashScreen, ignores it. The map runs after the context arrives.
        return contextManager.loadContext().map({ context ->
            artistManager.setBannedArtists(
                    context.bannedArtists.spotify.toHashSet(),
                    context.bannedArtists.soundcloud.toHashSet())
        })
    }

    /**
     * Tracks and logs a splash screen loading error.
     */

    private fun reportError(e: Throwable) {
        // Only ApiException carries status, url and kind. The kind name is lower-cased with
        // Locale.US, so the tracked string does not change with the device locale.
        if (e is ApiException) {
            statisticsClient.trackRegisterEvent(RegisterActionEventFactory.splashScreenFailed(
                    e.toString(),
                    e.status,
                    e.url,
                    e.kind.name.toLowerCase(Locale.US)
            ))
            // HTTP 503 also shows the maintenance layout through showUnderMaintenance.
            if (isServiceUnavailable(e)) {
                ErrorReporter.report(e)
                showUnderMaintenance()
            }
            // Network failures are logged as warnings; every other ApiException kind is logged as
            // an error.
            if (RetrofitError.Kind.NETWORK == e.kind) {
                Log.warn(TAG, "Network error in SS: $e")
            } else {
                Log.error(TAG, "Fatal error in SS: $e", e)
            }
        } else {
            Log.error(TAG, "Unknown error in SS: $e", e)
        }

        // Every error is reported here, whatever its type.
        ErrorReporter.report(e)
    }

    private fun isServiceUnavailable(e: Throwable): Boolean {
        // True only for an ApiException whose status is 503.
        return e is ApiException
                && e.status == HttpURLConnection.HTTP_UNAVAILABLE
    }

    private fun showUnderMaintenance() {
        underMaintenanceLayout.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * The tag used for log output.
         */
        val TAG: String = Log.tag(SplashScreenFragment::class.java)

        /**
         * A null list yields an empty set, and duplicates collapse: ["a", "a", "b"] gives {a, b}.
         */
        private fun List<String>?.toHashSet(): Set<String> = if (this == null) emptySet() else HashSet(this)
    }
}
