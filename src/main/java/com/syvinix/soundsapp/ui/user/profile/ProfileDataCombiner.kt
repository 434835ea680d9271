/*
 * Rx Func2 that joins a profile pair with a loaded TrackSet into one ProfileBundle. The pair holds
 * the user data first and the media list second, and that order is kept. The tracks argument
 * becomes the bundle's third slot.
 */
package com.syvinix.soundsapp.ui.user.profile

import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserData
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserMedia
import java.util.ArrayList
import rx.functions.Func2
import unnamed.ProfileBundle

private object ProfileDataCombiner : Func2<Pair<SoundsUserData, ArrayList<SoundsUserMedia>>, TrackSet,
        ProfileBundle<SoundsUserData, ArrayList<SoundsUserMedia>, TrackSet>> {
    override fun call(profile: Pair<SoundsUserData, ArrayList<SoundsUserMedia>>, tracks: TrackSet):
            ProfileBundle<SoundsUserData, ArrayList<SoundsUserMedia>, TrackSet> {
        return ProfileBundle.create(profile.first, profile.second, tracks)
    }
}
