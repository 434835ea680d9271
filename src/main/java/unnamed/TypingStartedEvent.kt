/*
 * Carries the start of typing in both directions: an incoming payload becomes a TypingEvent with
 * the typing flag true, and createRequest builds the outgoing frame holding only the conversation
 * id.
 */
package unnamed

import com.ralderio.messenger.data.sounds.SoundsConversation

import org.json.JSONObject

/**
 * Event indicating that a user has started typing
 */
class TypingStartedEvent(payload: JSONObject) : MessengerEvent(MessageOp.typingStarted, payload) {
    /**
     * Missing "conversation" or "user" fields become empty strings through optString.
     */
    val typingStatus = TypingEvent(payload.optString("conversation"), payload.optString("user"), true)

    companion object {
        fun createRequest(soundsConversation: SoundsConversation): TypingStartedEvent {
            val json = JSONObject()
            json.put("op", MessageOp.typingStarted)
            val payload = JSONObject()
            // The payload object is attached first and filled afterwards; the frame holds that
            // same object, so the put below appears in it.
            json.put("payload", payload)
            payload.put("conversation", soundsConversation.conversation.id)
            return TypingStartedEvent(json)
        }
    }
}
