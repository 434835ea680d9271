package com.syvinix.soundsapp.data.contact

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.database.DataSnapshot

/**
 * Defines a CLASS for Custom Invite Contact for User profile
 **/

class SyncInviteContactFirebase : Parcelable, IContactFirebase {

    private var phoneNumber = ""
    constructor(parcel: Parcel) {
        // Must read the single string written by writeToParcel, in the same position.
        phoneNumber = parcel.readString()
    }

    constructor(dataSnapshot: DataSnapshot) {
        // A missing phone_number child becomes the text "null" because of toString(), not an empty
        // string.
        this.phoneNumber = dataSnapshot.child("phone_number").value.toString()
    }

    /*
    *  PARCEL implementation
    * */

    /**
     * Writes the data of this object in the given [Parcel].
     *
     * @param dest The parcel to write into
     * @param flags Optional flags for this write
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(phoneNumber)
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return Always 0
     */
    override fun describeContents() = 0

    companion object {
        /**
         * The Creator instance used to instantiate new instances of this class.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SyncInviteContactFirebase> {
            override fun createFromParcel(parcel: Parcel) = SyncInviteContactFirebase(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SyncInviteContactFirebase>(size)
        }
    }


}
