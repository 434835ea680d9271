/*
 * Builds typed feed models from activity-feed JSON objects. The base constructor reads the fields
 * every entry shares: id, foreign_id, origin, actor, verb and time. Most nested subclasses then
 * use Gson to read their own payload from "object", and some also read from "target". The stored
 * type backs elementType, and when nothing set it, it falls back to the NONE verb. Subclasses
 * override isValid to check whether their payload has a usable track or artwork, and FeedPlaylist
 * adds isValidPlaylist, which checks that an actor was parsed.
 */
package com.syvinix.soundsapp.data.feed

import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserMedia
import com.syvinix.soundsapp.data.user.SoundsUser
import java.util.Date
import com.google.gson.Gson
import com.google.gson.JsonObject
import unnamed.Status
import com.google.gson.reflect.TypeToken
import unnamed.parseDate

open class FeedData : IFeedData, IFeedElement
{
    var id: String? = null
    var foreignId: String? = null
    var origin: String? = null

    var user: SoundsUser? = null

    private var _type: String? = null
    // On the first read with no verb set, the getter stores the NONE verb in _type, so later reads
    // and copies see that value rather than null.
    var type: String
        get()
        {
            if (_type != null)
            {
                return _type as String
            }
            _type = FeedDataType.NONE.typeVerb
            return FeedDataType.NONE.typeVerb
        }
        set(value)
        {
            _type = value
        }

    var time: Date? = null

    var target: Any? = null

    // Left null by every constructor shown here, so elementActivities returns null until a caller
    // assigns it.
    var activities: FeedActivities?= null

    /**
     * Default Constructor
     */
    constructor()
    {

    }

    // Copies the shared fields but not target or activities. It copies _type directly, so an unset
    // type stays unset until the getter fills it in.
    constructor(feedData: FeedData)
    {
        this.id = feedData.id
        this.foreignId = feedData.foreignId
        this.origin = feedData.origin
        this.user = feedData.user
        this._type = feedData._type
        this.time = feedData.time
    }

    /**
     * Parse FeedData
     */
    constructor(gson: Gson, obj: JsonObject)
    {
        // The anonymous TypeToken subclass captures the full type for Gson.
        val userType = object: TypeToken<SoundsUser>() { }.type

        // When id, foreign_id or origin is missing, the field gets an empty string, so these
        // fields are never null after parsing.
        id = obj["id"]?.asString ?: ""
        foreignId = obj["foreign_id"]?.asString ?: ""
        origin = obj["origin"]?.asString ?: ""
        // A missing "actor" leaves user null, which FeedPlaylist.dataUser later turns into an
        // exception.
        user = gson.fromJson(obj.getAsJsonObject("actor"), userType)
        // Unlike the fields above, verb and time have no fallback, so a missing key makes this
        // constructor throw.
        _type = obj["verb"].asString
        // The "+0000" suffix is added before parseDate so the time is read with a zero UTC offset.
        // For example, a time text T is parsed as "T+0000".
        time = "${obj["time"].asString}+0000".parseDate()
    }

    override val feedUser: SoundsUser?
        get() = user

    override val feedTime: Date?
        get() = time

    override fun elementId(): String
    {
        // Returns an empty string for entries built without JSON, where id is still null.
        return id ?: ""
    }

    override fun elementType(): String
    {
        return type
    }

    override fun elementActivities(): FeedActivities?
    {
        return activities
    }

    // Validation
    open fun isValid(): Boolean { return true }

