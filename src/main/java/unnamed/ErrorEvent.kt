package unnamed

import org.json.JSONObject

/**
 * Event indicating an error with a message. The payload contains
 * the properties `id` and `text` with the error message
 */
class ErrorEvent(jsonObject: JSONObject?, id: String?) : MessengerEvent(MessageOp.error, jsonObject, id) {

    /**
     * getString throws when "id" or "text" is missing, so the event cannot be built from such a
     * payload.
     */
    private val errorId = payload?.getString("id")
    val error = payload?.getString("text")

    override fun toString(): String {
        return "id: $errorId, message: $error"
    }
}
