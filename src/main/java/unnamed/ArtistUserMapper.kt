/*
 * Turns a stored user-data record into an artist user by wrapping its user field, for use as an Rx
 * mapping function.
 */
package unnamed

import com.syvinix.soundsapp.data.artist.SoundsArtistUser
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserData
import rx.functions.Func1

internal object ArtistUserMapper: Func1<SoundsUserData, SoundsArtistUser> {

    override fun call(data: SoundsUserData): SoundsArtistUser {
        return SoundsArtistUser(data.user)
    }

}
