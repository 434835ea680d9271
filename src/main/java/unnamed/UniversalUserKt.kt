/*
 * Wraps a messenger user in UniversalMessengerUser so it can be used as a UniversalUser.
 */
package unnamed

import com.ralderio.messenger.data.sounds.SoundsMessengerUser
import com.syvinix.soundsapp.data.user.UniversalMessengerUser
import com.syvinix.soundsapp.data.user.UniversalUser

fun SoundsMessengerUser.toUniversalUser(): UniversalUser {
    return UniversalMessengerUser(this)
}
