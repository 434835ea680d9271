package unnamed

import com.ralderio.messenger.data.sounds.SoundsMessengerUser

import org.json.JSONObject

/**
 * Event packet received that contains a list of MessengerUsers
 */
class FetchConversationUsersResponseEvent(json: JSONObject, id: String?) : MessengerEvent(MessageOp.fetchConversationUsersResponse, json, id) {

    /**
     * A missing "users" array is passed on as null.
     */
    val users = SoundsMessengerUser.parseUsers(json.optJSONArray("users"), false)
}
