/*
 * Models a track that arrives as JSON through Gson's SerializedName keys, is built from explicit
 * values or from an IItunesTrack, and crosses Android process boundaries as a Parcelable. String
 * URLs and their parsed Uri forms live side by side. The streamURL and artist setters push derived
 * values into stream, artistName and artistId, while artwork and stream parse and cache their Uri
 * on first read. Getters derive ids, deeplinks, validity and playback timings from source and
 * duration, giving Source.SPOTIFY and Source.ITUNES fixed export and start values. The companion
 * builds and parses source:id global ids and deeplinks, and holds the CREATOR objects whose parcel
 * constructors must read fields in exactly the order writeToParcel writes them.
 */
package com.syvinix.soundsapp.data.sounds.keep

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.ObjectsHelper
import com.syvinix.soundsapp.data.common.MetaEntity
import com.syvinix.soundsapp.data.itunes.IItunesTrack
import com.syvinix.soundsapp.data.music.model.Source
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import unnamed.ErrorReporter
import unnamed.ParcelBooleans
import unnamed.UriUtils
import unnamed.toUri

/** A Sounds track

 * @see MetaEntity
 */
open class SoundsTrack : MetaEntity {
    /** The external id is part of the global id but also used to construct deeplinks  */
    @JvmField @SerializedName("external_id") val id: String
    /**
     * Kept as the raw string. sourceType, getDeeplink, isLocal and globalId all map it through
     * Source.fromString, and isValid also checks it with Source.isValid.
     */
    @JvmField @SerializedName("source") var source: String
    /** Title of the track  */
    @JvmField @SerializedName("title") var title: String
    /** Duration in milliseconds  */
    @SerializedName("duration") var duration: Int = 0
        set(duration) {
            // Any zero or negative value collapses to UNKNOWN_DURATION, so duration is either
            // positive milliseconds or -1. For example, setting 0 stores -1, and isValid then
            // fails because it requires duration > 0.
            field = if (duration <= 0) UNKNOWN_DURATION else duration
        }
    @JvmField @SerializedName("artwork_url") var artworkURL: String? = null
    /**
     * Preferred by bigArtworkUri. When UriUtils.parseUri gives null for it, artworkURL is used
     * instead.
     */
    @JvmField @SerializedName("big_artwork_url") var bigArtworkURL: String? = null
    @SerializedName("stream_url") var streamURL: String? = null
        set(streamURL) {
            field = streamURL
            // Only a non-null URL refreshes stream. Assigning null leaves any previously parsed
            // stream Uri in place.
            if (streamURL != null) {
                stream = Uri.parse(streamURL)
            }
        }
    @SerializedName("artist") var artist: Artist? = null
        set(artist) {
            field = artist
            // A non-null artist overwrites the local artistName and artistId with its own values,
            // so whichever is assigned last wins. A null artist leaves them untouched.
            if (artist != null) {
                artistName = artist.name
                artistId = artist.id
            }
        }

    @JvmField @SerializedName("mood") var mood: String? = null

    // region Stats

    @JvmField @SerializedName("play_count") val playCount: Long
    /**
     * Summed with connectedListenerCount by listenerCount.
     */
    @JvmField @SerializedName("anonymous_listener_count") val anonymousListenerCount: Long
    @JvmField @SerializedName("connected_listener_count") val connectedListenerCount: Long
    @JvmField @SerializedName("playlist_count") var playlistCount: Long = 0
    @JvmField @SerializedName("like_count") var likeCount: Long = 0
    @JvmField @SerializedName("share_count") var shareCount: Long = 0

    // endregion

    // region Foreign relations

    @JvmField @SerializedName("top_listeners_facebook_ids") var topListenersFacebookIds: List<String>? = null

    // region Custom Fields

    @JvmField @SerializedName("is_liked") var isLiked: Boolean = false
    @JvmField @SerializedName("is_shared") var isShared: Boolean = false
    @JvmField @SerializedName("current_user_play_count") var userPlayCount: Int = 0

