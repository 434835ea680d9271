package unnamed;

/** Stand-in for the Digits SDK's analytics: events go to the log only. */
public class EventController {
    public void log(AttributableInviteEvent event) {
        // Only the event's toString is logged, under the Digits tag.
        Logger.debug("Digits", "Event " + event);
    }
}
