package com.syvinix.soundsapp.ui.instagram.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import butterknife.ButterKnife
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.view.instagram.InstagramButton
import unnamed.InstagramAuthManager
import javax.inject.Inject

/**
 * Instagram's login challenge: the user picks whether the security code goes to the phone number
 * or to the email address, then enters it on the verify code screen. Ends with that screen's
 * result.
 */
class InstagramChallengeActivity : BaseActivity() {

    @Inject lateinit var instagramClient: InstagramAuthManager

    lateinit var phoneNumber: TextView
    lateinit var phoneNumberSelector: RadioButton
    lateinit var email: TextView
    lateinit var emailSelector: RadioButton
    lateinit var ctaContinue: InstagramButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        setContentView(R.layout.activity_instagram_challenge)
        ButterKnife.bind(this)
        phoneNumber.text = intent.getStringExtra(EXTRA_PHONE_NUMBER)
        email.text = intent.getStringExtra(EXTRA_EMAIL)
        // Starts with the phone number picked, so one way is checked before the user touches
        // either.
        onItemSelected(phoneNumberSelector)
    }

    fun onPhoneNumberClick() = onItemSelected(phoneNumberSelector)

    fun onEmailClick() = onItemSelected(emailSelector)

    fun onItemSelected(selector: RadioButton) {
        // Compared by identity: the given button is checked and the other unchecked. Any other
        // view unchecks both.
        phoneNumberSelector.isChecked = selector === phoneNumberSelector
        emailSelector.isChecked = selector === emailSelector
    }

    internal fun onCtaContinueCLick() {
        // If the manager is unavailable, the whole challenge ends as canceled, with the generic
        // error shown.
        if (!InstagramAuthManager.isAvailable()) {
            Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show()
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        // The text on screen is sent, not the extra. If the phone button is not checked, the email
        // is used.
        val target = if (phoneNumberSelector.isChecked) phoneNumber.text else email.text
        startActivityForResult(InstagramVerifyCodeActivity.createIntent(this, target.toString()), REQUEST_VERIFY_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Whatever the verify screen answered, RESULT_OK or a back press's RESULT_CANCELED,
        // becomes this screen's result, so the caller gets one answer for both steps.
        if (requestCode == REQUEST_VERIFY_CODE) {
            setResult(resultCode)
            finish()
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val REQUEST_VERIFY_CODE = 61
        private const val EXTRA_PHONE_NUMBER = "extra_phone_number"
        private const val EXTRA_EMAIL = "extra_email"

        /**
         * Either extra may be null, and its text view then shows nothing.
         */
        @JvmStatic
        fun createIntent(activity: Activity, phoneNumber: String?, email: String?): Intent =
                Intent(activity, InstagramChallengeActivity::class.java)
                        .putExtra(EXTRA_PHONE_NUMBER, phoneNumber)
                        .putExtra(EXTRA_EMAIL, email)
    }
}
