package com.syvinix.soundsapp.ui.player.full

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.domain.pref.PlaylistPrefs
import com.syvinix.soundsapp.ui.common.BaseActivity

import javax.inject.Inject

import unnamed.EventBus
import unnamed.Screen

/**
 * The full player screen: shows FullMusicPlayerFragment as a sheet, which finishes this activity
 * when dismissed. Also opened from the player notification, without extras.
 */
class MusicPlayerActivity : BaseActivity() {

    @Inject lateinit var eventBus: EventBus
    @Inject lateinit var playlistPrefs: PlaylistPrefs

    /** The set being played, its playlist owner and name, as given by the opener. */
    val trackSetId: TrackSetId? get() = intent.getParcelableExtra(EXTRA_TRACK_SET_ID)
    /**
     * -1 when the opener gave no owner id.
     */
    val playlistOwnerId: Int get() = intent.getIntExtra(EXTRA_PLAYLIST_OWNER_ID, -1)
    val playlistName: String? get() = intent.getStringExtra(EXTRA_PLAYLIST_NAME)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        // Only on first creation: a recreated activity gets the sheet back from the fragment
        // manager instead of a second copy.
        if (savedInstanceState == null) {
            // The notification opens this without extras, so a missing source counts as
            // OUTSIDE_PLAYER_NOTIFICATION.
            val from = intent.getStringExtra(EXTRA_FROM)?.let { Screen.fromTrackingName(it) } ?: Screen.OUTSIDE_PLAYER_NOTIFICATION
            val viaId = intent.getStringExtra(EXTRA_VIA)
            // An absent or unknown via id falls back to Via.NONE rather than failing.
            val via = FullMusicPlayerFragment.Via.values().firstOrNull { it.id == viaId } ?: FullMusicPlayerFragment.Via.NONE
            FullMusicPlayerFragment.newInstance(from, via)
                    .show(supportFragmentManager, FullMusicPlayerFragment.LOG_TAG)
        }
    }

    companion object {
        private const val EXTRA_TRACK_SET_ID = "extra_track_set_id"
        private const val EXTRA_PLAYLIST_OWNER_ID = "extra_playlist_owner_id"
        private const val EXTRA_PLAYLIST_NAME = "extra_playlist_name"

        /**
         * The set id, owner id and playlist name are read back through the properties above;
         * source and via are read once in onCreate.
         */
        @JvmStatic
        fun createIntent(activity: Activity, trackSetId: TrackSetId?, playlistOwnerId: Int, playlistName: String?,
                         screenToReturn: Screen, via: FullMusicPlayerFragment.Via): Intent =
                Intent(activity, MusicPlayerActivity::class.java)
                        .putExtra(EXTRA_TRACK_SET_ID, trackSetId)
                        .putExtra(EXTRA_PLAYLIST_OWNER_ID, playlistOwnerId)
                        .putExtra(EXTRA_PLAYLIST_NAME, playlistName)
                        .putExtra(EXTRA_FROM, screenToReturn.trackingName)
                        .putExtra(EXTRA_VIA, via.id)
    }
}
