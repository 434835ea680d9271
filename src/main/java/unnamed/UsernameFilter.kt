/*
 * Input filter that admits only letters and digits, dropping every other character from each typed
 * or pasted chunk.
 */
package unnamed

import android.text.InputFilter
import android.text.Spanned

class UsernameFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        if (source != null) {
            val builder = StringBuilder()
            for (i in start until end) {
                val c = source[i]
                if (Character.isLetterOrDigit(c)) {
                    builder.append(c)
                }
            }
            // Equal length means nothing was dropped. Typing "ab1" keeps all three characters.
            // Typing "a b" builds "ab", two of three, so that replacement is returned without any
            // spans from the source.
            if (builder.length == end - start) {
                // null keeps the typed text as it is
                return null
            } else {
                return builder.toString()
            }
        }
        return null
    }
}
