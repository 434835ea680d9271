package com.syvinix.soundsapp.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.syvinix.soundsapp.ui.common.BaseActivity

/**
 * Hosts SettingsFragment, which brings its own toolbar.
 */
class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, SettingsFragment.newInstance(), SettingsFragment.TAG)
                    .commit()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(activity: Activity): Intent = Intent(activity, SettingsActivity::class.java)
    }
}
