/*
 * Picks the first artist of a list; an empty list makes first() throw NoSuchElementException.
 */
package unnamed

import com.syvinix.soundsapp.data.artist.SoundsArtistUser
import rx.functions.Func1

internal object FirstArtistSelector: Func1<List<SoundsArtistUser>, SoundsArtistUser> {

    override fun call(list: List<SoundsArtistUser>): SoundsArtistUser {
        return list.first()
    }

}
