/*
 * A welcome event whose service, session and user are read from the payload; all three stay null
 * when the payload is null.
 */
package unnamed

import org.json.JSONObject

class WelcomeMessage(json: JSONObject?) : MessengerEvent(MessageOp.welcome, json) {
    private val service: String?
    private val session: String?
    val user: String?

    override fun toString(): String {
        return "Welcome! User: $user"
    }

    init {
        service = payload?.getString("service")
        session = payload?.getString("session")
        user = payload?.getString("user")
    }
}
