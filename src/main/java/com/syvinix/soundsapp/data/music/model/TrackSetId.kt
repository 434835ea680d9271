package com.syvinix.soundsapp.data.music.model

import android.os.Parcel
import android.os.Parcelable
import com.syvinix.soundsapp.common.ObjectsHelper
import com.syvinix.soundsapp.data.music.model.Source.*
import com.syvinix.soundsapp.data.music.model.TrackSetId.TrackSetType.*
import unnamed.TextHelper

/**
 * Identifies a set of tracks.
 */
class TrackSetId : Parcelable {

    val type: TrackSetType
    val source: Source
    val id: String

    /**
     * Type of set.
     */
    enum class TrackSetType {
        NONE, PLAYLIST, SEARCH, FAVORITES, SINGLE_TRACK,
        ARTIST, PLAYS, PLAYS_TOP, PLAYS_RECENT, LIKES, SHARES,
        RECENT_ACTIVITY, ENDPOINT, SUGGESTIONS, FOLLOWING_LIKES, TOP_50_ITUNES, MOOD,
        ARTIST_TOP_TRACKS
    }

    companion object {

        private const val SEPARATOR = ":"

        /**
         * Creates a new set identifier for a playlist.
         *
         * @param source the source of the playlist
         * @param playlistId the playlist ID
         * @return set ID
         */
        @JvmStatic
        fun newPlaylist(source: Source, playlistId: String) =
                create(PLAYLIST, source, playlistId)

        /**
         * Creates a new set identifier for arbitrary url endpoints.
         *
         * @param endpoint the endpoint URL
         * @return set ID
         */
        @JvmStatic
        fun newEndpoint(source: Source, endpoint: String) =
                create(ENDPOINT, source, endpoint)

        /**
         * Creates a new set identifier for a search query.
         *
         * @param source source from which to obtain tracks
         * @param query query used to fetch tracks
         * @return set ID
         */
        @JvmStatic
        fun newSearch(source: Source, query: String) =
                create(SEARCH, source, query)

        @JvmStatic
        fun newFavorites(source: Source, trackId: String) =
                create(FAVORITES, source, trackId)

        @JvmStatic
        fun newSingleTrack(source: Source, trackId: String) =
                create(SINGLE_TRACK, source, trackId)

        @JvmStatic
        fun newPlays(userId: String) =
                create(PLAYS, SOUNDS, userId)

        @JvmStatic
        fun newLikes(userId: String) =
                create(LIKES, SOUNDS, userId)

        @JvmStatic
        fun newShares(userId: String) =
                create(SHARES, SOUNDS, userId)

        /**
         * The library set is a search with an empty query, which stands for every library track.
         */
        @JvmStatic
        fun newLibrary() =
                newSearch(LIBRARY, "")

        /**
         * Sets with no natural id use the empty-string default of create.
         */
        @JvmStatic
        fun newSuggestions() =
                create(SUGGESTIONS, SOUNDS)

        @JvmStatic
        fun newFollowingLikes() =
                create(FOLLOWING_LIKES, SOUNDS)

        @JvmStatic
        fun newTop50Itunes() =
                create(TOP_50_ITUNES, ITUNES)

        @JvmStatic
        fun newMood(mood: String) =
                create(MOOD, SOUNDS, mood)

        /** The tracks of an artist known by name. */
        @JvmStatic
        fun forArtist(source: Source, artist: String?) =
                create(ARTIST, source, artist ?: "")

        /** The one track a key ("spotify:<id>") names. */
        @JvmStatic
        fun forKey(source: Source, key: String) =
                create(SINGLE_TRACK, source, key)

        @JvmStatic
        fun newArtistTopTracks(artistId: String) =
                create(ARTIST_TOP_TRACKS, SOUNDS, artistId)

        /**
         * Instantiates this class.
         *
         * @param type type of set in question
         * @param source source of set
         * @param rawId resource ID (e.g. playlist ID, search query)
         * @return set ID
         */
        @JvmStatic
        @JvmOverloads
        fun create(type: TrackSetType, source: Source, rawId: String = "") =
                TrackSetId(type, source, rawId)

        @JvmField
        val CREATOR = object : Parcelable.Creator<TrackSetId> {
            override fun createFromParcel(source: Parcel) = TrackSetId(source)
            override fun newArray(size: Int) = arrayOfNulls<TrackSetId>(size)
        }
    }

    /**
     * Type and id can be null here only when called from Java; a null or NONE part throws
     * NullPointerException instead of building a partial id.
     */
    constructor(trackSetType: TrackSetType?, source: Source, rawId: String?) {
        // Every part is required and the source must be a real one
        if (trackSetType == null || source == Source.NONE || rawId == null) {
            throw NullPointerException(String.format("Nullable track set id parts: %s / %s / %s",
                    trackSetType, source, rawId))
        }
        type = trackSetType
        this.source = source
        id = rawId
    }

    /**
     * Hides constructor.
     */
    private constructor(stream: Parcel) {
        // Enums are parcelled by ordinal, so reordering or inserting constants in TrackSetType or
        // Source breaks ids parcelled before the change.
        type = TrackSetType.values()[stream.readInt()]
        source = Source.values()[stream.readInt()]
        id = stream.readString()
    }

    /**
     * Gives "TYPE:SOURCE:id", for example "PLAYLIST:SPOTIFY:abc"; an id holding ":" makes the text
     * ambiguous.
     */
    override fun toString(): String =
            TextHelper.join(SEPARATOR, type.name, source.name, id)

    override fun equals(other: Any?): Boolean =
            other is TrackSetId && ObjectsHelper.equal(type, other.type)
                    && ObjectsHelper.equal(source, other.source)
                    && ObjectsHelper.equal(id, other.id)

    override fun hashCode(): Int =
            ObjectsHelper.hash(type, source, id)

    /**
     * Writes type, source, then id, the same order the Parcel constructor reads them back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int)
            = with(dest) {
        writeInt(type.ordinal)
        writeInt(source.ordinal)
        writeString(id)
    }

    override fun describeContents() = 0
}
