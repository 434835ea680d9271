/*
 * Pairs a contact with its invite flag; a duplicate has the same id but is not equal.
 */
package unnamed

import com.syvinix.soundsapp.data.user.SoundsContact

data class ContactInvite(
        var contact: SoundsContact,
        var isInvited: Boolean
) {
    fun isDuplicateOf(other: SoundsContact): Boolean =
            contact.id == other.id && contact != other
}
