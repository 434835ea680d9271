package unnamed

import org.json.JSONObject

/**
 * Response message to a `postMessage` message. It contains the id of the stored message.
 */
class PostMessageResponseEvent(payload: JSONObject, id: String?) : MessengerEvent(MessageOp.postMessageResponse, payload, id) {
    /**
     * Throws when "message" is missing, and decode then returns null.
     */
    val messageId: String = payload.getString("message")
}
