/*
 * Models a user as received from the API through Gson field names, adds display helpers, and moves
 * the same data between Android components as a Parcelable. Three paths fill the fields: Gson by
 * @SerializedName, the copy constructor, and the Parcel constructor. The Parcel constructor must
 * read values in exactly the order writeToParcel writes them, after the superclass has handled its
 * own part. Dates travel through the parcel as strings in DateFormatter's ISO 8601 pattern. Name,
 * badge and picture getters derive their values from several fields with fixed fallbacks, while
 * equals and hashCode consider only identity and badge fields.
 */
package com.syvinix.soundsapp.data.user

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.ObjectsHelper
import com.syvinix.soundsapp.data.sounds.keep.SoundsActivity
import com.syvinix.soundsapp.data.sounds.keep.SoundsCompatibility
import com.syvinix.soundsapp.data.sounds.keep.SoundsFollowInfo
import com.syvinix.soundsapp.data.sounds.keep.SoundsStatus
import com.syvinix.soundsapp.domain.sounds.SoundsModule
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.ApiConstants
import unnamed.DateFormatter
import unnamed.NamedEmoji
import unnamed.FacebookAuth
import unnamed.Relationship
import unnamed.SystemUtils
import unnamed.WeakDrawableImageSpan

/**
 * Sounds specific [UniversalUser] model with
 * Android specific elements.
 *
 * @see UniversalUser
 */
open class SoundsUser : UniversalUser, ObjectsHelper.ToStringeable {

    // Instance Members

    @SerializedName("username")
    val username: String?

    @SerializedName("display_name")
    val displayName: String

    @SerializedName("facebook_id")
    val facebookId: String?

    @SerializedName("email")
    var email: String?

    @SerializedName("bio")
    var bio: String? = ""

    // region Badge

    @SerializedName("pro")
    val pro: Boolean

    @SerializedName("vip")
    val vip: Boolean

    @SerializedName("bot_opt_out")
    val botOptOut: Boolean

    @SerializedName("featured")
    val featured: Boolean // Note: tells us weather the artist or profile is featured

    // endregion

    @SerializedName("unread_notifications")
    var unreadNotifications: Int = 0

    @SerializedName("profile_view_count")
    var profileViewCount: Int = 0

    @SerializedName("playlist_like_count")
    var playlistLikeCount: Int = 0

    /**
     * Kept as the raw server string and exposed only through getRelationshipType, so an unknown
     * value becomes a Relationship there instead of failing when parsed.
     */
    @SerializedName("relationship")
    private var relationship: String?

    @SerializedName("follower_count")
    var followerCount: Int = 0

    @SerializedName("following_count")
    var followingCount: Int = 0

    @SerializedName("media_count")
    var mediaCount: Int = 0

    @SerializedName("is_following")
    var following: Boolean = false

    @SerializedName("city")
    var city: String?

    @SerializedName("country_code")
    var countryCode: String?

    @SerializedName("playlist_count")
    var playlistCount: Int = 0

    // Relational Properties

    @SerializedName("is_followed")
    var followed: Boolean = false

    @SerializedName("last_status")
    var lastStatus: SoundsStatus? = null

    @SerializedName("last_status_emoji")
    var lastStatusEmoji: String? = null

    @SerializedName("last_activity")
    var lastActivity: SoundsActivity? = null

    @SerializedName("is_blocked")
    var blocked: Boolean = false

    @SerializedName("can_message_user")
    var canMessageUser: Boolean = false

    @SerializedName("compatibility")
    var compatibility: SoundsCompatibility? = SoundsCompatibility()

    @SerializedName("follow_info")
    var followInfo: SoundsFollowInfo? = SoundsFollowInfo()

    /**
     * Unlike compatibility and followInfo this stays non-null, because the Parcel constructor
     * substitutes a fresh SoundsPermalinks when none was read.
     */
    @SerializedName("permalinks")
    var permalinks: SoundsPermalinks = SoundsPermalinks()

    @SerializedName("created_at")
    var createdAt: Date?

    @SerializedName("is_current_user")
    var isCurrentUser: Boolean = false

    @SerializedName("pro_expires_at")
    var proExpiresAt: Date?

