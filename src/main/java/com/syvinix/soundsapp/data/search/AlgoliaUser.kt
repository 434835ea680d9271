/*
 * Models a user record from search results as a UniversalUser, filling in a display name and
 * profile picture from its own fields when the inherited values are empty. It is Parcelable: the
 * parent writes its state first, then this class appends six values, and the Parcel constructor
 * must read them back in the same order.
 */
package com.syvinix.soundsapp.data.search

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.common.ObjectsHelper
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser

class AlgoliaUser : UniversalUser {

    @SerializedName("username")
    var username: String? = null
        private set

    @SerializedName("firstName")
    private var firstName: String? = null

    @SerializedName("lastName")
    private var lastName: String? = null

    @SerializedName("profilePictureUrl")
    var profilePictureUrl: String? = null
        private set

    @SerializedName("artistId")
    override var artistId: String? = null

    var isEnabled: Boolean = false
        private set

    constructor()

    /**
     * Gets profile picture url for algolia user.
     * @return profile picture url if profile picture url is not empty
     * else fallback url to get profile picture.
     */
    override var profilePicture: String?
        get() {
            // TextUtils.isEmpty treats null and "" alike, so a URL that came back from a parcel as
            // an empty string also falls through to the id-based URL from SoundsUser.
            return if (!TextUtils.isEmpty(profilePictureUrl)) {
                profilePictureUrl
            } else {
                SoundsUser.getProfilePictureUrl(id)
            }
        }
        set(url) {
            super.profilePicture = url
        }

    /**
     * Gets name for algolia user.
     * @return name if name is not empty
     * else full name String is built.
     */
    override var name: String
        get() {
            // Falls back to joining first and last name, and trim drops the gap when one is
            // missing: firstName "Ana" with lastName null gives "Ana ", returned as "Ana", and
            // both null gives an empty string.
            if (!TextUtils.isEmpty(super.name)) {
                return super.name
            }

            return "${firstName ?: ""} ${lastName ?: ""}".trim()

        }
        set(name) {
            super.name = name
        }

    constructor(`in`: Parcel) : super(`in`) {
        // Each read matches a write in writeToParcel, in the same order after super; a null string
        // written there comes back here as an empty string.
        username = `in`.readString() ?: ""
        firstName = `in`.readString() ?: ""
        lastName = `in`.readString() ?: ""
        profilePictureUrl = `in`.readString() ?: ""
        artistId = `in`.readString() ?: ""
        isEnabled = `in`.readByte().toInt() != 0
    }

    override fun toString(): String {
        return ObjectsHelper.ToStringer(javaClass)
                .add("username", username)
                .add("profilePicture", profilePictureUrl)
                .toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(username)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(profilePictureUrl)
        dest.writeString(artistId)
        dest.writeByte((if (isEnabled) 1 else 0).toByte())
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AlgoliaUser> = object : Parcelable.Creator<AlgoliaUser> {
            override fun createFromParcel(`in`: Parcel): AlgoliaUser {
                return AlgoliaUser(`in`)
            }

            override fun newArray(size: Int): Array<AlgoliaUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
