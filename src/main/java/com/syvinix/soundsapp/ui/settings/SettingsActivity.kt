package com.syvinix.soundsapp.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.syvinix.soundsapp.ui.common.BaseActivity

/** Hosts the settings screen. */
class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // With no layout of its own, the fragment becomes the whole window content. The tag
            // lets SettingsFragment.TAG find this one instance.
            supportFragmentManager
                    .beginTransaction()
                    .replace(android.R.id.content, SettingsFragment.newInstance(), SettingsFragment.TAG)
                    .commit()
        }
    }

    companion object {
        /**
         * Lets Java callers write SettingsActivity.createIntent(context) without going through
         * Companion.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, SettingsActivity::class.java)
    }
}
