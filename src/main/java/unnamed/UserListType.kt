package unnamed

import com.google.gson.reflect.TypeToken
import com.syvinix.soundsapp.data.user.SoundsUser

/**
 * [TypeToken] for a list of [SoundsUser]
 */
internal class UserListType : TypeToken<List<SoundsUser>>()