    @SerializedName("artist_id")
    override var artistId: String? = null

    // region Life-Cycle

    protected constructor(parcel: Parcel) : super(parcel) {
        // Reads follow the same order and types as writeToParcel; moving, adding or removing one
        // line here without the matching write shifts every later value and corrupts the object.
        username = parcel.readString()
        displayName = parcel.readString()
        facebookId = parcel.readString()
        email = parcel.readString()
        bio = parcel.readString()
        // Booleans are stored as one byte each, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        pro = parcel.readByte().toInt() != 0
        vip = parcel.readByte().toInt() != 0
        botOptOut = parcel.readByte().toInt() != 0
        featured = parcel.readByte().toInt() != 0
        unreadNotifications = parcel.readInt()
        profileViewCount = parcel.readInt()
        playlistLikeCount = parcel.readInt()
        relationship = parcel.readString()
        followerCount = parcel.readInt()
        followingCount = parcel.readInt()
        mediaCount = parcel.readInt()
        city = parcel.readString()
        countryCode = parcel.readString()
        playlistCount = parcel.readInt()

        followed = parcel.readByte().toInt() != 0
        lastStatus = parcel.readParcelable(SoundsStatus::class.java.classLoader)
        lastStatusEmoji = parcel.readString()
        lastActivity = parcel.readParcelable(SoundsActivity::class.java.classLoader)
        blocked = parcel.readByte().toInt() != 0
        canMessageUser = parcel.readByte().toInt() != 0
        compatibility = parcel.readParcelable(SoundsCompatibility::class.java.classLoader)
        followInfo = parcel.readParcelable(SoundsFollowInfo::class.java.classLoader)
        permalinks = parcel.readParcelable(SoundsPermalinks::class.java.classLoader) ?: SoundsPermalinks()
        // Both dates go through readDate, which never returns null, so a user written with no
        // creation date comes back carrying the current time.
        createdAt = readDate(parcel)
        isCurrentUser = parcel.readByte().toInt() != 0
        proExpiresAt = readDate(parcel)
        artistId = parcel.readString()
    }

    /**
     * Copies field by field; nested objects such as lastStatus, compatibility and permalinks are
     * shared references, not cloned, so changing them inside one user changes them in both.
     */
    constructor(user: SoundsUser) : super(user) {
        username = user.username
        displayName = user.displayName
        facebookId = user.facebookId
        email = user.email
        bio = user.bio
        pro = user.pro
        vip = user.vip
        botOptOut = user.botOptOut
        featured = user.featured
        unreadNotifications = user.unreadNotifications
        profileViewCount = user.profileViewCount
        playlistLikeCount = user.playlistLikeCount
        relationship = user.relationship
        followerCount = user.followerCount
        followingCount = user.followingCount
        mediaCount = user.mediaCount
        city = user.city
        countryCode = user.countryCode
        playlistCount = user.playlistCount
        followed = user.followed
        lastStatus = user.lastStatus
        lastStatusEmoji = user.lastStatusEmoji
        lastActivity = user.lastActivity
        blocked = user.blocked
        canMessageUser = user.canMessageUser
        compatibility = user.compatibility
        followInfo = user.followInfo
        permalinks = user.permalinks
        createdAt = user.createdAt
        isCurrentUser = user.isCurrentUser
        proExpiresAt = user.proExpiresAt
        artistId = user.artistId
    }

    // endregion


    // Falls back to the current time when the stored value cannot be parsed
    private fun readDate(parcel: Parcel): Date? {
        // Needs the same pattern and Locale.US as writeToParcel for the round trip to parse.
        try {
            val format = SimpleDateFormat(DateFormatter.getIso8601Pattern(), Locale.US)
            return format.parse(parcel.readString())
        } catch (ex: Exception) {
            // Catches every exception, including a null string from readString and the empty
            // string written for a missing date.
            return Calendar.getInstance().time
        }
    }

    // region User


