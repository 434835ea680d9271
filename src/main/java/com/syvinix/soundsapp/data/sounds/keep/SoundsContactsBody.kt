/*
 * Pairs a location with a list of contacts for Gson, which names the list field contacts.
 */
package com.syvinix.soundsapp.data.sounds.keep

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.common.ObjectsHelper
import com.syvinix.soundsapp.data.user.SoundsContact

class SoundsContactsBody(@field:SerializedName("location") val location: String, val contacts: List<SoundsContact>) {

    override fun equals(o: Any?): Boolean {
        if (o is SoundsContactsBody) {

            return ObjectsHelper.equal(location, o.location) &&
                    ObjectsHelper.equal(contacts, o.contacts)
        }
        return false
    }

    /**
     * Combines both fields with the usual 31 multiplier so that bodies equal under equals hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = location.hashCode()
        result = 31 * result + contacts.hashCode()
        return result
    }
}
