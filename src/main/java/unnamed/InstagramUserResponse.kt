/*
 * A response that adds one InstagramUser under the "user" key to the status.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.data.instagram.InstagramUser

class InstagramUserResponse : BaseResponse() {

    @SerializedName("user")
    lateinit var user: InstagramUser

}
