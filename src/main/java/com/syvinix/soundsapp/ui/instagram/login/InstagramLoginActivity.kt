package com.syvinix.soundsapp.ui.instagram.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import butterknife.BindView
import butterknife.ButterKnife
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.view.instagram.InstagramButton
import unnamed.InstagramAuthManager
import unnamed.Screen
import unnamed.put

/**
 * Instagram sign-in: username and password, or through Facebook. Instagram sign-in is a
 * stand-in here that is never available, so the screen says so and closes without a result.
 */
class InstagramLoginActivity : BaseActivity() {

    @JvmField
    var instagramClient: InstagramAuthManager? = null

    @BindView(R.id.instagram_login_username) lateinit var username: EditText
    @BindView(R.id.instagram_login_password) lateinit var password: EditText
    @BindView(R.id.instagram_cta_continue) lateinit var ctaContinue: InstagramButton
    @BindView(R.id.instagram_login_facebook_group) lateinit var facebookLoginGroup: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instagram_login)
        ButterKnife.bind(this)
    }

    internal fun onCtaLoginClick() {
        if (username.text.isNullOrBlank() || password.text.isNullOrBlank()) {
            Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show()
            return
        }
        signIn()
    }

    internal fun onFacebookLogin() {
        signIn()
    }

    private fun signIn() {
        if (!InstagramAuthManager.isAvailable()) {
            Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show()
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        InstagramAuthManager.flags.isLoggedIn = true
        setResult(Activity.RESULT_OK)
        finish()
    }

    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        BANNER("banner"),
        BIO_LINK("bio link"),
        ONBOARDING("onboarding"),
        SETTINGS("settings"),
        SHARE("share")
    }

    companion object {
        @JvmStatic
        fun createIntent(activity: Activity, from: Screen, via: com.syvinix.soundsapp.data.common.Via): Intent =
                Intent(activity, InstagramLoginActivity::class.java).put(from, via)
    }
}
