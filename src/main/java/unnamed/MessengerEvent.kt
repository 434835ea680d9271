/*
 * Wraps a server operation and its JSON payload, decodes incoming text frames into typed events,
 * and builds outgoing request frames. decode parses the text, maps the "op" string to a MessageOp
 * and hands the payload and id to createEvent, which picks the subclass for that op or falls back
 * to a plain MessengerEvent. The build helpers each return a complete frame with "op" and, where
 * needed, a "payload", and share no state.
 */
package unnamed

import android.text.TextUtils

import com.ralderio.messenger.data.sounds.SoundsMimeType

import org.json.JSONArray
import org.json.JSONObject

/**
 * Used to send and fetch conversations from the server
 */
open class MessengerEvent(val event: MessageOp, val payload: JSONObject? = null, val requestId: String? = null) {

    override fun toString(): String {
        return "Event: $event, payload: $payload"
    }

    companion object {
        private val tag = Logger.tagFor(MessengerEvent::class.java)

        /**
         * Returns null for null or empty text and for any parsing failure; failures are logged
         * with the raw text and reported instead of being thrown.
         */
        fun decode(s: String?): MessengerEvent? {
            if (TextUtils.isEmpty(s)) {
                return null
            }
            try {
                val json = JSONObject(s)
                // valueOf is case-sensitive and throws for a name not declared in MessageOp, so a
                // frame with an unknown op ends in the catch and yields null.
                val op = MessageOp.valueOf(json.getString("op"))
                val payload = json.optJSONObject("payload")
                // optString gives an empty string rather than null when the frame has no "id".
                val id = json.optString("id")
                return createEvent(op, payload, id)
            } catch (e: Exception) {
                Logger.error(tag, "Error while decoding message: " + e.message + ", " + s, e)
                ErrorReporter.report(e)
            }
            return null
        }

        /**
         * Only the listed ops get a dedicated subclass; other ops such as ok, bye or
         * usersJoinedConversation become a plain MessengerEvent, and that fallback, like the
         * welcome, message, messageRead, typing and leave events, does not keep the id.
         */
        private fun createEvent(op: MessageOp, payload: JSONObject, id: String?): MessengerEvent {
            return when (op) {
                MessageOp.welcome -> WelcomeMessage(payload)
                MessageOp.error -> ErrorEvent(payload, id)
                MessageOp.fetchConversationsResponse -> FetchConversationsResponseEvent(payload, id)
                MessageOp.fetchConversationResponse -> FetchConversationResponseEvent(payload, id)
                MessageOp.fetchConversationMessagesResponse -> FetchConversationMessagesResponseEvent(payload, id)
                MessageOp.fetchConversationsStatsResponse -> FetchConversationsStatsResponseEvent(payload, id)
                MessageOp.fetchConversationUsersResponse -> FetchConversationUsersResponseEvent(payload, id)
                MessageOp.message -> MessageEvent(payload)
                MessageOp.messageRead -> MessageReadEvent(payload)
                MessageOp.postMessageResponse -> PostMessageResponseEvent(payload, id)
                MessageOp.typingStarted -> TypingStartedEvent(payload)
                MessageOp.typingEnded -> TypingEndedEvent(payload)
                MessageOp.leaveConversation -> LeaveConversationEvent(payload)
                else -> MessengerEvent(op, payload)
            }
        }

        /**
         * For an event built by PostMessageEvent.createPostRequest the stored payload is the whole
         * frame, including "op" and "id", so this returns the frame to send; the non-null
         * assertion throws if the payload is null.
         */
        fun toJson(packet: PostMessageEvent): JSONObject {
            return packet.payload!!
        }

        /**
         * Page is zero-based and becomes an offset, e.g. page 2 with limit 20 gives offset 40.
         */
        fun buildFetchConversations(page: Int = 0, limit: Int = 20): JSONObject {
            val json = JSONObject()
            json.put("op", MessageOp.fetchConversations)
            val payload = JSONObject()
            payload.put("offset", page * limit)
            payload.put("limit", limit)
            json.put("payload", payload)
            return json
        }

        /**
         * The stats request carries only the op, with no payload.
         */
        fun buildFetchConversationsStats(): JSONObject {
            val json = JSONObject()
            json.put("op", MessageOp.fetchConversationsStats)
            return json
        }

        fun buildFetchConversation(conversationId: String): JSONObject {
            val json = JSONObject()
            json.put("op", MessageOp.fetchConversation)
            val payload = JSONObject()
            payload.put("conversation", conversationId)
            json.put("payload", payload)
            return json
        }

        /**
         * limit and offset are written only when non-null, so either can be left out of the
         * payload.
         */
        fun buildFetchConversationUsers(conversationId: String, limit: Int?, offset: Int?): JSONObject {
            val json = JSONObject()
            json.put("op", MessageOp.fetchConversationUsers)
            val payload = JSONObject()
            payload.put("conversation", conversationId)
            if (limit != null) {
                payload.put("limit", limit)
            }
            if (offset != null) {
                payload.put("offset", offset)
            }
            json.put("payload", payload)
            return json
        }

        /**
         * Uses the same fetchConversation op but identifies the conversation by a foreign id, e.g.
         * playlist 42 becomes "playlist:42".
         */
        fun buildFetchPlaylistConversation(playlistId: Int): JSONObject {
            val json = JSONObject()
            json.put("op", MessageOp.fetchConversation)
            val payload = JSONObject()
            payload.put("foreignId", "playlist:$playlistId")
            json.put("payload", payload)
            return json
        }

        fun buildFetchConversationMessages(conversationId: String, idLowerThan: String?, mimeTypes: List<SoundsMimeType>?, limit: Int = 10): JSONObject {
            val json = JSONObject()
            json.put("op", MessageOp.fetchConversationMessages)
            val payload = JSONObject()
            // With org.json, putting a null value removes the key, so a null idLowerThan leaves
            // the field out of the payload.
            payload.put("idLowerThan", idLowerThan)
            payload.put("limit", limit)
            payload.put("conversation", conversationId)
            if (mimeTypes != null) {
                // Each mime type is sent as its string value; a null list omits the field, while
                // an empty list sends an empty array.
                val list = mimeTypes.map { it.value }
                payload.put("mimeTypes", JSONArray(list))
            }
            json.put("payload", payload)
            return json
        }

        fun buildSetConversationMuted(conversationId: String, muted: Boolean): JSONObject {
            val json = JSONObject()
            json.put("op", MessageOp.setConversationMuted)
            val payload = JSONObject()
            payload.put("conversation", conversationId)
            payload.put("muted", muted)
            json.put("payload", payload)
            return json
        }
    }
}