    /**
     * {@inheritDoc}
     * <p>
     * If no profile picture is maintained the profile picture from
     * facebook will be used as fallback if a connection was established.
     */
    override var profilePicture: String?
        get() = if (!TextUtils.isEmpty(super.profilePicture)) {
        // Order of preference: a picture set on the superclass, then a Facebook picture URL built
        // from facebookId, then null.
        super.profilePicture
    } else if (!TextUtils.isEmpty(facebookId)) {
        String.format(Locale.US, FacebookAuth.PICTURE_URL_FORMAT, facebookId, 0)
    } else {
        null
    }
        set(url) {
        // The setter only stores into the superclass, so a non-empty value set here wins over the
        // Facebook fallback on the next read, while null or empty brings the fallback back.
        super.profilePicture = url
    }

    /**
     * {@inheritDoc}
     * <p>
     * The display name as well as a fallback to the username will be prioritized.
     *
     * @see displayName, username
     */
    override var name: String
        get() = when {
        // TextUtils.isEmpty treats null and empty alike, so a blank display name falls back to
        // username, and the result is never null: with neither set it is the empty string.
        !TextUtils.isEmpty(displayName) -> displayName
        !TextUtils.isEmpty(username) -> username!!
        else -> ""
    }

        set(value) {
        super.name = value
    }

    fun getResolvedName(): String {
        return name
    }

    /**
     * Appends a badge image after the name only when a context is available to load the drawable
     * and the user has one of the four badge flags.
     */
    override fun getDisplayName(context: Context?): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append(name)

        if (context != null && (vip || pro || featured || isArtist)) {
            // Two spaces are appended and the span covers only the last one, so the image replaces
            // it and the first space stays as a gap; for the name Ana the text is 5 characters
            // long and the span covers index 4 to 5.
            builder.append("  ")
            val span = WeakDrawableImageSpan(context, getBadgeResource())
            builder.setSpan(span, builder.length - 1, builder.length, 0)
        }

