/*
 * Passes the user list through unchanged, as an Rx identity mapping.
 */
package unnamed

import com.syvinix.soundsapp.data.user.SoundsUser
import rx.functions.Func1

internal object UserListCaster: Func1<List<SoundsUser>, List<SoundsUser>> {

    override fun call(list: List<SoundsUser>): List<SoundsUser> {
        return list
    }

}
