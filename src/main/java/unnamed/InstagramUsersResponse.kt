/*
 * A response that adds a list of InstagramUser objects under "users" to the status.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.data.instagram.InstagramUser

class InstagramUsersResponse : BaseResponse() {

    @SerializedName("users")
    lateinit var users: List<InstagramUser>

}
