/*
 * Copies the contact of each referral contact into a new list in input order; an empty input
 * yields an empty list.
 */
package unnamed

import com.syvinix.soundsapp.data.user.SoundsContact
import rx.functions.Func1

internal object ContactListMapper: Func1<List<ReferralContact>, List<SoundsContact>> {

    override fun call(list: List<ReferralContact>): List<SoundsContact> {
        val contacts: MutableList<SoundsContact> = mutableListOf()
        list.forEach { it -> contacts.add(it.contact)  }
        return contacts
    }

}
