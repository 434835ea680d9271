/*
 * Holds a conversation id and message, which Gson maps from the "conversation" and "message" JSON
 * keys; toString prints both.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ConversationActionResponse(

    @SerializedName("conversation")
    var conversationId: String,

    @SerializedName("message")
    var message: String
) {

    override fun toString(): String = "ConversationActionResponse(" +
            "conversationId=$conversationId, message=$message)"
}
