package unnamed

import javax.inject.Inject

/**
 * Analytics of the older screens: events and screen names, passed on to the event tracker.
 */
open class Analytics @Inject constructor(private val eventTracker: EventTracker) {

    open fun onRegisterEvent(event: AnalyticsEvent) {
        eventTracker.trackRegisterEvent(event)
    }

    /**
     * Same as onRegisterEvent, so overriding that method changes both.
     */
    open fun track(event: AnalyticsEvent) = onRegisterEvent(event)

    /** A screen shown, by its tracking name. */
    open fun trackScreen(screenName: String) {
        // Sent as a custom "Screen" event with the name as its second argument and the other three
        // null.
        eventTracker.trackCustomEvent("Screen", screenName, null, null, null)
    }
}
