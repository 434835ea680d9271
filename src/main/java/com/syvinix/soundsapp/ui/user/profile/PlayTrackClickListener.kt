/*
 * Click listener that plays a profile's status track on its own. When the view is clicked, it
 * reads the track from the SoundsStatus. If that track is missing or fails isValid, the click does
 * nothing. Otherwise the track is wrapped in a one-element TrackSet, whose id is built from the
 * track's source string and its id. That set is handed to the fragment, which opens the full
 * player at index 0 with MOOD as the entry point.
 */
package com.syvinix.soundsapp.ui.user.profile

import android.view.View
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.data.sounds.keep.SoundsStatus
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.player.full.FullMusicPlayerFragment

internal class PlayTrackClickListener(
        private val status: SoundsStatus,
        private val fragment: UserProfileFragment): View.OnClickListener {

    override fun onClick(view: View) {
        val track = status.track
                ?.takeIf { it.isValid }
        if (track != null) {
            val id = TrackSetId.newSingleTrack(Source.fromString(track.source), track.id)
            val set = TrackSet(id, ArrayList<SoundsTrack>().apply {
                add(track)
            })
            fragment.openFullPlayer(set, 0, FullMusicPlayerFragment.Via.MOOD)
        }
    }
}
