/*
 * Describes one analytics event built by chaining. Each with-method sets one or two fields and
 * returns the same instance, so later calls overwrite earlier ones. Category and label are only
 * set together. Both send flags start true, and people tracking starts false.
 */
package unnamed

import com.syvinix.soundsapp.common.ObjectsHelper
import org.json.JSONObject

class AnalyticsEvent(val name: String) {

    var props: JSONObject? = null
    var peopleProps: JSONObject? = null
        private set

    var category: String? = null
        private set
    var label: String? = null
        private set

    private var sendToFacebook: Boolean = true
    var sendToFirebase: Boolean = true
        private set

    var peopleEnabled: Boolean = false

    /**
     * Stores the given object itself, so later edits by the caller show in this event.
     */
    fun withProps(props: JSONObject?): AnalyticsEvent {
        this.props = props
        return this
    }

    fun withPeopleProps(peopleProps: JSONObject?): AnalyticsEvent {
        this.peopleProps = peopleProps
        return this
    }

    fun withCategoryAndLabel(category: String?, label: String?): AnalyticsEvent {
        this.category = category
        this.label = label
        return this
    }

    fun withSendToFacebook(): AnalyticsEvent {
        sendToFacebook = true
        return this
    }

    /**
     * Logs only the key count of each JSON object, or 0 when it is null, and never its values.
     */
    override fun toString(): String {
        return ObjectsHelper.ToStringer(javaClass)
                .add("name", name)
                .add("props", if (props != null) props!!.length() else 0)
                .add("peopleProps", if (peopleProps != null) peopleProps!!.length() else 0)
                .add("category", category)
                .add("label", label)
                .add("sendToFacebook", sendToFacebook)
                .add("sendToFirebase", sendToFirebase)
                .toString()
    }

}
