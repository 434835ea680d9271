/*
 * A messenger-side view of a user that adds a rank and four flags (friend, blocked, muted, me) to
 * UniversalUser and can pass through a Parcel. The profile picture is never taken from stored data
 * on read. Instead it is always built from the user id through the CUSTOMERS service URL. Identity
 * depends on id alone, so equals and hashCode ignore the name, the rank and the flags.
 */
package com.syvinix.soundsapp.data.user

import android.os.Parcel
import android.os.Parcelable

import com.syvinix.soundsapp.common.ObjectsHelper
import com.syvinix.soundsapp.domain.sounds.SoundsModule

import kotlin.jvm.JvmField
import unnamed.AppConfig

/**
 * Sounds messenger user description.
 *
 */
class SoundsMessengerUser : UniversalUser, Parcelable {

    override var artistId: String? = null

    private var profilePictureValue: String? = ""

    /**
     * Derived on every read from id: for id "42" the result is the CUSTOMERS service URL followed
     * by "users/id/42/profile_picture".
     */
    override var profilePicture: String?
        get() = buildProfilePictureUrl(id)
        set(value) {
            profilePictureValue = value
        }

    var rank: Int = 0

    var isFriend: Boolean = false

    var isBlocked: Boolean = false

    var isMuted: Boolean = false

    var isMe: Boolean = false

    var isLoaded: Boolean = false


    constructor() : super()

    /**
     * isLoaded starts false. The id, name, picture and flags are copied only when the source is a
     * SoundsUser; for any other type, only what super(user) sets is kept.
     */
    constructor(user: UniversalUser) : super(user) {

        isLoaded = false

        if (user is SoundsUser) {
            id = user.id
            name = user.name
            profilePicture = user.profilePicture

            isFriend = user.followed
            isBlocked = user.following
            isMuted = user.blocked
            isMe = user.canMessageUser
        }

    }

    /**
     * After the superclass part, the rank is read, then one byte for each flag in the order
     * friend, blocked, muted, me. A zero byte means false and any other value means true.
     */
    constructor(parcel: Parcel) : super(parcel) {
        rank = parcel.readInt()
        isFriend = parcel.readByte() != 0.toByte()
        isBlocked = parcel.readByte() != 0.toByte()
        isMuted = parcel.readByte() != 0.toByte()
        isMe = parcel.readByte() != 0.toByte()
    }

    override fun toString(): String = ObjectsHelper.ToStringer(javaClass)
            .add("id", id)
            .add("name", name)
            .add("profilePicture", profilePicture)
            .toString()

    /**
     * Only id is compared, so two instances with the same id but different flags or rank are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other != null && other is SoundsMessengerUser) {
            ObjectsHelper.equal(id, other.id)
        } else {
            false
        }
    }

    /**
     * This hashes id alone, so it stays consistent with equals.
     */
    override fun hashCode(): Int = ObjectsHelper.hash(id)

    /**
     * profilePicture here goes through the getter, so the URL built from id is written, not the
     * value passed to the setter.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(profilePicture)
        dest.writeInt(rank)
        dest.writeByte((if (isFriend) 1 else 0).toByte())
        dest.writeByte((if (isBlocked) 1 else 0).toByte())
        dest.writeByte((if (isMuted) 1 else 0).toByte())
        dest.writeByte((if (isMe) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * The path is appended to whatever AppConfig returns for the CUSTOMERS API type, without
         * any separator added here.
         */
        fun buildProfilePictureUrl(userId: String) =
                AppConfig.buildServiceUrl(SoundsModule.SoundsServiceAPIType.CUSTOMERS)
                        .plus("users/id/${userId}/profile_picture")

        @JvmField
        val CREATOR = object : Parcelable.Creator<SoundsMessengerUser> {
            override fun createFromParcel(parcel: Parcel) = SoundsMessengerUser(parcel)

            override fun newArray(size: Int) = arrayOfNulls<SoundsMessengerUser>(size)
        }
    }

}
