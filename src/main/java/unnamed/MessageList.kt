/*
 * Builds a MessageList from a JSON object's "messages" array, in the reverse of the array's order.
 */
package unnamed

import com.ralderio.messenger.data.sounds.SoundsMessage
import org.json.JSONObject

class MessageList(val messages: List<SoundsMessage>) {

    companion object {
        fun fromJson(json: JSONObject): MessageList {
            val messagesListJson = json.getJSONArray("messages")
            val messages = ArrayList<SoundsMessage>()
            // Walking from the last index down to 0 reverses the order; an entry that throws is
            // reported and skipped, and null results are left out.
            for (i in messagesListJson.length() - 1 downTo 0) {
                try {
                    val messageJson = messagesListJson.getJSONObject(i)
                    val message = SoundsMessage.fromJson(messageJson)
                    message?.let { messages.add(it) }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
            return MessageList(messages)
        }
    }

}
