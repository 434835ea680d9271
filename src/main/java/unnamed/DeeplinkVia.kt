/*
 * Single-constant Via enum whose id is the string "deeplink".
 */
package unnamed

import com.syvinix.soundsapp.data.common.Via

enum class DeeplinkVia(override val id: String) : Via {
    DEEPLINK("deeplink")
}
