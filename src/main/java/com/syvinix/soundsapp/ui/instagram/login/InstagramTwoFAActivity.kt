package com.syvinix.soundsapp.ui.instagram.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import butterknife.ButterKnife
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.view.PinEntryEditText
import com.syvinix.soundsapp.ui.common.view.instagram.InstagramButton
import unnamed.InstagramAuthManager
import javax.inject.Inject

/**
 * Entry of the two-factor code of an Instagram account; continuing with a code closes with
 * RESULT_OK.
 */
class InstagramTwoFAActivity : BaseActivity() {

    @Inject lateinit var instagramClient: InstagramAuthManager

    lateinit var pinEntry: PinEntryEditText
    lateinit var ctaContinue: InstagramButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        setContentView(R.layout.activity_instagram_two_fa)
        ButterKnife.bind(this)
    }

    internal fun onCtaContinueClick() {
        // A blank code is refused with a toast, and the screen stays open.
        if (pinEntry.text.isNullOrBlank()) {
            Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show()
            return
        }
        // This is checked only after the code, so an empty entry never cancels the flow. If the
        // manager is unavailable, the flow ends with RESULT_CANCELED.
        if (!InstagramAuthManager.isAvailable()) {
            Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show()
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        // The flag is set before finishing, so it already holds when the caller gets RESULT_OK.
        InstagramAuthManager.flags.isLoggedIn = true
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        @JvmStatic
        fun createIntent(activity: Activity): Intent = Intent(activity, InstagramTwoFAActivity::class.java)
    }
}
