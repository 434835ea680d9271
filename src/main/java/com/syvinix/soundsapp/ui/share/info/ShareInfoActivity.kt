package com.syvinix.soundsapp.ui.share.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.syvinix.soundsapp.ui.common.BaseActivity
import unnamed.Screen
import unnamed.addLaunchIntentExtras
import unnamed.getLaunchSource

/**
 * Shows the sheet with the user's profile link to put in the Instagram bio
 * ([ShareLinkInstaFragment]); the screen closes with the sheet.
 */
class ShareInfoActivity : BaseActivity() {

    /** What the link is shown for. */
    enum class InfoType(val id: String) {
        PROFILE("profile"),
        GET_PAID("get paid"),
        ONBOARDING_INSTAGRAM("onboarding instagram")
    }

    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        DEEPLINK("deeplink"),
        GET_FANS("get fans"),
        ONBOARDING("onboarding"),
        SHARE_BUTTON("share button")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after a recreation the fragment manager restores the sheet.
        if (savedInstanceState == null) {
            // The extra holds InfoType.name, as written by createIntent, and is matched by name,
            // not id. A missing or unknown value gives PROFILE.
            val type = intent?.getStringExtra(EXTRA_TYPE)?.let { name -> InfoType.values().firstOrNull { it.name == name } }
                    ?: InfoType.PROFILE
            val viaId = intent?.extras?.getString(BaseActivity.EXTRA_VIA)
            // Via, unlike the type, is matched by its id string. A missing or unknown value gives
            // SHARE_BUTTON.
            val via = Via.values().firstOrNull { it.id == viaId } ?: Via.SHARE_BUTTON
            ShareLinkInstaFragment.newInstance(type, getLaunchSource(this), via)
                    .show(supportFragmentManager, ShareLinkInstaFragment.TAG)
        }
    }

    companion object {
        private const val EXTRA_TYPE = "extra_info_type"

        @JvmStatic
        fun createIntent(context: Context, infoType: InfoType, from: Screen, via: Via): Intent =
                Intent(context, ShareInfoActivity::class.java).apply {
                    addLaunchIntentExtras(from, via)
                    // Stored by name so it matches the lookup in onCreate.
                    putExtra(EXTRA_TYPE, infoType.name)
                }
    }
}
