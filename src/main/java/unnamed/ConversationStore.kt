/*
 * Saves and loads the conversation list and each conversation's messages as JSON strings in
 * KeyValueStore, then parses them back through ConversationsResponse and MessageList. The list is
 * kept under "conversations", and messages under "messages/" followed by the conversation id.
 */
package unnamed

import android.content.Context
import org.json.JSONObject

class ConversationStore(context: Context) {
    private val conversationsKey: String
    private val messagesKeyPrefix: String

    fun saveConversations(json: JSONObject?) {
        KeyValueStore.put(conversationsKey, json?.toString())
    }

    fun loadConversations(): ConversationsResponse? {
        // A parse failure is reported and returns null, which is the same result as when nothing
        // has been stored.
        try {
            val json = KeyValueStore.get(conversationsKey, null as String?)
            return if (json != null) ConversationsResponse.fromJson(JSONObject(json)) else null
        } catch (e: Exception) {
            ErrorReporter.report(e)
            return null
        }
    }

    fun saveMessages(conversationId: String, json: JSONObject?) {
        KeyValueStore.put(messagesKeyPrefix + conversationId, json?.toString())
    }

    fun loadMessages(conversationId: String): MessageList? {
        try {
            val json = KeyValueStore.get(messagesKeyPrefix + conversationId, null as String?)
            return if (json != null) MessageList.fromJson(JSONObject(json)) else null
        } catch (e: Exception) {
            ErrorReporter.report(e)
            return null
        }
    }

    init {
        // Runs during construction, so the store is initialized before any save or load call on
        // this instance.
        KeyValueStore.getInstance(context).initialize()
        conversationsKey = "conversations"
        messagesKeyPrefix = "messages/"
    }
}