    // region Local Fields

    // Artist name, falls back to the name of the artist
    @Transient
    var artistName: String? = null
        get() = if (!field.isNullOrEmpty()) field else artist?.name

    // Artist id, falls back to the id of the artist
    @Transient
    var artistId: String? = null
        get() = field ?: artist?.id

    // Album id
    @JvmField @Transient var albumId: String? = null
    // Album name
    @JvmField @Transient var album: String? = null
    // region Cached Uris

    // Parsed lazily from artworkURL and cached
    @Transient
    var artwork: Uri? = null
        get() {
            // The cache is filled once from artworkURL, and later changes to artworkURL are not
            // picked up once a Uri is stored. A value assigned directly, as the constructors do,
            // is returned as is.
            if (field == null) {
                val artworkURL = artworkURL
                if (artworkURL != null) {
                    field = Uri.parse(artworkURL)
                }
            }
            return field
        }
    // Parsed lazily from streamURL and cached
    @Transient
    var stream: Uri? = null
        get() {
            // Usually already filled by the streamURL setter. This lazy parse runs only while
            // stream is still null.
            if (field == null) {
                val streamURL = streamURL
                if (streamURL != null) {
                    field = Uri.parse(streamURL)
                }
            }
            return field
        }

    // Genre
    @JvmField var genre: String? = null
    // Avatar of the artist
    var avatar: Uri? = null
        get() = artist?.avatarURL?.toUri()
    // Link to the track on the website of the Source
    @JvmField @Transient var permalink: Uri? = null

    // Indicates that the full track should be played
    var playFullTrack: Boolean = false

    // region Constructors

    constructor(
            id: String,
            source: String,
            title: String,
            duration: Int,
            artworkURL: String?,
            bigArtworkURL: String?,
            streamURL: String?,
            artist: Artist?,
            playCount: Long = 0,
            anonymousListenerCount: Long = 0,
            connectedListenerCount: Long = 0,
            playlistCount: Long = 0,
            likeCount: Long = 0,
            shareCount: Long = 0
    ) : super() {
        this.id = id
        this.source = source
        this.title = title
        // Goes through the setter, so a duration of 0 is stored as UNKNOWN_DURATION.
        this.duration = duration
        this.artworkURL = artworkURL
        this.bigArtworkURL = bigArtworkURL
        this.streamURL = streamURL
        // The setter has already parsed a non-null streamURL. This line also clears stream when
        // streamURL is null.
        stream = if (streamURL != null) Uri.parse(streamURL) else null
        // Assigned after the scalar fields. The setter fills artistName and artistId from it when
        // it is non-null.
        this.artist = artist
        this.playCount = playCount
        this.anonymousListenerCount = anonymousListenerCount
        this.connectedListenerCount = connectedListenerCount
        this.playlistCount = playlistCount
        this.likeCount = likeCount
        this.shareCount = shareCount
    }

    /**
     * Builds a track from already parsed Uris and a Source value. It creates the Artist from the
     * loose artist fields so that artist-derived getters work.
     */
    constructor(
            id: String,
            title: String,
            artistId: String?,
            artistName: String?,
            albumId: String?,
            album: String?,
            duration: Int,
            artwork: Uri?,
            stream: Uri,
            genre: String?,
            source: Source,
            avatar: Uri?,
            permalink: Uri?,
            playCount: Long,
            anonymousListenerCount: Long,
            connectedListenerCount: Long,
            playlistCount: Long,
            likeCount: Long,
            shareCount: Long,
            topListenersFacebookIds: List<String>?,
            isLiked: Boolean,
            isShared: Boolean,
            userPlayCount: Int
    ) : super() {
        this.id = id
        this.title = title
        this.artistId = artistId
        this.artistName = artistName
        // The avatar Uri is stored as the Artist's avatarURL string, which is what the avatar
        // getter reads back. The artist setter then rewrites artistName and artistId with the same
        // values.
        this.artist = Artist(artistId, artistName, avatar?.toString())
        this.albumId = albumId
        this.album = album
        this.duration = duration
        this.artwork = artwork
        this.stream = stream
        // The streamURL setter re-parses this string into stream, so the Uri kept in stream is a
        // fresh parse of the one passed in.
        this.streamURL = stream.toString()
        this.genre = genre
        this.source = source.sourceName
        this.avatar = avatar
        this.permalink = permalink
        this.playCount = playCount
        this.anonymousListenerCount = anonymousListenerCount
        this.connectedListenerCount = connectedListenerCount
        this.playlistCount = playlistCount
        // Negative like counts are clamped to 0. The other counters are stored unchanged.
        this.likeCount = if (likeCount >= 0) likeCount else 0
        this.shareCount = shareCount
        this.topListenersFacebookIds = topListenersFacebookIds
        this.isLiked = isLiked
        this.isShared = isShared
        this.userPlayCount = userPlayCount
    }

