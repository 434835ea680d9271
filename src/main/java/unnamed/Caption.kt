/*
 * Wraps one caption string as a value whose text form, equality and hash code all come from that
 * string alone.
 */
package unnamed

import com.syvinix.soundsapp.common.ObjectsHelper

class Caption(val caption: String) {

    override fun toString(): String {
        return ObjectsHelper.ToStringer(this.javaClass)
                .add("caption", caption)
                .toString()
    }

    override fun equals(o: Any?): Boolean {
        if (o is Caption) {
            val test = o as Caption?
            return ObjectsHelper.equal(caption, test?.caption)
        }
        // Any object that is not a Caption, null included, is unequal.
        return false
    }

    override fun hashCode(): Int {
        return ObjectsHelper.hash(caption)
    }
}
