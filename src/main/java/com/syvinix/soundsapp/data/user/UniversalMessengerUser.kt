/*
 * Adapts a messenger user into the common user model by copying its numeric id as text, its name
 * and its picture URL into the base fields. Parceling writes only the wrapped user. Reading a
 * parcel rebuilds the whole object from that user through the secondary constructor.
 */
package com.syvinix.soundsapp.data.user

import android.os.Parcel
import android.os.Parcelable
import com.ralderio.messenger.data.sounds.SoundsMessengerUser

data class UniversalMessengerUser(
        private val soundsMessengerUser: SoundsMessengerUser) :
        UniversalUser(soundsMessengerUser.soundsId.toString(),
                soundsMessengerUser.name,
                soundsMessengerUser.profilePictureUrl), Parcelable {
    /**
     * This is not written to the parcel, so it comes back null after a round trip, which makes
     * isArtist false.
     */
    override var artistId: String? = null

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(soundsMessengerUser, 0)
    }

    override fun describeContents(): Int = 0

    constructor(source: Parcel) : this(
            source.readParcelable<SoundsMessengerUser>(SoundsMessengerUser::class.java.classLoader)
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UniversalMessengerUser> = object : Parcelable.Creator<UniversalMessengerUser> {
            override fun createFromParcel(source: Parcel): UniversalMessengerUser = UniversalMessengerUser(source)
            override fun newArray(size: Int): Array<UniversalMessengerUser?> = arrayOfNulls(size)
        }
    }
}
