/*
 * Hosts ArtistsFragment as the whole screen content, passing on the user id, picker flag, launch
 * source and Via that createIntent wrote into the starting intent. onCreate expects the extras
 * that createIntent writes, so starting the activity through createIntent keeps the two in step.
 */
package com.syvinix.soundsapp.ui.artist

import android.content.Intent
import android.os.Bundle

import com.syvinix.soundsapp.ui.common.BaseActivity

import unnamed.IntentExtras
import unnamed.Screen
import unnamed.launchSource

/**
 * Activity displaying a list of the top artists from the user. The list can be created from the
 * library or the top artist section.
 */
class ArtistsActivity : BaseActivity() {

    /**
     * These ids are the values stored in the via extra, and onCreate matches them exactly to
     * rebuild the enum, for example "top artists" to TOP_ARTISTS.
     */
    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {

        LIBRARY("library"),
        TOP_ARTISTS("top artists");
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment it already holds, so a new one
        // is added only on first creation.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            val extras = intent.extras
            val userId = extras.getInt("extra_user_id")
            val picker = extras.getBoolean("extra_picker")
            val launchSource = launchSource
            val param = intent?.extras?.getString(BaseActivity.EXTRA_VIA)
            // first throws NoSuchElementException when no Via id equals the stored string, so the
            // via extra must hold one of the ids above.
            val via = ArtistsActivity.Via.values().first { it.id == param }
            transaction.add(android.R.id.content, ArtistsFragment.newInstance(userId, picker, launchSource, via), ArtistsFragment.tag).commit()
        }
    }

    companion object {

        /**
         * Create the intent starting this activity.
         */
        @JvmStatic
        fun createIntent(activity: BaseActivity, userId: Int, isPicker: Boolean,
                         from: Screen, via: ArtistsActivity.Via): Intent {

            val intent = Intent(activity, ArtistsActivity::class.java)
            IntentExtras.putSource(intent, from, via)
            intent.putExtra("extra_user_id", userId)
            intent.putExtra("extra_picker", isPicker)
            return intent
        }

    }
}
