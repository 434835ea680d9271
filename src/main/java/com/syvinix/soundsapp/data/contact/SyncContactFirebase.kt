package com.syvinix.soundsapp.data.contact

import android.os.Parcel
import android.os.Parcelable
import com.syvinix.soundsapp.data.user.UniversalUser
import com.google.firebase.database.DataSnapshot

/**
 * Defines a CLASS for Custom Contact for User profile
 **/

class SyncContactFirebase : UniversalUser, Parcelable, IContactFirebase {

    override var artistId: String? = null

    /**
     * Reads only id, name and profile picture from the snapshot; artistId is never set here and
     * stays null.
     */
    constructor(dataSnapshot: DataSnapshot) {

        // toString() on a missing child value yields the text "null" rather than a null id.
        this.id = dataSnapshot.child("id").value.toString()

        if (dataSnapshot.hasChild("name")) {
            this.name = dataSnapshot.child("name").value as String
        }

        if(dataSnapshot.hasChild("profile_picture_url")) {
            this.profilePicture = dataSnapshot.child("profile_picture_url").value as String
        }
    }

    /*
    *  PARCEL implementation
    * */

    /**
     * Creates a [SyncContactFirebase] instance from a [Parcel].
     *
     * @param parcel The parcel to retrieve data from
     */
    constructor(parcel: Parcel) {
        // Reads must follow the exact order writeToParcel writes them: id, name, then profile
        // picture.
        id = parcel.readString()
        name = parcel.readString()
        profilePicture = parcel.readString()
    }

    /**
     * Writes the data of this object in the given [Parcel].
     *
     * @param dest The parcel to write into
     * @param flags Optional flags for this write
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order here defines the parcel layout; reordering without changing the parcel constructor
        // swaps fields. artistId is not written, so it is lost across a parcel round trip.
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(profilePicture)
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
        val CREATOR = object : Parcelable.Creator<SyncContactFirebase> {
            override fun createFromParcel(parcel: Parcel) = SyncContactFirebase(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SyncContactFirebase>(size)
        }
    }

}