    /** Copy constructor  */
    constructor(other: SoundsTrack) : super() {
        this.id = other.id
        this.title = other.title
        // Read through other's getters, so the fallbacks to other.artist apply. The artist
        // assignment at the end may overwrite both values.
        this.artistId = other.artistId
        this.artistName = other.artistName
        this.albumId = other.albumId
        this.album = other.album
        this.duration = other.duration
        // Reading other.artwork triggers its lazy parse, so the copy receives a parsed Uri
        // whenever other has an artworkURL.
        this.artwork = other.artwork
        this.stream = other.stream
        this.genre = other.genre
        this.source = other.source
        this.avatar = other.avatar
        this.permalink = other.permalink
        this.playCount = other.playCount
        this.anonymousListenerCount = other.anonymousListenerCount
        this.connectedListenerCount = other.connectedListenerCount
        this.playlistCount = other.playlistCount
        // Same clamp as the explicit constructor: a negative count becomes 0.
        this.likeCount = if (other.likeCount >= 0) other.likeCount else 0
        this.shareCount = other.shareCount
        this.topListenersFacebookIds = other.topListenersFacebookIds
        this.isLiked = other.isLiked
        this.isShared = other.isShared
        this.userPlayCount = other.userPlayCount

        this.artworkURL = other.artworkURL
        this.bigArtworkURL = other.bigArtworkURL
        // Because the streamURL setter re-parses a non-null URL, the stream copied earlier is
        // replaced by a parse of other.streamURL.
        this.streamURL = other.streamURL
        // Assigned after artistName and artistId, so when other has an artist its name and id
        // replace the copied values.
        this.artist = other.artist
        this.playFullTrack = other.playFullTrack
    }

    /**
     * Maps an IItunesTrack: stats are zeroed, album fields stay null and the source is fixed to
     * Source.ITUNES.
     */
    constructor(itunesTrack: IItunesTrack) : super() {
        this.id = itunesTrack.id
        this.title = itunesTrack.title
        this.artistId = itunesTrack.trackArtistId
        this.artistName = itunesTrack.trackArtistName
        this.albumId = null
        this.album = null
        this.duration = itunesTrack.duration

        // Swaps the 100x100 size token in the artwork URL for 600x600 before parsing. A null
        // artworkUrl leaves artwork null.
        this.artwork = itunesTrack.artworkUrl?.let { Uri.parse(it.replace("100x100", "600x600")) }
        this.stream = itunesTrack.previewUrl?.let { Uri.parse(it) }

        this.genre = "m4a"
        this.source = Source.ITUNES.sourceName
        this.avatar = null
        this.permalink = null
        this.playCount = 0
        this.anonymousListenerCount = 0
        this.connectedListenerCount = 0
        this.playlistCount = 0
        this.likeCount = 0
        this.shareCount = 0
        this.topListenersFacebookIds = null
        this.isLiked = false
        this.isShared = false
        this.userPlayCount = 0

        // Both URL fields take the rewritten artwork string, so bigArtworkUri and artwork resolve
        // to the same image.
        this.artworkURL = artwork?.toString()
        this.bigArtworkURL = artwork?.toString()
        // Setting streamURL re-parses previewUrl into stream through the setter.
        this.streamURL = itunesTrack.previewUrl
        // Built without avatar or permalink, so the avatar getter returns null for these tracks.
        // The setter writes the same id and name back.
        this.artist = Artist(artistId, artistName)
    }

