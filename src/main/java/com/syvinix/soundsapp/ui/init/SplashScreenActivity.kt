/*
 * Sets up the launcher screen: injects the activity's fields from its component, shows the splash
 * layout and places the splash fragment in its container once.
 */
package com.syvinix.soundsapp.ui.init

import android.os.Bundle

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.app.AppContext
import com.syvinix.soundsapp.ui.common.BaseActivity

import javax.inject.Inject

import unnamed.FirebaseClient
import unnamed.PlaybackController

/**
 * The launcher: hosts SplashScreenFragment, which loads the sounds context and then sends the user
 * on to onboarding or home.
 */
class SplashScreenActivity : BaseActivity() {

    @Inject
    lateinit var appContext: AppContext

    @Inject
    lateinit var firebaseClient: FirebaseClient

    @Inject
    lateinit var playbackController: PlaybackController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        setContentView(R.layout.activity_splash_screen)
        // A saved state means the fragment manager restores the fragment it already holds, so
        // adding it again would put a second splash fragment in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.splash_container, SplashScreenFragment())
                    .commit()
        }
    }
}
