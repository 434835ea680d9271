/*
 * Turns a nullable color int into an uppercase #RRGGBB string, dropping the alpha byte; null gives
 * #000000.
 */
package unnamed

object ColorFormatter {
    fun toHexColor(integer: Int?): String {
        return if (integer != null) {
            String.format("#%06X", 0xFFFFFF and integer)
        } else {
            "#000000"
        }
    }
}
