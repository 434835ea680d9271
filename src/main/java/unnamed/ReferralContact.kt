package unnamed

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.data.user.SoundsContact

class ReferralContact(
        @SerializedName("referee")
        var contact: SoundsContact
) {

    /**
     * Equality depends only on the contact, matching hashCode below, so two referrals for the same
     * contact count as one in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ReferralContact) {
            if (contact == other.contact) {
                return true
            }
        }
        return false
    }

    // Gson may leave the field unset, so guard against null despite the declared type
    override fun hashCode(): Int = (contact as SoundsContact?)?.hashCode() ?: 0

    override fun toString(): String = "ReferralContact(contact=$contact)"
}
