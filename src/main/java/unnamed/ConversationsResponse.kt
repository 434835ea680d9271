/*
 * Turns a JSON object's "conversations" array into a list of SoundsConversation objects, leaving
 * out entries for which SoundsConversation.fromJson returns null.
 */
package unnamed

import com.ralderio.messenger.data.sounds.SoundsConversation
import org.json.JSONObject

class ConversationsResponse {
    lateinit var conversations: ArrayList<SoundsConversation>

    companion object {
        fun fromJson(json: JSONObject): ConversationsResponse {
            val convoListJson = json.getJSONArray("conversations")
            // The lateinit list is set here, before the instance is returned; a missing
            // "conversations" array throws from getJSONArray.
            return ConversationsResponse().let {
                it.conversations = ArrayList(convoListJson.length())
                for (i in 0 until convoListJson.length()) {
                    SoundsConversation.fromJson(convoListJson.getJSONObject(i))?.let { convo -> it.conversations.add(convo) }
                }
                it
            }
        }
    }
}
