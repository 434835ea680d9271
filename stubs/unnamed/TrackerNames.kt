// Stand-in names for the analytics SDKs as the decompiled trackers call them: pj is Google Analytics' tracker, ph its event hit builder. They keep values and send nothing.
package unnamed

typealias pj = com.google.android.gms.analytics.Tracker

/** An event hit: category, action and optional label, built into the map a tracker sends. */
class ph private constructor(private val category: String?, private val action: String?) {
    private var label: String? = null

    fun c(label: String?): ph = apply { this.label = label }

    fun a(): Map<String, String> = listOfNotNull(
            category?.let { "&ec" to it }, action?.let { "&ea" to it }, label?.let { "&el" to it }).toMap()

    companion object {
        @JvmStatic
        fun a(category: String?, action: String?): ph = ph(category, action)
    }
}
