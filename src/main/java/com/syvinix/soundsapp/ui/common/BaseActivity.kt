/*
 * Provides the shared base for the app's screens: dependency injection, analytics lifecycle calls,
 * menu actions, activity-result dispatch and a server-maintenance watcher. onCreate builds or
 * reuses the activity component and injects the fields before anything reads them. onResume
 * subscribes to the auth manager's maintenance stream and onPause drops that subscription, so only
 * the resumed screen reacts to maintenance events.
 */
package com.syvinix.soundsapp.ui.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.view.View

import co.lokalise.android.sdk.core.LokaliseContextWrapper

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.user.billing.BillingClient

import javax.inject.Inject

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.ActivityComponentHost
import unnamed.ActivityComponentImpl
import unnamed.ActivityModule
import unnamed.ComponentProvider
import unnamed.FragmentComponent
import unnamed.AuthTokenManager
import unnamed.EventTracker
import unnamed.FacebookAuth
import unnamed.InstallTracker
import unnamed.Navigator
import unnamed.SoundsPrefs
import unnamed.SpotifyAuthManager

open class BaseActivity: AppCompatActivity(), HasComponent<ActivityComponent>, ComponentProvider<Any>, ActivityComponentHost, unnamed.ComponentHolder {

    /**
     * Every injected field is set by getOrCreateComponent().inject in onCreate; reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var soundsAuthManager: AuthTokenManager
    @Inject lateinit var facebookClient: FacebookAuth

    @Inject lateinit var spotifyAuthManager: SpotifyAuthManager
    @Inject lateinit var billingClient: BillingClient
    @Inject lateinit var statisticsClient: EventTracker
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var trackingClient: InstallTracker
    @Inject lateinit var generalPrefs: SoundsPrefs

    /**
     * Built lazily by getOrCreateComponent and cached; only this class assigns it.
     */
    protected var activityComponent: ActivityComponent? = null
        private set

    private var maintenanceSubscription: Subscription? = null

    companion object {
        val TAG = Log.makeTag(BaseActivity::class.java)

        val EXTRA_FROM = "extra_from"
        val EXTRA_VIA = "extra_via"
        val EXTRA_USER = "extra_user"
        val DATA_EXTRA = "extra_data"

        // The same keys under the other names the screens read them by.
        val FROM_EXTRA get() = EXTRA_FROM
        val VIA_EXTRA get() = EXTRA_VIA
        val extraFrom get() = EXTRA_FROM
        val extraVia get() = EXTRA_VIA
        val extraFromKey get() = EXTRA_FROM
        val extraViaKey get() = EXTRA_VIA
        fun fromExtraKey() = EXTRA_FROM
        fun viaExtraKey() = EXTRA_VIA
        fun getViaExtraKey() = EXTRA_VIA
        fun getViaKey() = EXTRA_VIA
        fun getVIA_EXTRA_KEY() = EXTRA_VIA
        fun extraUserKey() = EXTRA_USER
        fun getAttachedDataKey() = DATA_EXTRA

        /**
         * Shared by every BaseActivity in the process, so only the first activity created after
         * process start reports the install.
         */
        private var isFirstLaunch = true
    }

    override fun component(): ActivityComponent {
        return getOrCreateComponent()
    }

    override fun getComponent(): FragmentComponent = getOrCreateComponent() as FragmentComponent

    /** Records the screen under that name. */
    fun setScreenName(name: Int) = unnamed.AnalyticsFacade(statisticsClient).trackScreen(getString(name))

    protected fun hideSystemUi() {
        val decorView = window.decorView
        // IMMERSIVE_STICKY hides the status and navigation bars; a swipe shows them briefly and
        // they hide again by themselves.
        val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        decorView.systemUiVisibility = uiOptions
    }

    /**
     * Only the data URI's host is checked: fb-invite records an app-invite event; other links and
     * intents without data do nothing here.
     */
    open fun handleDeepLink(intent: Intent) {
        val deepLinkUri = intent.data
        deepLinkUri?.let {
            if (it.host == "fb-invite") {
                statisticsClient.trackRegisterEvent(RegisterActionEventFactory.facebookAppInviteReceived())
            }
        }
    }

