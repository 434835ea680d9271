/*
 * Builds feed activity entries in two ways. The three create methods wrap a local track, status or
 * user media with the acting user, the current time and a verb. The nested Gson deserializer reads
 * the "activity_data" object from server JSON, resolves its "verb" through FeedDataType.fromString
 * and passes the object to the matching FeedData subclass. The deserializer lets no exception
 * escape: failures are logged under TAG and become null, as does any verb without a branch.
 */
package com.syvinix.soundsapp.data.feed

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserMedia
import com.syvinix.soundsapp.data.user.SoundsUser
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import unnamed.Status
import java.lang.reflect.Type
import java.util.Calendar
import javax.inject.Inject

class FeedDataFactory @Inject constructor() {
    /**
     * The time comes from Calendar.getInstance() when the method is called, so it is the device's
     * clock. type holds the verb string rather than the enum. user may be null and is stored as
     * given.
     */
    fun createFeedTrackLiked(track: SoundsTrack, user: SoundsUser?) = FeedData.Companion.FeedTrackLiked(track).apply {
        this.user = user
        this.time = Calendar.getInstance().time
        this.type = FeedDataType.TRACK_LIKED.typeVerb
    }

    fun createFeedStatusCreated(status: Status, user: SoundsUser?) = FeedData.Companion.FeedStatusCreated(status).apply {
        this.user = user
        this.time = Calendar.getInstance().time
        this.type = FeedDataType.STATUS_CREATED.typeVerb
    }

    fun createFeedPictureCreated(userMedia: SoundsUserMedia, user: SoundsUser?) = FeedData.Companion.FeedPictureCreated(userMedia).apply {
        this.user = user
        this.time = Calendar.getInstance().time
        this.type = FeedDataType.PICTURE_CREATED.typeVerb
    }

    companion object {
        @JvmField
        val TAG = Log.makeTag(FeedDataFactory::class.java)

        class Deserializer : JsonDeserializer<FeedActivityData?> {
            @Throws(JsonParseException::class)
            override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FeedActivityData? {
                try {
                    // If "activity_data" is missing or null, this exception sends control to the
                    // catch block. A root that is not an object makes asJsonObject throw, which
                    // lands in the same place.
                    val obj = json.asJsonObject?.get("activity_data")?.asJsonObject
                        ?: throw Exception("FeedActivityData unserializable obj")

                    // A missing verb falls back to an empty string. Matching ignores case, so
                    // "Track_Liked" gives TRACK_LIKED. Anything unmatched gives NONE.
                    val type = FeedDataType.fromString(obj.get("verb")?.asString ?: "")
                    // Each call gets a new Gson with default settings, so the subclass
                    // constructors do not use the passed context or its registered adapters.
                    val gson = Gson()
                    val data: FeedData? = when (type) {
                        FeedDataType.TRACK_LIKED -> FeedData.Companion.FeedTrackLiked(gson, obj)
                        FeedDataType.TRACK_SHARED -> FeedData.Companion.FeedTrackShared(gson, obj)
                        FeedDataType.TRACK_PLAYED -> FeedData.Companion.FeedTrackPlayed(gson, obj)
                        FeedDataType.STATUS_CREATED -> FeedData.Companion.FeedStatusCreated(gson, obj)
                        FeedDataType.PICTURE_CREATED -> FeedData.Companion.FeedPictureCreated(gson, obj)
                        FeedDataType.USER_FOLLOWED -> FeedData.Companion.FeedUserFollowed(gson, obj)
                        FeedDataType.PLAYLIST_CREATED -> FeedData.Companion.FeedPlaylistCreated(gson, obj)
                        FeedDataType.PLAYLIST_LIKED -> FeedData.Companion.FeedPlaylistLiked(gson, obj)
                        FeedDataType.PLAYLIST_TRACK_ADDED -> FeedData.Companion.FeedPlaylistTrackAdded(gson, obj)
                        FeedDataType.PROFILE_VIEWED -> FeedData.Companion.FeedProfileViewed(gson, obj)
                        FeedDataType.SUGGESTED_USERS -> FeedData.Companion.FeedSuggestedUsers(gson, obj)
                        // RADIO_CREATED and RADIO_JOINED both build FeedRadio, so the two verbs
                        // share one parsing path.
                        FeedDataType.RADIO_CREATED -> FeedData.Companion.FeedRadio(gson, obj)
                        FeedDataType.RADIO_JOINED -> FeedData.Companion.FeedRadio(gson, obj)
                        FeedDataType.RADIO_UPDATED -> FeedData.Companion.FeedRadioTrackAdded(gson, obj)
                        FeedDataType.STATUS_LIKED -> FeedData.Companion.FeedStatusLiked(gson, obj)
                        else -> null
                    }

                    // A null here, for example from NONE, BANNER or TOP_MESSAGE, returns null
                    // without logging; only exceptions are logged.
                    return data?.let { FeedActivityData(it) }
                } catch (e: Throwable) {
                    Log.error(TAG, "Error on FeedActivityData deserialization: ${e.message}", e)
                }

                return null
            }
        }
    }
}