        return builder
    }

    /**
     * Picks one badge by priority: vip or featured first, then artist, then pro, with 0 meaning no
     * badge. The flag check in getDisplayName matches these cases, so it never creates a span with
     * resource 0.
     */
    override fun getBadgeResource(): Int {
        if (vip || featured) {
            return R.drawable.ic_badge_vip
        }
        if (isArtist) {
            return R.drawable.ic_badge_artist
        }
        if (pro) {
            return R.drawable.ic_badge_pro
        }
        return 0
    }

    /**
     * Make a nice string like 'Barcelona, United Kingdom &#127468;&#127463'.
     *
     * @param context the context used to resolve the location string.
     */
    fun formatLocation(context: Context?): String? {
        // Both city and country code are required; if either is missing, or context is null, no
        // partial location is produced and the result is null.
        if (context != null && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(countryCode)) {
            val country = SystemUtils.getCountryName(countryCode!!)

            return context.getString(
                R.string.location_template, city, country,
                NamedEmoji.flagFromCountryCode(countryCode!!))
        }
        return null
    }

    fun getRelationshipType(): Relationship {
        // Any relationship string that fromValue cannot map is treated as FORBIDDEN, which closes
        // every messaging path in SoundsProfile.
        return Relationship.fromValue(relationship) ?: Relationship.FORBIDDEN
    }

    fun getCurrentActivity(): SoundsActivity? {
        // Prefers the latest status, converted to an activity, when it is valid, then the last
        // activity if valid, and null when neither is.
        return lastStatus?.takeIf { it.isValid }?.toSoundsActivity()
                ?: lastActivity?.takeIf { it.isValid() }
    }

    // endregion

    // region Object Overrides

    override fun toString(): String = toStringer().toString()

    /**
     * Stringify fixed properties.
     */
    override fun toStringer(): ObjectsHelper.ToStringer = ObjectsHelper.ToStringer(javaClass)
            .add("id", id)
            .add("name", name)
            .add("username", username)
            .add("email", email)
            .add("displayName", displayName)
            .add("facebookId", facebookId)
            .add("pro", pro)
            .add("vip", vip)
            .add("botOptOut", botOptOut)
            .add("featured", featured)

    /**
     * Covers identity, names, bio and badge flags only; counters, relationship and relational
     * state are ignored, so two snapshots of one user with different follower counts are equal.
     * Any SoundsUser subclass can match, so a SoundsProfile can equal a plain SoundsUser.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is SoundsUser) {
            return false
        }

        return (ObjectsHelper.areEqual(id, other.id)
                && ObjectsHelper.areEqual(name, other.name)
                && ObjectsHelper.areEqual(username, other.username)
                && ObjectsHelper.areEqual(displayName, other.displayName)
                && ObjectsHelper.areEqual(facebookId, other.facebookId)
                && ObjectsHelper.areEqual(bio, other.bio)
                && ObjectsHelper.areEqual(pro, other.pro)
                && ObjectsHelper.areEqual(vip, other.vip)
                && ObjectsHelper.areEqual(botOptOut, other.botOptOut)
                && ObjectsHelper.areEqual(featured, other.featured))
    }

    /**
     * Hashes a subset of the fields equals compares, leaving out username and displayName, so
     * equal objects still get equal hashes.
     */
    override fun hashCode(): Int = ObjectsHelper.hash(id, facebookId, name, bio, pro, vip, botOptOut, featured)

    // endregion

    // region Parcelable

    override fun describeContents(): Int = 0

    /**
     * Parent data is written first because the Parcel constructor lets super(parcel) read before
     * this class does.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeString(username)
        dest.writeString(displayName)
        dest.writeString(facebookId)
        dest.writeString(email)
        dest.writeString(bio)
        dest.writeByte((if (pro) 1 else 0).toByte())
        dest.writeByte((if (vip) 1 else 0).toByte())
        dest.writeByte((if (botOptOut) 1 else 0).toByte())
        dest.writeByte((if (featured) 1 else 0).toByte())
        dest.writeInt(unreadNotifications)
        dest.writeInt(profileViewCount)
        dest.writeInt(playlistLikeCount)
        dest.writeString(relationship)
        dest.writeInt(followerCount)
        dest.writeInt(followingCount)
        dest.writeInt(mediaCount)
        dest.writeString(city)
        dest.writeString(countryCode)
        dest.writeInt(playlistCount)

        dest.writeByte((if (followed) 1 else 0).toByte())
        dest.writeParcelable(lastStatus, flags)
        dest.writeString(lastStatusEmoji)
        dest.writeParcelable(lastActivity, flags)
        dest.writeByte((if (blocked) 1 else 0).toByte())
        dest.writeByte((if (canMessageUser) 1 else 0).toByte())
        dest.writeParcelable(compatibility, flags)
        dest.writeParcelable(followInfo, flags)
        dest.writeParcelable(permalinks, flags)
        // Dates are written with Locale.US in the shared pattern, and a null date is written as an
        // empty string, which readDate cannot parse.
        val date = createdAt
        val iso8601 = SimpleDateFormat(DateFormatter.getIso8601Pattern(), Locale.US)
        dest.writeString(date?.let { iso8601.format(it) } ?: "")
        dest.writeByte(if (isCurrentUser) 1 else 0)
        dest.writeString(proExpiresAt?.let { iso8601.format(it) } ?: "")

        dest.writeString(artistId)
    }

    companion object {

        // Class Members

        @JvmField
        val CREATOR: Parcelable.Creator<SoundsUser> = object : Parcelable.Creator<SoundsUser> {
            // @JvmField exposes CREATOR as a static field, where Android's Parcelable lookup finds
            // it.
            override fun createFromParcel(source: Parcel): SoundsUser = SoundsUser(source)

            override fun newArray(size: Int): Array<SoundsUser?> = arrayOfNulls(size)
        }

        /**
         * Returns a profile picture url for a given user id.
         */
        fun getProfilePictureUrl(userId: String): String {
            // Concatenates the CUSTOMERS service base URL with users/id/, the id and
            // /profile_picture, so for id 42 the result ends in users/id/42/profile_picture. No
            // separator is added before users, so any slash between them must come from the base
            // URL.
            return StringBuilder()
                    .append(ApiConstants.buildServiceUrl(SoundsModule.SoundsServiceAPIType.CUSTOMERS))
                    .append("users/id/")
                    .append(userId)
                    .append("/profile_picture")
                    .toString()
        }
    }

    // endregion
}
