package com.syvinix.soundsapp.ui.listener

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.BaseActivity

/** Hosts the listeners of a track. */
class ListenerActivity : BaseActivity() {

    @JvmField
    var toolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment, so the extra is read only
        // on first creation.
        if (savedInstanceState == null) {
            val track = intent.getParcelableExtra<SoundsTrack>(EXTRA_TRACK)
            // Without a track there is nothing to list, so the screen closes.
            if (track == null) {
                finish()
                return
            }
            supportFragmentManager
                    .beginTransaction()
                    .replace(android.R.id.content, ListenerFragment.newInstance(track))
                    .commit()
        }
    }

    companion object {
        private const val EXTRA_TRACK = "listener.track"

        @JvmStatic
        fun createIntent(context: Context, track: SoundsTrack): Intent =
                Intent(context, ListenerActivity::class.java).putExtra(EXTRA_TRACK, track)
    }
}
