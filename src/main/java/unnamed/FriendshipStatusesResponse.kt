/*
 * A response mapping string keys to FollowerStatus values under "friendship_statuses".
 */
package unnamed

import com.google.gson.annotations.SerializedName

class FriendshipStatusesResponse : BaseResponse() {

    @SerializedName("friendship_statuses")
    lateinit var friendshipStatuses: Map<String, FollowerStatus>
}
