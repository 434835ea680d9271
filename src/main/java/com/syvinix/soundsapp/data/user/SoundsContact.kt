/*
 * A contact record that is stored as a Room row in the "contacts" table, filled by Gson from JSON,
 * and passed through Android Parcels. It extends UniversalUser, and both the Parcel constructor
 * and writeToParcel handle the superclass part first. After that they handle avatar, phones, first
 * and last name, emails, company, birthday and invitedCount in the same order. Contacts sort by
 * lowercase name. Equality and hashing cover the identity and profile fields but leave out
 * invitedCount.
 */
package com.syvinix.soundsapp.data.user

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.common.ObjectsHelper

import kotlin.jvm.Transient
import unnamed.isNotNullOrEmpty

/**
 * Sounds service sounds contact entity implementation.
 *
 */
@Entity(tableName = "contacts")
class SoundsContact : UniversalUser, Comparable<SoundsContact> {
    @SerializedName("emails")
    var emails: List<String>? = null
    override var artistId: String? = null

    /**
     * Defaults to an empty list; the five-argument constructor also turns a null argument into an
     * empty list.
     */
    @SerializedName("phones")
    var phones: List<String>? = emptyList()

    // Reading returns the first phone that passes the check, not the stored value
    @ColumnInfo(name = "first_valid_phone")
    @Transient
    var firstValidPhone: String = ""
        get() {
            // forEach is inline, so `return it` exits the getter itself: the first entry that
            // passes isNotNullOrEmpty is returned and later entries are not checked.
            phones?.forEach({
                if (it.isNotNullOrEmpty()) {
                    return it
                }
            })

            // Reached when phones is null or empty, or when no entry passes the check.
            return ""
        }

    @SerializedName("avatar")
    var avatar: Uri? = null

    @ColumnInfo(name = "invited_count")
    @Transient
    var invitedCount: Int = 0

    @SerializedName("first_name")
    var firstName: String? = null

    @SerializedName("last_name")
    var lastName: String? = null

    @SerializedName("company")
    var company: String? = null

    @SerializedName("birthday")
    var birthday: String? = null

    constructor() : super("", "", "")

    @Suppress("UNUSED")
    @Ignore
    constructor(id: Int, name: String, avatar: Uri?, phones: List<String>?, invitedCount: Int) : super() {
        this.id = id.toString()
        this.name = name
        this.profilePicture = avatar?.toString()
        this.avatar = avatar
        this.phones = phones ?: emptyList()
        this.invitedCount = invitedCount
    }

    @Ignore
    constructor(parcel: Parcel) : super(parcel) {
        avatar = parcel.readString()?.let { Uri.parse(it) }
        // readList appends into a fresh mutable list, which then replaces the phones and emails
        // fields.
        phones = ArrayList<String>().also { parcel.readList(it, String::class.java.classLoader) }
        firstName = parcel.readString()
        lastName = parcel.readString()
        emails = ArrayList<String>().also { parcel.readList(it, String::class.java.classLoader) }
        company = parcel.readString()
        birthday = parcel.readString()
        invitedCount = parcel.readInt()
    }

    /**
     * Compares sounds contact by contact name.
     */
    override fun compareTo(other: SoundsContact): Int {
        // Case is ignored by lowering both names, so "alice" sorts before "Bob" because "alice" <
        // "bob" gives a negative result.
        return name.toLowerCase().compareTo(other.name.toLowerCase())
    }

    /**
     * The superclass part is written first to match the Parcel constructor, which starts with
     * super(parcel).
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // The avatar is written as text and parsed back with Uri.parse; a missing avatar is
        // written as null and read back as null.
        dest.writeString(avatar?.toString())
        dest.writeList(phones)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeList(emails)
        dest.writeString(company)
        dest.writeString(birthday)
        dest.writeInt(invitedCount)
    }

    override fun toString(): String = ObjectsHelper.ToStringer(SoundsContact::class.java)
            .add("id", id)
            .add("name", name)
            .add("profile_picture", profilePicture)
            .add("avatar", avatar)
            .add("phones", phones)
            .add("firstName", firstName)
            .add("lastName", lastName)
            .add("emails", emails)
            .add("company", company)
            .add("birthday", birthday)
            .add("invited_count", invitedCount)
            .toString()

    /**
     * invitedCount and firstValidPhone take no part, so two contacts that differ only in
     * invitedCount are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is SoundsContact) {
            ObjectsHelper.equal(id, other.id)
                    && ObjectsHelper.equal(name, other.name)
                    && ObjectsHelper.equal(profilePicture, other.profilePicture)
                    && ObjectsHelper.equal(avatar, other.avatar)
                    && ObjectsHelper.equal(phones, other.phones)
                    && ObjectsHelper.equal(firstName, other.firstName)
                    && ObjectsHelper.equal(lastName, other.lastName)
                    && ObjectsHelper.equal(emails, other.emails)
                    && ObjectsHelper.equal(company, other.company)
                    && ObjectsHelper.equal(birthday, other.birthday)
        } else {
            false
        }
    }

    /**
     * This hashes the same fields that equals compares, so equal contacts always get equal hashes.
     */
    override fun hashCode(): Int = ObjectsHelper.hash(id, name, profilePicture, avatar, phones, firstName, lastName, emails, company, birthday)

    /**
     * A missing part becomes an empty string and the outer space is trimmed: first "Ann" with a
     * null last name gives "Ann ", which trims to "Ann". Both null give "".
     */
    val fullName: String
        get() = "${firstName ?: ""} ${lastName ?: ""}".trim()

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SoundsContact> {
            override fun createFromParcel(parcel: Parcel) = SoundsContact(parcel)

            override fun newArray(size: Int) = arrayOfNulls<SoundsContact>(size)
        }
    }

}
