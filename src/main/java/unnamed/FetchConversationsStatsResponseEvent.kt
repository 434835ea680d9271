package unnamed

import org.json.JSONObject

/**
 * Event representing the response to a fetch conversations stats
 */
class FetchConversationsStatsResponseEvent(json: JSONObject, id: String?): MessengerEvent(MessageOp.fetchConversationsStatsResponse, json, id) {

    /**
     * Missing counts default to zero instead of failing.
     */
    val stats = ConversationCounts(json.optInt("nbConversations", 0), json.optInt("nbUnreadConversations", 0))
}
