package unnamed

import com.ralderio.messenger.data.sounds.SoundsMessage

import org.json.JSONObject

/**
 * An event indicating that a user has read a message in a conversation.
 */
class MessageReadEvent(jsonObject: JSONObject?) : MessengerEvent(MessageOp.messageRead, jsonObject) {

    /**
     * The fields read as empty strings when keys are missing, or null with no payload.
     */
    val conversationId = payload?.optString("conversation")
    val messageId = payload?.optString("message")
    val userId = payload?.optString("user")

    companion object {
        /**
         * Creates a request to notify the server that the given message has been read.
         */
        fun createRequest(soundsMessage: SoundsMessage): MessageReadEvent {
            // For requests the envelope, op included, is stored as the payload, so the fields
            // above read nothing for events built here.
            val json = JSONObject()
            json.put("op", MessageOp.messageRead)
            val payload = JSONObject()
            payload.put("message", soundsMessage.message.messageId)
            payload.put("conversation", soundsMessage.message.conversationId)
            json.put("payload", payload)
            return MessageReadEvent(json)
        }
    }
}