    // endregion

    // region Getters & Setters

    val listenerCount: Long
        get() = anonymousListenerCount + connectedListenerCount

    /**
     * Tries bigArtworkURL first, then artworkURL, both through UriUtils.parseUri. Unlike
     * getBigOrDefaultArtwork, it never consults the cached artwork Uri.
     */
    val bigArtworkUri: Uri?
        get() {
            return UriUtils.parseUri(bigArtworkURL) ?: UriUtils.parseUri(artworkURL)
        }

    /** Convenience method to extract the [Source] from the source String value  */
    val sourceType: Source
        get() = Source.fromString(source)

    /**
     * Length used for export: a flat 30000 ms for Source.SPOTIFY and Source.ITUNES, otherwise the
     * stored duration, which may be UNKNOWN_DURATION.
     */
    val exportDuration: Int
        get() {
            return if (sourceType == Source.SPOTIFY || sourceType == Source.ITUNES) {
                30000
            } else {
                duration
            }
        }

    /**
     * A track is valid only when id, title, streamURL and source are non-blank, Source.isValid
     * accepts the source and the duration is positive. An UNKNOWN_DURATION track is therefore
     * invalid.
     */
    val isValid: Boolean
        get() = (!id.isBlank()
                && !title.isBlank()
                && duration > 0
                && streamURL != null && !streamURL!!.isBlank()
                && !source.isBlank() && Source.isValid(source))

    // region Custom Getters & Setters

    open fun getBigOrDefaultArtwork(): Uri? {
        // Falls back to the lazily parsed artwork when neither URL yields a big artwork Uri. The
        // method is open, so subclasses can change this choice.
        return bigArtworkUri ?: artwork
    }

    // endregion

    // region Public Methods

    /** Retrieves the global id by combining source and id  */
    fun globalId(countryCode: String? = null): String? {
        // Delegates to the companion overload. For example, countryCode "DE" appends "_de".
        return globalId(this, countryCode)
    }

    fun getDeeplink(context: Context?): String? {
        // Returns null without a Context. Otherwise it fills the deeplink template with the
        // normalized source name and the external id.
        return context?.getString(R.string.sounds_deeplink_template, Source.fromString(source).sourceName, id)
    }

    /**
     * True for any track whose duration was set to zero or less, since the setter maps those
     * values to UNKNOWN_DURATION.
     */
    fun hasUndefinedDuration(): Boolean = duration == UNKNOWN_DURATION

    fun isLocal(): Boolean = Source.fromString(source) == Source.LIBRARY

    /**
     * Needs a source other than Source.SPOTIFY or Source.ITUNES and a duration of at least 60000
     * ms. UNKNOWN_DURATION always fails the length check.
     */
    fun canShare60Seconds(): Boolean {
        return (sourceType != Source.SPOTIFY
                && sourceType != Source.ITUNES
                && duration >= TimeUnit.MINUTES.toMillis(1))
    }

    fun getStartInMilliseconds(): Long {
        if (duration < 0) {
            duration = 0
        }
        // Playback starts at 0 for Source.SPOTIFY and Source.ITUNES and at the midpoint otherwise.
        // For example, a 180000 ms track starts at 90000 ms.
        return when {
            sourceType == Source.SPOTIFY || sourceType == Source.ITUNES -> 0L
            else -> duration.toLong() / 2
        }
    }

