package com.syvinix.soundsapp.ui.instagram

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.BaseActivity
import unnamed.Screen
import unnamed.addLaunchIntentExtras
import unnamed.getLaunchSource

/** Shares a track to Instagram as a video in one step ([InstagramQuickShareFragment]). */
class InstagramQuickShareActivity : BaseActivity() {

    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        CONTROLLER("controller")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the share fragment, so nothing is added
        // again.
        if (savedInstanceState != null) return
        val track: SoundsTrack? = intent?.getParcelableExtra(EXTRA_TRACK)
        // Without a track there is nothing to share, so the screen closes at once.
        if (track == null) {
            finish()
            return
        }
        val viaId = intent?.extras?.getString(BaseActivity.EXTRA_VIA)
        // A missing or unknown via falls back to CONTROLLER.
        val via = Via.values().firstOrNull { it.id == viaId } ?: Via.CONTROLLER
        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, InstagramQuickShareFragment.newInstance(track, getLaunchSource(this), via))
                .commit()
    }

    companion object {
        private const val EXTRA_TRACK = "extra.track"

        @JvmStatic
        fun createIntent(context: Context, track: SoundsTrack, from: Screen, via: Via): Intent =
                Intent(context, InstagramQuickShareActivity::class.java).apply {
                    addLaunchIntentExtras(from, via)
                    putExtra(EXTRA_TRACK, track)
                }
    }
}