    /**
     * Resource lookups through this activity go via the Lokalise wrapper.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Comes first because the next lines read injected fields.
        getOrCreateComponent().inject(this)
        statisticsClient.onActivityResult(isFirstLaunch, intent)

        if (isFirstLaunch) {
            // Track first launch
            trackingClient.trackInstall(this)
        }
        isFirstLaunch = false

        // A non-null bundle means the activity is being recreated, so the link was already handled
        // on first creation.
        if (savedInstanceState == null) {
            handleDeepLink(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Handled before setIntent, so getIntent still returns the previous intent while
        // handleDeepLink runs.
        handleDeepLink(intent)
        setIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        statisticsClient.onActivityResume(this)
    }

    override fun onResume() {
        super.onResume()

        statisticsClient.onSessionStart()

        subscribeToMaintenance()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Dev, feedback and settings items are consumed by returning true; other items go to the
        // superclass.
        when (item.itemId) {
            R.id.dev_action -> navigator.openDevMenu()
            R.id.feedback_action -> navigator.sendFeedback()
            R.id.settings_action -> navigator.openSettings()
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Facebook sees every result; each later handler can consume it and end dispatch: Spotify
        // only for its own request code, then billing, then request code 32236 with RESULT_OK; the
        // rest reaches the superclass.
        facebookClient.onActivityResult(requestCode, resultCode, data)

        if (requestCode == SpotifyAuthManager.REQUEST_CODE &&
                spotifyAuthManager.onActivityResult(requestCode, resultCode, data)) {
            return
        }

        if (billingClient.onActivityResult(requestCode, resultCode, data)) {
            return
        }

        if (requestCode == 32236 && resultCode == Activity.RESULT_OK) {
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()

        statisticsClient.onSessionEnd()
        // Stops a backgrounded screen from acting on maintenance events; onResume subscribes
        // again.
        maintenanceSubscription?.unsubscribe()
        maintenanceSubscription = null
    }

    override fun onStop() {
        statisticsClient.onActivityPause(this)
        super.onStop()
    }

    override fun onDestroy() {
        statisticsClient.onActivityDestroy(this)
        facebookClient.release()
        billingClient.dispose()

        super.onDestroy()
    }

    private fun subscribeToMaintenance() {
        // distinct drops events equal to any already seen, a history that restarts with each
        // onResume; onBackpressureDrop discards events the main thread cannot take yet; observeOn
        // runs finish and navigation on the main thread.
        maintenanceSubscription = soundsAuthManager.maintenanceSubject
                .distinct()
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Every event is logged as a server error before the maintenance decision.
                    statisticsClient.trackRegisterEvent(RegisterActionEventFactory.serverError(it.url, it.status, it.method))

                    // The maintenance screen closes once an event says maintenance is over; other
                    // screens open it only if the flag is unset, maintenance is reported and the
                    // app is in the foreground.
                    val activity = this as? MaintenanceActivity
                    if (activity != null) {
                        if (!it.isMaintenance) {
                            activity.finish()
                        }
                    } else {
                        if (!soundsAuthManager.isMaintenanceMode && it.isMaintenance) {
                            if ((applicationContext as SoundsApp).isInForeground()) {
                                // Set before navigating so later maintenance events do not open a
                                // second maintenance screen.
                                soundsAuthManager.isMaintenanceMode = true
                                navigator.openMaintenance(it)
                            }
                        }
                    }
                }, MaintenanceErrorLogger)
    }

    // Dependency injection

    open fun getOrCreateComponent(): ActivityComponent {
        // Built once from the application's app component and an ActivityModule for this activity;
        // later calls return the cached instance.
        if (activityComponent == null) {
            activityComponent = ActivityComponentImpl.builder()
                    .appComponent(SoundsApp.getInstance().getAppComponent())
                    .activityModule(ActivityModule(this))
                    .build()
        }
        return activityComponent!!
    }
}
