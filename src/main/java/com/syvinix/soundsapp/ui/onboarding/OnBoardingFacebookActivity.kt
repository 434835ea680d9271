/*
 * Runs the Facebook login and then the Sounds sign-up on its result, as one Rx chain started by
 * the continue button. A single subscription field guards against starting a second chain while
 * one runs, and it lets onDestroy cancel that chain. createIntent records the calling screen's
 * tracking name, which decides on success whether a result goes back to the caller or home opens.
 */
package com.syvinix.soundsapp.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.home.HomeActivity

import javax.inject.Inject

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.MessengerChatController
import unnamed.ProfileStore
import unnamed.PushTokenRegistrar
import unnamed.Screen
import unnamed.SigninHelper
import unnamed.SoundsRepository

/**
 * Sign-up with Facebook: logs in with Facebook, creates the Sounds account through the SigninHelper,
 * then goes back to the screen that asked for it, or opens home when none did.
 */
class OnBoardingFacebookActivity : BaseActivity() {

    @Inject lateinit var soundsClient: SoundsRepository
    @Inject lateinit var profileStore: ProfileStore
    @Inject lateinit var signinHelper: SigninHelper
    @Inject lateinit var pushTokenManager: PushTokenRegistrar
    @Inject lateinit var soundsMessengerConnectionClient: MessengerChatController

    private lateinit var progress: View
    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        setContentView(R.layout.activity_onboarding_facebook)
        progress = findViewById(R.id.progress)
        findViewById<View>(R.id.cta_continue).setOnClickListener { signUp() }
    }

    private fun signUp() {
        // A chain already in flight makes further taps do nothing; only a failure clears the field
        // for a retry, since success finishes the activity.
        if (subscription != null) return
        progress.visibility = View.VISIBLE
        // flatMap starts signUp only after the Facebook login emits, so a login failure skips the
        // sign-up and goes straight to the error handler.
        subscription = facebookClient.login(this, generalPrefs.facebookAppId)
                .flatMap { signinHelper.signUp() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // a screen that asked for the sign-up gets it back; home only when none did
                    if (intent.getStringExtra(EXTRA_FROM) != null) setResult(Activity.RESULT_OK)
                    else navigator.openHome(HomeActivity.defaultTab(), null)
                    // Example: createIntent with a non-null screen stores its tracking name, so
                    // success returns RESULT_OK to that caller; a null screen leaves the extra
                    // null and opens home on the default tab. Both branches close this screen.
                    finish()
                }, {
                    Log.error(TAG, "Facebook sign-up failed: ${it.message}", it)
                    // Clearing the field lets the next tap start a new attempt.
                    subscription = null
                    progress.visibility = View.GONE
                    Toast.makeText(this, R.string.onboarding_facebook_error, Toast.LENGTH_SHORT).show()
                })
    }

    override fun onDestroy() {
        // Cancelling keeps a late result from finishing the activity or showing a toast after it
        // is destroyed.
        subscription?.unsubscribe()
        super.onDestroy()
    }

    companion object {
        private val TAG = Log.tag(OnBoardingFacebookActivity::class.java)

        /**
         * A null screen puts a null extra, which signUp reads as having no caller.
         */
        @JvmStatic
        fun createIntent(activity: Activity, screen: Screen?): Intent =
                Intent(activity, OnBoardingFacebookActivity::class.java)
                        .putExtra(EXTRA_FROM, screen?.trackingName)
    }
}
