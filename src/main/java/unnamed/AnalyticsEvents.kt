/*
 * Builds named analytics events for the older screens as AnalyticsEvent objects. Any properties
 * are packed into one JSONObject. Every public function is a @JvmStatic one-liner that passes a
 * fixed name and its key-value pairs to event, so Java callers reach them without going through
 * INSTANCE.
 */
package unnamed

import org.json.JSONObject

/**
 * The analytics events of the older screens, each an AnalyticsEvent with its properties.
 */
object AnalyticsEvents {

    /**
     * Each value is stored as its toString(), so numbers and booleans arrive as strings:
     * artistsSelected(3) gives {"count":"3"}. A null value becomes JSONObject.NULL, so the key is
     * still present. With no pairs the props are null rather than an empty object. A repeated key
     * keeps its last value, because JSONObject.put overwrites.
     */
    private fun event(name: String, vararg props: Pair<String, Any?>): AnalyticsEvent {
        val json = JSONObject()
        props.forEach { (key, value) -> json.put(key, value?.toString() ?: JSONObject.NULL) }
        return AnalyticsEvent(name).withProps(if (props.isEmpty()) null else json)
    }

    @JvmStatic fun accepted() = event("Permission Accepted")
    @JvmStatic fun declined() = event("Permission Declined")
    @JvmStatic fun stepAccepted() = event("Onboarding Step Accepted")
    @JvmStatic fun stepDeclined() = event("Onboarding Step Declined")
    /**
     * Both answers share one event name and differ only in the answer property, yes or no.
     */
    @JvmStatic fun over21Yes() = event("Over 21", "answer" to "yes")
    @JvmStatic fun over21No() = event("Over 21", "answer" to "no")
    @JvmStatic fun artistsSelected(count: Int) = event("Artists Selected", "count" to count)
    @JvmStatic fun backPressed() = event("Back Pressed")
    @JvmStatic fun messengerPhoneEntered(phoneNumber: String?) = event("Messenger Phone Entered", "phone" to phoneNumber)
    @JvmStatic fun messengerAuthStarted() = event("Messenger Auth Started")
    @JvmStatic fun messengerAuthDone() = event("Messenger Auth Done")
    /**
     * track and tab are typed Any?, so whatever object is passed arrives only as its toString()
     * text.
     */
    @JvmStatic fun cardFlipped(track: Any?, tab: Any?) = event("Card Flipped", "track" to track, "tab" to tab)
    @JvmStatic fun coverReversed() = event("Cover Reversed")
    @JvmStatic fun findFriendsClick(source: String) = event("Find Friends Click", "source" to source)
    @JvmStatic fun findScreen() = event("Soulmates Find Screen")
    @JvmStatic fun selectArtistsScreen() = event("Soulmates Select Artists Screen")
    @JvmStatic fun topScreen() = event("Soulmates Top Screen")
    @JvmStatic fun matching(artists: Any?) = event("Soulmates Matching", "artists" to artists)
    /**
     * followed is sent as the string true or false, not as a JSON boolean.
     */
    @JvmStatic fun followClick(source: String, followed: Boolean) = event("Follow Click", "source" to source, "followed" to followed)
    @JvmStatic fun userClick(source: String) = event("User Click", "source" to source)
    @JvmStatic fun inviteWithMessenger() = event("Invite With Messenger")
    @JvmStatic fun messengerMessageSent(count: Int, type: Any?) = event("Messenger Message Sent", "count" to count, "type" to type)
    @JvmStatic fun notificationClicked(notification: Any?) = event("Notification Clicked", "notification" to notification)
    @JvmStatic fun notificationShown(action: Any?, track: Any?) = event("Notification Shown", "action" to action, "track" to track)
    @JvmStatic fun notificationsLoaded(count: Int) = event("Notifications Loaded", "count" to count)
    @JvmStatic fun platformShare(target: Any?) = event("Platform Share", "target" to target)
    @JvmStatic fun proOpened() = event("Pro Opened")
    @JvmStatic fun shareFromAction(action: Any?, track: Any?) = event("Share", "action" to action, "track" to track)
    @JvmStatic fun smsShare(track: Any?, count: Int) = event("SMS Share", "track" to track, "count" to count)
    @JvmStatic fun trackLiked(track: Any?) = event("Track Liked", "track" to track)
    @JvmStatic fun trackUnliked(track: Any?) = event("Track Unliked", "track" to track)
}
