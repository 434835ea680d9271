package com.syvinix.soundsapp.ui.share.snapchat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.syvinix.soundsapp.ui.common.BaseActivity
import unnamed.Screen
import unnamed.getLaunchSource
import unnamed.put

/**
 * Hosts the Snapchat link walkthrough (SnapchatLinkFragment), which closes this screen when it is
 * dismissed.
 */
class SnapchatLinkActivity : BaseActivity() {

    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        NONE(""),
        SHARE("share")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injected before the sheet is created.
        getOrCreateComponent().inject(this)
        // Only on first creation; after a recreation the fragment manager restores the sheet.
        if (savedInstanceState == null) {
            // Via is matched by its id string; a missing or unknown value gives NONE.
            val viaId = intent.getStringExtra(BaseActivity.EXTRA_VIA)
            val via = Via.values().firstOrNull { it.id == viaId } ?: Via.NONE
            SnapchatLinkFragment.newInstance(getLaunchSource(), via)
                    .show(supportFragmentManager, SnapchatLinkFragment.TAG)
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(activity: Activity, from: Screen, via: Via): Intent =
                Intent(activity, SnapchatLinkActivity::class.java).put(from, via)
    }
}
