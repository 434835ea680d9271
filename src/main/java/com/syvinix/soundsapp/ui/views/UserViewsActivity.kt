package com.syvinix.soundsapp.ui.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.syvinix.soundsapp.ui.common.BaseActivity

/** Hosts the list of people who viewed the user's profile. */
class UserViewsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and replacing it again would reset it.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(android.R.id.content, UserViewsFragment())
                    .commit()
        }
    }

    companion object {
        /**
         * Carries no extras; the fragment loads everything itself.
         */
        fun createIntent(context: Context): Intent = Intent(context, UserViewsActivity::class.java)
    }
}
