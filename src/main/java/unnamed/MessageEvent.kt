package unnamed

import com.ralderio.messenger.data.sounds.SoundsMessage

import org.json.JSONObject

/**
 * Represents a new message published to a specific conversation. Subscribers get this event
 * when a new message is published. Payload contains all the properties of a SoundsMessage
 * as the message is wrapped into the payload.
 */
class MessageEvent(payload: JSONObject): MessengerEvent(MessageOp.message, payload) {
    /**
     * The payload itself is the message; it is not nested under a key.
     */
    val message = SoundsMessage.fromJson(payload)
}
