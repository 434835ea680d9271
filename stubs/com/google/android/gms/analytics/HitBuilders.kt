// Stand-in for Google Analytics' HitBuilders: its event hit builder, which keeps the values and sends nothing.
package com.google.android.gms.analytics

class HitBuilders {

    /** An event hit: category, action and optional label, built into the map a tracker sends. */
    class EventBuilder(private val category: String?, private val action: String?) {
        private var label: String? = null

        fun setLabel(label: String?): EventBuilder = apply { this.label = label }

        /**
         * The map here has no &t entry, unlike Google Analytics, whose EventBuilder sets &t to
         * event.
         */
        fun build(): Map<String, String> = listOfNotNull(
                category?.let { "&ec" to it }, action?.let { "&ea" to it }, label?.let { "&el" to it }).toMap()
    }
}
