package unnamed

import org.json.JSONObject

/**
 * Message received with the given messages for a conversation. It may contain zero messages.
 */
class FetchConversationMessagesResponseEvent(payload: JSONObject, id: String?) : MessengerEvent(MessageOp.fetchConversationMessages, payload, id) {
    val messages = MessageList.fromJson(payload)
}
