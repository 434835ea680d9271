package unnamed

import com.syvinix.soundsapp.data.user.SoundsUser
import rx.functions.Func1

/**
 * Drops bot accounts and keeps every other user.
 */
internal object NonBotUserFilter: Func1<SoundsUser, Boolean> {

    override fun call(user: SoundsUser): Boolean {
        return !user.isBot()
    }

}
