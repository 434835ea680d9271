package unnamed

import org.json.JSONObject

/**
 * Event for leaving a conversation.
 * The payload contains the conversationId.
 */
class LeaveConversationEvent(jsonObject: JSONObject?) : MessengerEvent(MessageOp.leaveConversation, jsonObject) {

    /**
     * This reads "conversation" from the payload given to the constructor, which for
     * createLeaveRequest is the whole envelope.
     */
    private val conversationId = payload?.optString("conversation")

    companion object {
        /**
         * Creates a request to leave a conversation.
         */
        fun createLeaveRequest(conversationId: String): LeaveConversationEvent {
            // The whole envelope, op included, becomes this event's payload.
            val json = JSONObject()
            json.put("op", MessageOp.leaveConversation)
            val payload = JSONObject()
            json.put("payload", payload)
            payload.put("conversation", conversationId)
            return LeaveConversationEvent(json)
        }
    }
}
