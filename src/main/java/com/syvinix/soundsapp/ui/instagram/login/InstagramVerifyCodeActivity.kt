package com.syvinix.soundsapp.ui.instagram.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import butterknife.ButterKnife
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.view.PinEntryEditText
import com.syvinix.soundsapp.ui.common.view.instagram.InstagramButton
import unnamed.InstagramAuthManager
import javax.inject.Inject

/**
 * Entry of the security code Instagram sent to the phone number or email address shown;
 * continuing with a code closes with RESULT_OK.
 */
class InstagramVerifyCodeActivity : BaseActivity() {

    @Inject lateinit var instagramClient: InstagramAuthManager

    lateinit var description: TextView
    lateinit var pinEntry: PinEntryEditText
    lateinit var ctaContinue: InstagramButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        setContentView(R.layout.activity_instagram_verify_code)
        ButterKnife.bind(this)
        // A missing target still gives getString a non-null argument.
        description.text = getString(R.string.instagram_verify_code_description, intent.getStringExtra(EXTRA_TARGET) ?: "")
    }

    internal fun onCtaContinueClick() {
        // A blank code is refused with a toast, and the screen stays open.
        if (pinEntry.text.isNullOrBlank()) {
            Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show()
            return
        }
        // This comes after the code check, so only a typed code can cancel the challenge.
        if (!InstagramAuthManager.isAvailable()) {
            Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show()
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        // The flag is set before finishing, so it already holds when the challenge screen passes
        // RESULT_OK on.
        InstagramAuthManager.flags.isLoggedIn = true
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        private const val EXTRA_TARGET = "extra_target"

        /**
         * sentTo is the phone number or email the user picked on the challenge screen.
         */
        @JvmStatic
        fun createIntent(activity: Activity, sentTo: String): Intent =
                Intent(activity, InstagramVerifyCodeActivity::class.java).putExtra(EXTRA_TARGET, sentTo)
    }
}
