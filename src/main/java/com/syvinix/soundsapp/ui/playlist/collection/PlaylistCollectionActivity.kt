package com.syvinix.soundsapp.ui.playlist.collection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistCollectionSection
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.BaseActivity
import unnamed.Screen
import unnamed.putTrackingExtras

/** Hosts a collection of playlists: a section of playlists, or the playlists holding a track. */
class PlaylistCollectionActivity : BaseActivity() {

    @JvmField
    var toolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start. After recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            val section = intent.getParcelableExtra<SoundsPlaylistCollectionSection>(EXTRA_SECTION)
            // A section extra takes precedence over a track id. Each createIntent puts only one of
            // the two.
            val fragment = if (section != null) {
                PlaylistCollectionFragment.newInstance(section)
            } else {
                // With no track id either, the fragment is built with an empty string.
                PlaylistCollectionFragment.newInstance(intent.getStringExtra(EXTRA_TRACK_ID) ?: "")
            }
            supportFragmentManager
                    .beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit()
        }
    }

    /**
     * NONE has an empty id. Every other entry's id is a readable name.
     */
    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        NONE(""),
        LIBRARY("library"),
        PLAYLISTS("playlists"),
        FRIENDS_PLAYLIST("friends playlist"),
        PLAYLISTS_FILTERED_BY_TRACK("playlists filtered by track")
    }

    companion object {
        private const val EXTRA_SECTION = "playlist_collection.section"
        private const val EXTRA_TRACK_ID = "playlist_collection.track_id"

        @JvmStatic
        fun createIntent(context: Context, section: SoundsPlaylistCollectionSection, from: Screen, via: Via): Intent =
                Intent(context, PlaylistCollectionActivity::class.java).apply {
                    putExtra(EXTRA_SECTION, section)
                    putTrackingExtras(from, via)
                }

        /** The playlists that hold the track. */
        @JvmStatic
        fun createIntent(context: Context, track: SoundsTrack, from: Screen, via: Via): Intent =
                Intent(context, PlaylistCollectionActivity::class.java).apply {
                    // Only the track's id travels in the intent, not the track itself.
                    putExtra(EXTRA_TRACK_ID, track.id)
                    putTrackingExtras(from, via)
                }
    }
}
