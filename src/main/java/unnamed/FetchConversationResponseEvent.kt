package unnamed

import com.ralderio.messenger.data.sounds.SoundsConversation

import org.json.JSONObject

/**
 * Response message to a `fetchConversation` request. The payload contains a `SoundsConversation`.
 */
class FetchConversationResponseEvent(json: JSONObject, id: String?) : MessengerEvent(MessageOp.fetchConversationResponse, json, id) {

    /**
     * A missing "conversation" object is passed on as null.
     */
    val conversation = SoundsConversation.fromJson(json.optJSONObject("conversation"))
}
