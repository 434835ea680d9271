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
import com.syvinix.soundsapp.data.instagram.InstagramUser
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.view.instagram.InstagramButton
import com.syvinix.soundsapp.ui.common.view.instagram.InstagramErrorDialog
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import unnamed.InstagramAuthManager
import unnamed.InstagramException
import unnamed.Screen
import unnamed.put

/**
 * Instagram sign-in: username and password, or through the Facebook session. A sign-in ends with
 * RESULT_OK; an Instagram error is shown and the screen stays.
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
        getOrCreateComponent().inject(this)
        setContentView(R.layout.activity_instagram_login)
        ButterKnife.bind(this)
    }

    internal fun onCtaLoginClick() {
        // Blank fields are caught here, before any request, and the screen stays open.
        if (username.text.isNullOrBlank() || password.text.isNullOrBlank()) {
            Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show()
            return
        }
        signIn(instagramClient!!.login(username.text.toString(), password.text.toString()))
    }

    internal fun onFacebookLogin() {
        // Facebook sign-in comes first, and its token is then exchanged for an Instagram sign-in.
        signIn(facebookClient.login(this, generalPrefs.facebookAppId).flatMap {
            // A missing result or token fails with a bare InstagramException, which takes the same
            // error path as a failed Instagram sign-in.
            if (it?.token == null) Observable.error(InstagramException()) else instagramClient!!.loginWithFacebook(it.token)
        })
    }

    private fun signIn(login: Observable<InstagramUser>) {
        // The button shows loading until the sign-in answers. Only an error turns it back on,
        // since success closes the screen.
        ctaContinue.showLoading()
        // Answers are handled on the main thread because both handlers touch views and finish the
        // activity.
        login.observeOn(AndroidSchedulers.mainThread()).subscribe({
            setResult(Activity.RESULT_OK)
            finish()
        }, {
            ctaContinue.enableButton()
            // Only an InstagramException that carries an error gets the dialog. Any other failure
            // gets the generic toast.
            val error = (it as? InstagramException)?.error
            if (error == null) Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show()
            else InstagramErrorDialog().also { dialog -> dialog.error = error }.show(supportFragmentManager, InstagramErrorDialog.logTag)
        })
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
