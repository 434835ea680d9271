package unnamed

import com.syvinix.soundsapp.data.user.SoundsUser

data class RadioListener(
    val soundsUser: SoundsUser,
    val isListening: Boolean
) : Comparable<RadioListener> {

    // The current user always sorts first, then listening users before the others
    override fun compareTo(other: RadioListener): Int = when {
        // Returns -10 when only this is the current user, 10 when only the other is.
        this.soundsUser.isCurrentUser != other.soundsUser.isCurrentUser ->
            if (this.soundsUser.isCurrentUser) -10 else 10
        else -> other.isListening compareTo this.isListening
    }
}
