/*
 * Holds one Instagram user profile that Gson fills from JSON keys named by the SerializedName
 * annotations, and that Android passes between components as a Parcelable. The parcel constructor
 * must read fields in exactly the order writeToParcel writes them, so any field added or moved has
 * to change in both. Equality and hashing use only pk. toMap flattens a subset of fields into keys
 * prefixed with "instagram_" and drops nulls, while toJson2 and fromJson round-trip the whole
 * object through Gson.
 */
package com.syvinix.soundsapp.data.instagram

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class InstagramUser() : Parcelable
{
    // Gson writes these backing fields by reflection, so the private setters do not block parsing.
    // It builds the object through the no-arg constructor, so any key missing from the JSON keeps
    // its declared default.
    @SerializedName("pk" ) var pk: Long = 0
        private set
    @SerializedName("full_name" ) var fullName: String? = null
        private set
    @SerializedName("username" ) var username: String? = null
        private set
    @SerializedName("biography" ) var biography: String? = null
        private set
    @SerializedName("gender" ) var gender: Int = 3
        private set

    @SerializedName("profile_pic_id" ) private var profilePicId: String? = null
    @SerializedName("profile_pic_url" ) var profilePicUrl: String? = null
        private set

    @SerializedName("has_anonymous_profile_picture" ) private var hasAnonymousProfilePicture: Boolean = false
    @SerializedName("external_url" ) var externalUrl: String? = null
        private set
    @SerializedName("follower_count" ) private var followerCount: Long = 0
    @SerializedName("following_count" ) private var followingCount: Long = 0
    @SerializedName("is_private" ) var isPrivate: Boolean = false
        private set
    @SerializedName("is_verified" ) var isVerified: Boolean = false
        private set
    @SerializedName("is_business" ) var isBusiness: Boolean = false
        private set
    @SerializedName("email" ) var email: String? = null
        private set
    @SerializedName("phone_number" ) var phoneNumber: String? = null
        private set
    @SerializedName("country_code" ) private var countryCode: Long = 0
    @SerializedName("national_number" ) private var nationalNumber: Long = 0
    @SerializedName("allow_contacts_sync" ) private var allowContactsSync: Boolean = false
    @SerializedName("can_see_organic_insights" ) private var canSeeOrganicInsights: Boolean = false
    @SerializedName("can_boost_post" ) private var canBoostPost: Boolean = false
    @SerializedName("show_insights_terms" ) private var showInsightsTerms: Boolean = false
    @SerializedName("has_placed_orders" ) private var hasPlacedOrders: Boolean = false
    @SerializedName("allowed_commenter_type" ) private var allowedCommenterType: String? = null
    @SerializedName("reel_auto_archive" ) private var reelAutoArchive: String? = null

    companion object
    {
        // Android finds the Parcelable creator as a static field named CREATOR; @JvmField exposes
        // it as a plain static field instead of a companion getter.
        @JvmField val CREATOR: Parcelable.Creator<InstagramUser> = object : Parcelable.Creator<InstagramUser>
        {
            override fun createFromParcel(source: Parcel): InstagramUser = InstagramUser(source)
            override fun newArray(size: Int): Array<InstagramUser?> = arrayOfNulls(size)
        }

        // Any exception Gson throws on malformed JSON becomes null. A null input also gives null,
        // because Gson returns null for null text, so callers must handle null in both cases.
        fun fromJson(s: String?): InstagramUser?
        {
            return try
            {
                Gson().fromJson(s, InstagramUser::class.java)
            }
            catch (ex: Exception) {
                null
            }
        }
    }

    // Booleans come in as ints, and only 1 reads as true. Reading one field out of order shifts
    // every field after it.
    constructor(parcel: Parcel) : this() {
        pk = parcel.readLong()
        fullName = parcel.readString()
        username = parcel.readString()
        biography = parcel.readString()
        gender = parcel.readInt()
        profilePicId = parcel.readString()
        profilePicUrl = parcel.readString()
        hasAnonymousProfilePicture = parcel.readInt() == 1
        externalUrl = parcel.readString()
        followerCount = parcel.readLong()
        followingCount = parcel.readLong()
        isPrivate = parcel.readInt() == 1
        isVerified = parcel.readInt() == 1
        isBusiness = parcel.readInt() == 1
        email = parcel.readString()
        phoneNumber = parcel.readString()
        countryCode = parcel.readLong()
        nationalNumber = parcel.readLong()
        allowContactsSync = parcel.readInt() == 1
        canSeeOrganicInsights = parcel.readInt() == 1
        canBoostPost = parcel.readInt() == 1
        showInsightsTerms = parcel.readInt() == 1
        hasPlacedOrders = parcel.readInt() == 1
        allowedCommenterType = parcel.readString()
        reelAutoArchive = parcel.readString()
    }

    // Falls back to username when fullName is null or empty. When that happens, username must be
    // non-null or the !! throws.
    val displayName: String get() { return if (fullName.isNullOrEmpty()) username!! else fullName!!}

    // flags is ignored. Booleans are written as 1 or 0 to match the constructor's == 1 check.
    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeLong(pk)
        dest.writeString(fullName)
        dest.writeString(username)
        dest.writeString(biography)
        dest.writeInt(gender)
        dest.writeString(profilePicId)
        dest.writeString(profilePicUrl)
        dest.writeInt(if (hasAnonymousProfilePicture) 1 else 0)
        dest.writeString(externalUrl)
        dest.writeLong(followerCount)
        dest.writeLong(followingCount)
        dest.writeInt(if (isPrivate) 1 else 0)
        dest.writeInt(if (isVerified) 1 else 0)
        dest.writeInt(if (isBusiness) 1 else 0)
        dest.writeString(email)
        dest.writeString(phoneNumber)
        dest.writeLong(countryCode)
        dest.writeLong(nationalNumber)
        dest.writeInt(if (allowContactsSync) 1 else 0)
        dest.writeInt(if (canSeeOrganicInsights) 1 else 0)
        dest.writeInt(if (canBoostPost) 1 else 0)
        dest.writeInt(if (showInsightsTerms) 1 else 0)
        dest.writeInt(if (hasPlacedOrders) 1 else 0)
        dest.writeString(allowedCommenterType)
        dest.writeString(reelAutoArchive)
    }

    // Covers only the fields up to allowContactsSync; profilePicId and the later private fields
    // are left out. A null entry is removed rather than stored, so a user with no email has no
    // "instagram_email" key.
    fun toMap(): Map<String, Any>
    {
        val result = hashMapOf(
            "instagram_pk" to pk,
            "instagram_full_name" to fullName,
            "instagram_username" to username,
            "instagram_biography" to biography,
            "instagram_gender" to gender,
            "instagram_profile_pic_url" to profilePicUrl,
            "instagram_has_anonymous_profile_picture" to hasAnonymousProfilePicture,
            "instagram_external_url" to externalUrl,
            "instagram_follower_count" to followerCount,
            "instagram_following_count" to followingCount,
            "instagram_is_private" to isPrivate,
            "instagram_is_verified" to isVerified,
            "instagram_is_business" to isBusiness,
            "instagram_email" to email,
            "instagram_phone_number" to phoneNumber,
            "instagram_country_code" to countryCode,
            "instagram_national_number" to nationalNumber,
            "instagram_allow_contacts_sync" to allowContactsSync
        ).filter { it.value != null }

        // filter keeps the value type as Any?. This cast only narrows the static type, since no
        // null values remain after filtering.
        return result.mapValues { it.value as Any }
    }

    // Two instances with the same pk are equal even if every other field differs, and hashCode
    // uses pk as well so hash-based collections agree.
    override fun equals(other: Any?): Boolean
    {
        return other is InstagramUser && other.pk == pk
    }

    override fun hashCode(): Int
    {
        return pk.hashCode()
    }

    override fun describeContents(): Int
    {
        return 0
    }

    // Lists only a readable subset of fields, one per line.
    override fun toString(): String
    {
        return  "pk: $pk" +
                "\nfullName: $fullName" +
                "\nusername: $username" +
                "\nbiography: $biography" +
                "\ngender: $gender" +
                "\nemail: $email" +
                "\nphoneNumber: $phoneNumber" +
                "\nprofilePicUrl: $profilePicUrl" +
                "\nisBusiness: $isBusiness" +
                "\nisVerified: $isVerified" +
                "\nisPrivate: $isPrivate" +
                "\n"
    }

    // Gson includes private fields and uses the SerializedName keys, so fromJson can read this
    // output back.
    fun toJson2(): String
    {
        return Gson().toJson(this)
    }

}
