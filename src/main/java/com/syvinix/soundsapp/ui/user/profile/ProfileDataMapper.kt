/*
 * Rx Func1 that builds a ProfileBundle from a profile pair alone. The pair's user data and media
 * list keep their order. A new TrackSet from TrackSet.createFresh() fills the track slot, so no
 * track stream is needed.
 */
package com.syvinix.soundsapp.ui.user.profile

import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserData
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserMedia
import java.util.ArrayList
import rx.functions.Func1
import unnamed.ProfileBundle

private object ProfileDataMapper : Func1<Pair<SoundsUserData, ArrayList<SoundsUserMedia>>,
        ProfileBundle<SoundsUserData, ArrayList<SoundsUserMedia>, TrackSet>> {
    override fun call(profile: Pair<SoundsUserData, ArrayList<SoundsUserMedia>>):
            ProfileBundle<SoundsUserData, ArrayList<SoundsUserMedia>, TrackSet> {
        return ProfileBundle.create(profile.first, profile.second, TrackSet.createFresh())
    }
}
