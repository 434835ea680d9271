/*
 * Model for a playlist that extends the base collection info with its tracks, owner, like count
 * and display extras, read from JSON by Gson through the @SerializedName keys. It is also a
 * Parcelable: the parent's fields go first, then this class's fields in one fixed order. The
 * Parcel constructor must read in exactly the order writeToParcel writes, or every later field is
 * misread. The copy constructor shares the source's tracks and URL lists rather than copying them.
 */
package com.syvinix.soundsapp.data.sounds.keep

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.user.SoundsUser

/**
 * A playlist with its tracks, owner and like info. @see [SoundsPlaylistInfo]
 */
open class SoundsPlaylist : SoundsPlaylistInfo {

    @SerializedName("tracks")
    var tracks: java.util.ArrayList<SoundsTrack>

    @SerializedName("owner")
    var owner: SoundsUser? = null

    @SerializedName("like_count")
    var likes: Long

    @SerializedName("is_liked")
    var isLiked: Boolean

    @SerializedName("last_track_artworks")
    var lastTrackArtworks: List<String>? = null

    @SerializedName("is_owner")
    var isOwner : Boolean = false

    @SerializedName("unseen_track_count")
    var unseenTrackCount: Int = 0

    @SerializedName("last_likers_profile_pictures_urls")
    var lastLikersProfilePicturesUrls: List<String>? = null

    @SerializedName("current_track") var currentTrack: SoundsTrack? = null

    /**
     * With no primary constructor, this block runs in every secondary constructor right after the
     * super call, so likes, tracks and isLiked always start at zero, empty and false before a
     * constructor body overrides them.
     */
    init {
        likes = 0
        tracks = java.util.ArrayList()
        isLiked = false
    }

    /**
     * Builds an unnamed playlist of type "playlist" with id 0 from a plain track list; for 3
     * tracks, trackCount is 3 and tracks holds those 3.
     */
    constructor(tracks: List<SoundsTrack>) : super(0, "", tracks.size, SoundsPlaylistInfo.Type.PLAYLIST) {
        this.tracks.addAll(tracks)
    }

    constructor(soundsPlaylist: SoundsPlaylist) : super(soundsPlaylist) {
        this.owner = soundsPlaylist.owner
        this.likes = soundsPlaylist.likes
        this.isLiked = soundsPlaylist.isLiked
        // The same list instance is assigned here, so adding or removing a track through either
        // playlist shows up in both.
        this.tracks = soundsPlaylist.tracks
        this.lastTrackArtworks = soundsPlaylist.lastTrackArtworks
        this.isOwner = soundsPlaylist.isOwner
        this.unseenTrackCount = soundsPlaylist.unseenTrackCount
        this.lastLikersProfilePicturesUrls = soundsPlaylist.lastLikersProfilePicturesUrls
        this.currentTrack = soundsPlaylist.currentTrack
    }

    constructor(`in`: Parcel) : super(`in`) {
        this.owner = `in`.readParcelable(SoundsUser::class.java.classLoader);
        this.likes = `in`.readLong()
        // A boolean travels as one byte: writeToParcel writes 1 or 0, and any non-zero byte reads
        // back as true.
        this.isLiked = `in`.readByte() != 0.toByte()
        // A fresh list is built before readList fills it, since readList appends into the list it
        // is given.
        this.tracks = java.util.ArrayList()
        `in`.readList(tracks, SoundsTrack::class.java.classLoader)
        this.lastTrackArtworks = java.util.ArrayList()
        `in`.readList(lastTrackArtworks, String::class.java.classLoader)
        this.isOwner = `in`.readByte() != 0.toByte()
        this.unseenTrackCount = `in`.readInt()
        this.lastLikersProfilePicturesUrls = java.util.ArrayList<String>()
        `in`.readList(lastLikersProfilePicturesUrls, String::class.java.classLoader)
        this.currentTrack = `in`.readParcelable(SoundsTrack::class.java.classLoader)
    }

    /**
     * Only the parent's fields are copied; the tracks, likes and flags keep the defaults set by
     * the init block.
     */
    constructor(soundsPlaylistInfo: SoundsPlaylistInfo) : super(soundsPlaylistInfo)


    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parent's fields are written first, matching the super(`in`) call that reads them
        // before this class's fields.
        super.writeToParcel(dest, flags)
        dest.writeParcelable(this.owner, flags)
        dest.writeLong(this.likes)
        dest.writeByte((if (isLiked) 1 else 0).toByte())
        dest.writeList(this.tracks)
        dest.writeList(this.lastTrackArtworks)
        dest.writeByte((if (isOwner) 1 else 0).toByte())
        dest.writeInt(unseenTrackCount)
        dest.writeList(lastLikersProfilePicturesUrls)
        dest.writeParcelable(currentTrack, flags)
    }

    /**
     * Formats the string resource with this playlist's id; returns null when context is null.
     */
    fun getDeeplink(context: Context?): String? = context?.getString(R.string.sounds_playlist_text, id)

    companion object {

        // @JvmField exposes CREATOR as a static field, which is where Android looks when it
        // unparcels this type, so this subclass is recreated instead of its parent.
        @JvmField
        val CREATOR: Parcelable.Creator<SoundsPlaylist> = object : Parcelable.Creator<SoundsPlaylist> {
            override fun createFromParcel(`in`: Parcel): SoundsPlaylist = SoundsPlaylist(`in`)

            override fun newArray(size: Int): Array<SoundsPlaylist?> = arrayOfNulls(size)
        }
    }
}