    companion object
    {
        /**
         * Model for Feed Data of Track Liked
         */
        open class FeedTrackLiked : FeedData, IFeedDataTrack
        {
            val feedTrack: SoundsTrack

            // Built without JSON, this entry has no verb, so its type reads as the NONE verb.
            constructor(track: SoundsTrack): super()
            {
                feedTrack = track
            }

            // Reads the track from "object". FeedTrackShared and FeedTrackPlayed reuse this
            // constructor and this isValid unchanged, so they differ from this class only by their
            // class type.
            constructor(gson: Gson, obj: JsonObject) : super(gson, obj)
            {
                val trackType = object: TypeToken<SoundsTrack>() { }.type

                feedTrack = gson.fromJson(obj.getAsJsonObject("object"), trackType)
            }

            override val track: SoundsTrack
                get() = feedTrack

            override fun isValid(): Boolean
            {
                // Validity depends only on the track's own isValid flag.
                return track.isValid
            }
        }

        /**
         * Model for Feed Data of Track Shared
         */
        class FeedTrackShared : FeedTrackLiked
        {
            constructor(track: SoundsTrack): super(track)
            constructor(gson: Gson, obj: JsonObject): super(gson, obj)
        }

        /**
         * Model for Feed Data of Track Played
         */
        class FeedTrackPlayed : FeedTrackLiked
        {
            constructor(gson: Gson, obj: JsonObject): super(gson, obj)
        }

        /**
         * Model for Feed Data of Status Created
         */
        class FeedStatusCreated : FeedData, IFeedDataTrack
        {
            val status: Status

            constructor(status: Status): super()
            {
                this.status = status
            }

            constructor(gson: Gson, obj: JsonObject): super(gson, obj)
            {
                val statusType = object: TypeToken<Status>() { }.type
                // The status payload comes from "object". Its track may be absent, which is why
                // track is nullable here.
                status = gson.fromJson(obj.getAsJsonObject("object"), statusType)
            }

            override val track: SoundsTrack?
                get() = status.track

            override fun isValid(): Boolean
            {
                // Returns false when the status has no track, since the track property is
                // nullable.
                return status.track?.isValid ?: false
            }
        }

        /**
         * Model for Feed Data of Picture Created
         */
        class FeedPictureCreated : FeedData
        {
            val userMedia: SoundsUserMedia

            // Built without JSON, so the shared fields keep their defaults.
            constructor(userMedia: SoundsUserMedia): super()
            {
                this.userMedia = userMedia
            }

            constructor(gson: Gson, obj: JsonObject): super(gson, obj)
            {
                val userMediaType = object: TypeToken<SoundsUserMedia>() { }.type
                userMedia = gson.fromJson(obj.getAsJsonObject("object"), userMediaType)
            }
        }

        /**
         * Model for Feed Data of User Followed
         */
        class FeedUserFollowed : FeedData, IFeedNotification
        {
            // Reads only the shared fields and parses no payload from "object".
            constructor(gson: Gson, obj: JsonObject): super(gson, obj)
        }

        /**
         * Model for Feed Data of Playlist
         */
        open class FeedPlaylist : FeedData, IFeedDataPlaylist
        {
            // Declared var so FeedPlaylistTrackAdded can replace it after this constructor has
            // run.
            var feedPlaylist: SoundsPlaylist

            constructor(gson: Gson, obj: JsonObject): super(gson, obj)
            {
                val playlistType = object: TypeToken<SoundsPlaylist>() { }.type
                feedPlaylist = gson.fromJson(obj.getAsJsonObject("object"), playlistType)
            }

            override val dataPlaylist: SoundsPlaylist
                get() = feedPlaylist
            override val dataUser: SoundsUser
                get() = user!!

            override fun isValid(): Boolean
            {
                // A null artwork list and an empty one both give false, so a playlist is valid
                // only when it has at least one artwork.
                return feedPlaylist.lastTrackArtworks?.isNotEmpty() ?: false
            }

            override fun isValidPlaylist(): Boolean
            {
                // Reads dataUser only for its side effect. The exception from the null actor
                // becomes false, and a present actor gives true.
                return try { dataUser; true } catch (e: Exception) { false }
            }
        }

        /**
         * Model for Feed Data of Playlist Created
         */
        class FeedPlaylistCreated : FeedPlaylist
        {
            constructor(gson: Gson, obj: JsonObject): super(gson, obj)
        }

        /**
         * Model for Feed Data of Playlist Liked
         */
        class FeedPlaylistLiked : FeedPlaylist, IFeedNotification
        {
            constructor(gson: Gson, obj: JsonObject): super(gson, obj)
        }

        /**
         * Model for Feed Data of Playlist Track Added
         */
        class FeedPlaylistTrackAdded : FeedPlaylist, IFeedDataTrack
        {
            private val feedTrack: SoundsTrack

            constructor(gson: Gson, obj: JsonObject): super(gson, obj)
            {
                val playlistType = object: TypeToken<SoundsPlaylist>() { }.type
                val trackType = object: TypeToken<SoundsTrack>() { }.type

                // The parent constructor has already read "object" as a playlist. Here the
                // playlist is read again from "target" and replaces that value, and "object" is
                // then read as the added track.
                feedPlaylist = gson.fromJson(obj.getAsJsonObject("target"), playlistType)
                feedTrack = gson.fromJson(obj.getAsJsonObject("object"), trackType)
            }

            override val track: SoundsTrack
                get() = feedTrack

            override fun isValid(): Boolean
            {
                // Needs both the parent's artwork check and a valid track. For example, a valid
                // playlist with an invalid track gives false.
                return super.isValid() && track.isValid
            }

            override fun isValidPlaylist(): Boolean
            {
                // Needs a parsed actor and a valid track.
                return super.isValidPlaylist() && track.isValid
            }
        }

        /**
         * Model for Feed Data of Suggested User
         */
        class FeedSuggestedUsers : FeedData
        {
            val suggestedUser: SoundsUser

            constructor(gson: Gson, obj: JsonObject): super(gson, obj)
            {
                val userType = object: TypeToken<SoundsUser>() { }.type
                // The suggested user comes from "object" and is separate from the actor kept in
                // user.
                suggestedUser = gson.fromJson(obj.getAsJsonObject("object"), userType)
            }
        }

        /**
         * Model for Feed Data of Radio
         */
        class FeedRadio : FeedData
        {
            val radio: SoundsRadio

            constructor(gson: Gson, obj: JsonObject): super(gson, obj)
            {
                val radioType = object: TypeToken<SoundsRadio>() { }.type
                // The radio payload comes from "object".
                radio = gson.fromJson(obj.getAsJsonObject("object"), radioType)
            }
        }

        /**
         * Model for Feed Data of Radio Track Added
         */
        class FeedRadioTrackAdded : FeedData
        {
            val radio: SoundsRadio
            val trackAdded: SoundsTrack

            constructor(gson: Gson, obj: JsonObject): super(gson, obj)
            {
                val radioType = object: TypeToken<SoundsRadio>() { }.type
                val trackType = object: TypeToken<SoundsTrack>() { }.type

                // Here the radio comes from "target" and the added track from "object", unlike
                // FeedRadio, which reads its radio from "object".
                radio = gson.fromJson(obj.getAsJsonObject("target"), radioType)
                trackAdded = gson.fromJson(obj.getAsJsonObject("object"), trackType)
            }
        }

        /**
         * Model for Feed Data of Profile Viewed
         */
        class FeedProfileViewed : FeedData, IFeedNotification
        {
            // Like FeedUserFollowed, this reads only the shared fields.
            constructor(gson: Gson, obj: JsonObject): super(gson, obj)
        }

        /**
         * Model for Feed Data of Status Liked
         */
        class FeedStatusLiked : FeedData, IFeedDataTrack, IFeedNotification
        {
            val status: Status

            constructor(gson: Gson, obj: JsonObject): super(gson, obj)
            {
                val statusType = object: TypeToken<Status>() { }.type
                // Parsed the same way as FeedStatusCreated, but this class has no constructor that
                // takes a Status directly.
                status = gson.fromJson(obj.getAsJsonObject("object"), statusType)
            }

            override val track: SoundsTrack?
                get() = status.track

            override fun isValid(): Boolean
            {
                // As with a created status, this returns false when the status has no track.
                return status.track?.isValid ?: false
            }
        }
    }
}
