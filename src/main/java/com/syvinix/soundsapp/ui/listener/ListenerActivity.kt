package com.syvinix.soundsapp.ui.listener

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import butterknife.ButterKnife
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.BaseActivity

/**
 * Who listened to a track: hosts ListenerFragment under a toolbar with back navigation.
 */
class ListenerActivity : BaseActivity() {

    lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        setContentView(R.layout.activity_toolbar_fragment)
        ButterKnife.bind(this)
        toolbar.setTitle(R.string.listeners_title)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        if (savedInstanceState == null) {
            val track = intent.getParcelableExtra<SoundsTrack>(EXTRA_TRACK)
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, ListenerFragment.newInstance(track))
                    .commit()
        }
    }

    companion object {
        private const val EXTRA_TRACK = "extra_track"

        @JvmStatic
        fun createIntent(activity: Activity, track: SoundsTrack): Intent =
                Intent(activity, ListenerActivity::class.java).putExtra(EXTRA_TRACK, track)
    }
}
