package unnamed

import android.content.Context

/**
 * The text sent when inviting friends, with {link} left for the invite link.
 */
object InviteTextHelper {

    /**
     * A null context gives an empty text, with no exception and no {link}.
     */
    @JvmStatic
    fun getInviteMessage(context: Context?, isSharingAppEnabled: Boolean): String =
            if (context == null) "" else LocalizedStrings.getInviteMessage(context, isSharingAppEnabled, "invite_message")
}
