package unnamed

/**
 * Why fewer Instagram invites went out than were selected, as reported in the invite event.
 */
enum class CappingReason(val value: String) {
    CAPPING_NOT_REACHED("not_reached"),
    CAPPING_CLIENT_REACHED("client_reached"),
    CAPPING_SERVER_REACHED("server_reached");

    /**
     * toString gives the event value, so the enum can be passed straight into the event.
     */
    override fun toString(): String = value
}
