/*
 * A Gson model for ranked recipients under "ranked_recipients". Each recipient holds an optional
 * thread of users and an optional single user.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.data.instagram.InstagramUser

class RankedRecipientsResponse {
    @SerializedName("ranked_recipients")
    lateinit var rankedRecipients: List<RankedRecipient>

    /**
     * Both fields are nullable, so a recipient may carry a thread, a user, or neither.
     */
    class RankedRecipient {
        @SerializedName("thread")
        var thread: ThreadUsers? = null
            private set

        @SerializedName("user")
        var user: InstagramUser? = null
            private set
    }

    class ThreadUsers {
        @SerializedName("users")
        lateinit var users: List<InstagramUser>
    }
}
