package com.syvinix.soundsapp.ui.radio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.syvinix.soundsapp.ui.common.BaseActivity
import unnamed.Screen
import unnamed.put

/**
 * Screen of one radio: hosts the radio player for the radio given by object, user id or username.
 */
class RadioActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the player itself.
        if (savedInstanceState == null) {
            // The extra may hold a radio object, a user id or a username. Whatever it holds goes
            // to create unchanged.
            val source = RadioPlayerFragment.RadioSource.create(intent.extras?.get(EXTRA_RADIO) ?: "")
            // A missing from extra falls back to NONE.
            val from = intent.getStringExtra(EXTRA_FROM)?.let { Screen.fromTrackingName(it) } ?: Screen.NONE
            val via = Via.fromId(intent.getStringExtra(EXTRA_VIA))
            RadioPlayerFragment.newInstance(source, from, via).show(supportFragmentManager, RadioPlayerFragment.TAG)
        }
    }

    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        NONE(""),
        PLAYLISTS("playlists"),
        RADIO("radio");

        companion object {
            /**
             * A null or unknown id gives NONE instead of failing.
             */
            fun fromId(id: String?): Via = values().firstOrNull { it.id == id } ?: NONE
        }
    }

    companion object {
        private const val EXTRA_RADIO = "extra.radio"

        @JvmStatic
        fun createIntent(activity: Activity, source: RadioPlayerFragment.RadioSource, from: Screen, via: Via): Intent {
            val intent = Intent(activity, RadioActivity::class.java)
            // The source writes itself under EXTRA_RADIO, the key onCreate reads back.
            source.putInto(intent, EXTRA_RADIO)
            intent.put(from, via)
            return intent
        }
    }
}
