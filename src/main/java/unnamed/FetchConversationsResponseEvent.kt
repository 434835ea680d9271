package unnamed

import org.json.JSONObject

/**
 * Response event to a `fetchConversations` request.
 */
class FetchConversationsResponseEvent(json: JSONObject, id: String?) : MessengerEvent(MessageOp.fetchConversationsResponse, json, id) {

    /**
     * The whole payload is parsed, not a nested field.
     */
    val conversations = ConversationsResponse.fromJson(json)
}