    /**
     * With a blank or missing artist only the title is returned, and with a blank title only the
     * artist. Without a Context the fixed "artist - title" form is used, otherwise the localized
     * format_artist_title string.
     */
    fun displayArtistTitle(context: Context?): String {
        val artistName = artistName
        if (artistName == null || artistName.isBlank()) return title
        if (title.isBlank()) return artistName
        if (context == null) return "$artistName - $title"
        return context.getString(R.string.format_artist_title, artistName, title)
    }

    // endregion

    // region Overrides

    override fun equals(other: Any?): Boolean {
        if (other !is SoundsTrack) {
            return false
        }
        // Compares ids, URL strings, the artist, album, genre and the Uri fields. Counters, like
        // and share flags, mood, artistName and playFullTrack are ignored.
        return (ObjectsHelper.equal(id, other.id)
                && ObjectsHelper.equal(source, other.source)
                && ObjectsHelper.equal(title, other.title)
                && ObjectsHelper.equal(duration, other.duration)
                && ObjectsHelper.equal(artworkURL, other.artworkURL)
                && ObjectsHelper.equal(bigArtworkURL, other.bigArtworkURL)
                && ObjectsHelper.equal(streamURL, other.streamURL)
                && ObjectsHelper.equal(artist, other.artist)
                && ObjectsHelper.equal(artistId, other.artistId)
                && ObjectsHelper.equal(albumId, other.albumId)
                && ObjectsHelper.equal(album, other.album)
                && ObjectsHelper.equal(stream, other.stream)
                && ObjectsHelper.equal(genre, other.genre)
                && ObjectsHelper.equal(avatar, other.avatar)
                && ObjectsHelper.equal(permalink, other.permalink))
    }

    /**
     * Hashes a subset of the fields that equals compares, so equal tracks always hash equally.
     * Keep it a subset when editing either method.
     */
    override fun hashCode(): Int = ObjectsHelper.hash(id, source, title, duration, artworkURL,
            bigArtworkURL, streamURL, artist)

    override fun toString(): String {
        // Lists ids, metadata, Uris and counters. It leaves out the URL strings, mood, the user
        // flags and playFullTrack.
        return ObjectsHelper.ToStringer(javaClass)
                .add("id", id)
                .add("title", title)
                .add("artistId", artistId)
                .add("artist", artist)
                .add("albumId", albumId)
                .add("album", album)
                .add("duration", duration)
                .add("artwork", artwork)
                .add("stream", stream)
                .add("genre", genre)
                .add("source", source)
                .add("avatar", avatar)
                .add("permalink", permalink)
                .add("playCount", playCount)
                .add("anonymousListenerCount", anonymousListenerCount)
                .add("connectedListenerCount", connectedListenerCount)
                .add("playlistCount", playlistCount)
                .add("likeCount", likeCount)
                .add("shareCount", shareCount)
                .toString()
    }

    // endregion

    // region Parcelable methods

    override fun writeToParcel(dest: Parcel,
                               flags: Int) {
        // The field order here is the wire format. The Parcel constructor reads in exactly this
        // sequence, so any field added, removed or reordered must change in both places together.
        dest.writeString(this.id)
        dest.writeString(this.source)
        dest.writeString(this.title)
        dest.writeInt(this.duration)
        dest.writeString(this.artworkURL)
        dest.writeString(this.bigArtworkURL)
        dest.writeString(this.streamURL)
        // Written with Artist's own writeToParcel and read back through its CREATOR with Artist's
        // class loader.
        dest.writeParcelable(this.artist, 0)
        dest.writeLong(this.playCount)
        dest.writeLong(this.anonymousListenerCount)
        dest.writeLong(this.connectedListenerCount)
        dest.writeLong(this.playlistCount)
        dest.writeLong(this.likeCount)
        dest.writeLong(this.shareCount)
        dest.writeList(this.topListenersFacebookIds)
        // Booleans go out as a byte of 1 or 0, and the reader treats only 1 as true.
        dest.writeByte((if (this.isLiked) 1 else 0).toByte())
        dest.writeByte((if (this.isShared) 1 else 0).toByte())
        dest.writeInt(this.userPlayCount)
        // artistName and artistId are written through their getters, so the artist fallbacks are
        // flattened into plain strings.
        dest.writeString(this.artistName)
        dest.writeString(this.artistId)
        dest.writeString(this.albumId)
        dest.writeString(this.album)
        // The Uris are parcelled alongside the URL strings, so a directly assigned Uri that
        // differs from its URL survives the round trip.
        dest.writeParcelable(this.artwork, 0)
        dest.writeParcelable(this.stream, 0)
        dest.writeString(this.genre)
        dest.writeParcelable(this.avatar, 0)
        dest.writeParcelable(this.permalink, 0)
        ParcelBooleans.writeBoolean(dest, playFullTrack)
    }

