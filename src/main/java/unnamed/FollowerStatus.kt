package unnamed

import com.google.gson.annotations.SerializedName

/** How the signed-in Instagram user and one other user follow each other. */
class FollowerStatus {

    /**
     * Gson sets each flag from the key named above it; a key absent from the JSON leaves false.
     */
    @SerializedName("following")
    var following: Boolean = false

    @SerializedName("followed_by")
    var followedBy: Boolean = false

    @SerializedName("outgoing_request")
    var outgoingRequest: Boolean = false

    @SerializedName("incoming_request")
    var incomingRequest: Boolean = false
}
