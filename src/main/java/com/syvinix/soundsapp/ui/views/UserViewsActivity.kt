package com.syvinix.soundsapp.ui.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.syvinix.soundsapp.ui.common.BaseActivity

/**
 * Who viewed the signed-in user's profile: hosts UserViewsFragment.
 */
class UserViewsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, UserViewsFragment())
                    .commit()
        }
    }

    companion object {
        fun createIntent(activity: Activity): Intent = Intent(activity, UserViewsActivity::class.java)
    }
}
