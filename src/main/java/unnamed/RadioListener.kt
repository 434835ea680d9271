package unnamed

import com.syvinix.soundsapp.data.user.SoundsUser

data class RadioListener(
    val soundsUser: SoundsUser,
    val isListening: Boolean
) : Comparable<RadioListener> {

    // The current user always sorts first, then listening users before the others
    override fun compareTo(other: RadioListener): Int = when {
        // Returns -10 whenever this is the current user, even when both sides are.
        this.soundsUser.isCurrentUser -> -10
        else -> other.isListening compareTo this.isListening
    }
}
