package com.syvinix.soundsapp.data.user

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.PrimaryKey
import android.content.Context
import android.os.Parcel
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.R
import unnamed.WeakDrawableImageSpan

/**
 * Common data holding information for all users.
 *
 * @see [UniversalMessengerUser]
 */
abstract class UniversalUser : IUniversalUser {
    @SerializedName("id")
    @ColumnInfo(name = "universal_user_id")
    @PrimaryKey
    open var id: String = ""

    @SerializedName("name")
    open var name: String = ""

    @SerializedName("profile_picture_url")
    @ColumnInfo(name = "profile_picture_url")
    open var profilePicture: String? = ""

    /**
     * The (optional) artist id of this user, if it is an artist.
     */
    abstract var artistId: String?

    open val intId get() = id.toInt()

    /**
     * @return true if this user is an artist
     */
    val isArtist
        get() =!artistId.isNullOrBlank()

    /**
     * Zero means no badge.
     */
    open fun getBadgeResource(): Int = if (isArtist) R.drawable.ic_verified else 0

    protected constructor() : super()

    /**
     * A null user leaves the defaults: empty id and name, empty profile picture.
     */
    protected constructor(user: UniversalUser?) {
        if (user != null) {
            id = user.id
            name = user.name
            profilePicture = user.profilePicture
            artistId = user.artistId
        }
    }

    protected constructor(id: String, name: String, profilePicture: String?) {
        this.id = id
        this.name = name
        this.profilePicture = profilePicture
        // Assigns artistId to itself, so a subclass's initial value stays in place.
        this.artistId = artistId
    }

    override fun describeContents(): Int = 0

    /**
     * Field order here must match the parcel constructor below.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeString(profilePicture)
        writeString(artistId)
    }

    protected constructor(parcel: Parcel) {
        id = parcel.readString()
        name = parcel.readString()
        profilePicture = parcel.readString()
        artistId = parcel.readString()
    }

    /**
     * Checks if id equal id of our bot
     *
     * @return bool value
     */
    fun isBot(): Boolean = !TextUtils.isEmpty(id) && id == "1"

    /**
     * Gets display name. If user is an artist it will add a badge image.
     *
     * @param context Context
     * @return Display name.
     */
    open fun getDisplayName(context: Context?): SpannableStringBuilder {
        val nameBuilder = SpannableStringBuilder().apply {
            append(name)

            // Without a context or artist id, only the plain name is returned.
            if (context != null && isArtist) {
                append("  ")
                // The badge span covers the last of the two appended spaces, so one space
                // separates name and badge.
                setSpan(WeakDrawableImageSpan(context, getBadgeResource()), length - 1, length, 0)
            }
        }
        return nameBuilder
    }
}
