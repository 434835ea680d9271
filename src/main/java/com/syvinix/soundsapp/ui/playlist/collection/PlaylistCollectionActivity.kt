package com.syvinix.soundsapp.ui.playlist.collection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import butterknife.ButterKnife
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistCollectionSection
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.BaseActivity
import unnamed.Screen
import unnamed.put

/**
 * Hosts PlaylistCollectionFragment under a toolbar: either the playlists of a server section
 * (titled with the section's name) or the playlists holding one track.
 */
class PlaylistCollectionActivity : BaseActivity() {

    lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_fragment)
        ButterKnife.bind(this)

        val section = intent.getParcelableExtra<SoundsPlaylistCollectionSection>(EXTRA_SECTION)
        val trackId = intent.getStringExtra(EXTRA_TRACK_ID)
        toolbar.title = section?.name ?: getString(R.string.playlists)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        if (savedInstanceState == null) {
            val fragment = if (section != null) {
                PlaylistCollectionFragment.newInstance(section)
            } else {
                PlaylistCollectionFragment.newInstance(trackId ?: "")
            }
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit()
        }
    }

    enum class Via(private val id: String) : com.syvinix.soundsapp.data.common.Via {
        PLAYLISTS("playlists"),
        FRIENDS_PLAYLIST("friends playlist"),
        PLAYLISTS_FILTERED_BY_TRACK("playlists filtered by track"),
        LIBRARY("library");

        override fun getId(): String = id
    }

    companion object {
        private const val EXTRA_SECTION = "extra_section"
        private const val EXTRA_TRACK_ID = "extra_track_id"

        @JvmStatic
        fun createIntent(activity: Activity, section: SoundsPlaylistCollectionSection,
                         from: Screen, via: Via): Intent {
            val intent = Intent(activity, PlaylistCollectionActivity::class.java)
            intent.put(from, via)
            intent.putExtra(EXTRA_SECTION, section)
            return intent
        }

        @JvmStatic
        fun createIntent(activity: Activity, track: SoundsTrack, from: Screen, via: Via): Intent {
            val intent = Intent(activity, PlaylistCollectionActivity::class.java)
            intent.put(from, via)
            intent.putExtra(EXTRA_TRACK_ID, track.id)
            return intent
        }
    }
}
