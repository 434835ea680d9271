/*
 * Hosts one PlaylistFragment full-screen and passes its result back when the user leaves. The
 * companion builders write either a playlist id, or -1 with a parcelled playlist, together with
 * the launch screen and Via. onCreate reads these back to pick the fragment factory, and
 * onBackPressed forwards the fragment's result state.
 */
package com.syvinix.soundsapp.ui.playlist.mainview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.ui.common.BaseActivity
import unnamed.Screen
import unnamed.getLaunchSource
import unnamed.put

class PlaylistActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, so adding another here would duplicate it.
        if (savedInstanceState == null) {
            val id = intent.getIntExtra("playlist.id.extra", -1)
            // An id of -1 means the whole playlist was parcelled; for any other id this extra is
            // not read.
            val playlist = if (id == -1) intent.getParcelableExtra<SoundsPlaylist>("playlist.extra") else null
            val from = getLaunchSource()
            // Throws NoSuchElementException when no Via matches the extra
            val via = intent?.extras
                    ?.getString(BaseActivity.getViaExtraKey())
                    .let { Via.values().first { viaId -> viaId.id == it } }
            val fragment =
                    if (playlist != null) {
                        PlaylistFragment.newInstance(playlist, from, via)
                    } else {
                        PlaylistFragment.newInstance(id, from, via)
                    }
            supportFragmentManager
                    .beginTransaction()
                    .replace(android.R.id.content, fragment, PlaylistFragment.LOG_TAG)
                    .commit()
        }
    }

    override fun onBackPressed() {
        val playlistFragment = supportFragmentManager
                .findFragmentByTag(PlaylistFragment.LOG_TAG)
        if (playlistFragment != null && playlistFragment is PlaylistFragment) {
            // Set before super, because the default back handling finishes the activity, and the
            // result must be in place by then.
            setResult(playlistFragment.resultState)
        }
        super.onBackPressed()
    }

    /**
     * onCreate matches each id against the string stored under the via extra key.
     */
    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        NONE(""),
        DEEPLINK("deeplink"),
        FRIENDS_PLAYLISTS("friends playlists")
    }

    companion object {

        const val REQUEST_CODE = 401
        private val TAG = Log.tag(PlaylistActivity::class.java)
        /**
         * The id should not be -1, or onCreate would look for a playlist extra that this intent
         * lacks.
         */
        @JvmStatic
        fun createIntentWithId(activity: Activity, id: Int,
                               from: Screen, via: Via): Intent {
            val intent = Intent(activity, PlaylistActivity::class.java)
            intent.put(from, via)
            intent.putExtra("playlist.id.extra", id)
            return intent
        }

        @JvmStatic
        fun createIntentWithPlaylist(activity: Activity,
                                     playlist: SoundsPlaylist,
                                     from: Screen, via: Via): Intent {
            val intent =  Intent(activity, PlaylistActivity::class.java)
            intent.put(from, via)
            intent.putExtra("playlist.id.extra", -1)
            intent.putExtra("playlist.extra", playlist)
            return intent
        }
    }
}
