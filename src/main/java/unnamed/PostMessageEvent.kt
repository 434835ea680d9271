package unnamed

import com.ralderio.messenger.data.sounds.SoundsMessage

import org.json.JSONObject

/**
 * Message sent by a user to publish a message to a conversation. The payload
 * holds the message with its mime type, data and conversation.
 */
class PostMessageEvent(payload: JSONObject): MessengerEvent(MessageOp.postMessage, payload) {
    companion object {
        fun createPostRequest(soundsMessage: SoundsMessage): PostMessageEvent {
            val json = JSONObject()
            json.put("op", MessageOp.postMessage)
            // The envelope carries the local message id, presumably so a reply can be matched back
            // to this post.
            json.put("id", soundsMessage.id)
            val message = JSONObject()
            message.put("mimeType", soundsMessage.message.mimeType.value)
            message.put("data", soundsMessage.message.data)
            message.put("conversation", soundsMessage.message.conversationId)
            val payload = JSONObject()
            payload.put("message", message)
            json.put("payload", payload)
            // The whole envelope is kept as the payload; toJson sends exactly this object.
            return PostMessageEvent(json)
        }
    }
}