    protected constructor(parcel: Parcel) : super() {
        // readString can return null, so the non-null id, source and title default to an empty
        // string, which isValid then rejects.
        this.id = parcel.readString() ?: ""
        this.source = parcel.readString() ?: ""
        this.title = parcel.readString() ?: ""
        // Passes through the duration setter, so a written -1 comes back as UNKNOWN_DURATION.
        this.duration = parcel.readInt()
        this.artworkURL = parcel.readString()
        this.bigArtworkURL = parcel.readString()
        // The streamURL setter parses stream here, but the stream read later from the parcel
        // replaces it.
        this.streamURL = parcel.readString()
        // The artist setter overwrites artistName and artistId here, but the values read later
        // from the parcel replace them again.
        this.artist = parcel.readParcelable(Artist::class.java.classLoader)
        this.playCount = parcel.readLong()
        this.anonymousListenerCount = parcel.readLong()
        this.connectedListenerCount = parcel.readLong()
        this.playlistCount = parcel.readLong()
        this.likeCount = parcel.readLong()
        this.shareCount = parcel.readLong()
        // The list is created before reading so that readList has a non-null target. The field is
        // therefore non-null after unparceling.
        topListenersFacebookIds = ArrayList()
        parcel.readList(topListenersFacebookIds, String::class.java.classLoader)
        this.isLiked = parcel.readByte().toInt() == 1
        this.isShared = parcel.readByte().toInt() == 1
        this.userPlayCount = parcel.readInt()
        this.artistName = parcel.readString()
        this.artistId = parcel.readString()
        this.albumId = parcel.readString()
        this.album = parcel.readString()
        this.artwork = parcel.readParcelable(Uri::class.java.classLoader)
        this.stream = parcel.readParcelable(Uri::class.java.classLoader)
        this.genre = parcel.readString()
        this.avatar = parcel.readParcelable(Uri::class.java.classLoader)
        this.permalink = parcel.readParcelable(Uri::class.java.classLoader)
        this.playFullTrack = ParcelBooleans.readBoolean(parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    // endregion

    // region Inner classes

    /** Represents an artist in the context of a song  */
    open class Artist : Parcelable {
        /**
         * avatarURL and permalink default to null for callers that only know id and name.
         */
        constructor(id: String?, name: String?, avatarURL: String? = null, permalink: String? = null) {
            this.id = id
            this.name = name
            this.avatarURL = avatarURL
            this.permalink = permalink
        }

        @JvmField @SerializedName("external_id") val id: String?
        @JvmField @SerializedName("name") val name: String?
        @JvmField @SerializedName("avatar_url") val avatarURL: String?
        @JvmField @SerializedName("permalink") val permalink: String?

        // region Overrides

        override fun equals(other: Any?): Boolean {
            if (other !is Artist) {
                return false
            }
            // All four fields take part, matching hashCode, so two artists are equal only when id,
            // name, avatar and permalink all agree.
            return (ObjectsHelper.equal(id, other.id)
                    && ObjectsHelper.equal(name, other.name)
                    && ObjectsHelper.equal(avatarURL, other.avatarURL)
                    && ObjectsHelper.equal(permalink, other.permalink))
        }

        override fun hashCode(): Int = ObjectsHelper.hash(id, name, avatarURL, permalink)

        // endregion

        // region Parcelable methods

        override fun writeToParcel(dest: Parcel,
                                   flags: Int) {
            // Four strings in a fixed order, read back by the Parcel constructor into id, name,
            // avatarURL and permalink.
            dest.writeString(this.id)
            dest.writeString(this.name)
            dest.writeString(this.avatarURL)
            dest.writeString(this.permalink)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Arguments are evaluated left to right, so the four reads land in the order writeToParcel
         * wrote them.
         */
        protected constructor(`in`: Parcel) : this(`in`.readString(), `in`.readString(), `in`.readString(), `in`.readString())

        companion object {

            // Used when SoundsTrack reads its artist through readParcelable.
            @JvmField val CREATOR: Parcelable.Creator<Artist> = object : Parcelable.Creator<Artist> {
                override fun createFromParcel(source: Parcel): Artist {
                    return Artist(source)
                }

                override fun newArray(size: Int): Array<Artist?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // endregion
    }

    // endregion

    companion object {

        private val TAG = Log.tag(SoundsTrack::class.java)

        /** Indicates that a track has no defined duration  */
        @JvmField
        val UNKNOWN_DURATION = -1

        // region Helper methods

        /**
         * @param deeplink a deeplink containing `track/` followed by two path segments
         * @return the two path segments following `track/`, or null if the deeplink can't be parsed
         */
        @JvmStatic
        fun getIdAndSourceFromDeeplink(deeplink: String): Pair<String, String>? {
            // Empty input returns null before any splitting, and no error is reported.
            if (TextUtils.isEmpty(deeplink)) {
                return null
            }
            try {
                // Takes the part after the first "track/". For example, "a/track/b/c" splits into
                // ["a/", "b/c"] and then into ["b", "c"], giving the pair (b, c).
                val split = deeplink.split("track/").dropLastWhile({ it.isEmpty() }).toTypedArray()
                val track = split[1].split("/").dropLastWhile({ it.isEmpty() }).toTypedArray()
                // A deeplink without "track/", or with fewer than two following segments, throws
                // an index error here, which is reported and turned into null. Trailing empty
                // pieces are dropped, so "a/track/b/" also fails, and segments after the second
                // are ignored.
                return Pair(track[0], track[1])
            } catch (e: Exception) {
                ErrorReporter.report(e)
                return null
            }

        }

        @JvmStatic
        fun getGlobalIdFromDeeplink(deeplink: String): String? {
            val pair = getIdAndSourceFromDeeplink(deeplink)
            // Joins the two segments with a colon. When parsing fails, both halves are rendered as
            // the text null.
            return "${pair?.first}:${pair?.second}"
        }

        /** Builds the global id from the source name, the track id and an optional country code.  */
        @JvmStatic
        fun globalId(track: SoundsTrack?, countryCode: String? = null): String? {
            if (track == null) return null
            // The country code is lowercased and appended after an underscore. For example, id 42
            // with "US" ends in "42_us".
            val appendix = if (countryCode == null) "" else "_${countryCode.toLowerCase()}"
            // The source string goes through Source.fromString, so the prefix is the enum's
            // sourceName rather than the raw stored text.
            return "${Source.fromString(track.source).sourceName}:${track.id}$appendix"
        }

        @JvmStatic
        fun globalId(trackId: String, source: Source): String {
            // Same source:id shape as the track-based overload, with no country suffix.
            return "${source.sourceName}:$trackId"
        }

        // endregion

        // region CREATOR

        @JvmField val CREATOR: Parcelable.Creator<SoundsTrack> = object : Parcelable.Creator<SoundsTrack> {
            // Delegates to the protected Parcel constructor. newArray only allocates null slots.
            override fun createFromParcel(source: Parcel): SoundsTrack {
                return SoundsTrack(source)
            }

            override fun newArray(size: Int): Array<SoundsTrack?> {
                return arrayOfNulls(size)
            }
        }

        // endregion
    }
}
