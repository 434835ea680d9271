package com.syvinix.soundsapp.ui.radio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.syvinix.soundsapp.ui.common.BaseActivity
import unnamed.Screen
import unnamed.put
import unnamed.setNavigationArgs

/**
 * Screen listing the live radios.
 */
class RadioListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the list fragment, so it is added only
        // once.
        if (savedInstanceState == null) {
            val from = intent.getStringExtra(EXTRA_FROM)?.let { Screen.fromTrackingName(it) } ?: Screen.NONE
            val via = Via.fromId(intent.getStringExtra(EXTRA_VIA))
            // The tracking screen and via are handed to the list fragment along with it.
            val fragment = LiveRadiosFragment().apply { setNavigationArgs(from, via) }
            supportFragmentManager
                    .beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit()
        }
    }

    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        NONE(""),
        LIVE_RADIO("live radio"),
        SEE_ALL("see all");

        companion object {
            /**
             * A null or unknown id gives NONE instead of failing.
             */
            fun fromId(id: String?): Via = values().firstOrNull { it.id == id } ?: NONE
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(activity: Activity, from: Screen, via: Via): Intent =
                Intent(activity, RadioListActivity::class.java).put(from, via)
    }
}
