package unnamed

import java.util.Date

/** The rows of the profile viewers list besides the named viewers. */
sealed class UserViewItem {
    /** Week and total view counts at the top of the list. */
    class Header(val weekViews: Int, val totalViews: Int) : UserViewItem()

    /** A viewer with no identity; lastView is null when unknown. */
    class Anonymous(val lastView: Date?) : UserViewItem()

    /** The message that viewer details are for pro users only. */
    class ProOnly : UserViewItem()
}
