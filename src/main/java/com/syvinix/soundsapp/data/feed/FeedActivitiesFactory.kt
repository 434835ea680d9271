/*
 * Turns one feed JSON object into a FeedActivities object whose subclass is chosen by the "verb"
 * field. Each element of "activities" is parsed into a FeedActivityData by FeedDataFactory's
 * deserializer. Every resulting item's feedData then gets a back-reference to the new group
 * object. The group is returned only if its isValid() passes. The subclasses below answer queries
 * by scanning their items, such as the playlist, radio, user, status or suggested users.
 */
package com.syvinix.soundsapp.data.feed

import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.user.SoundsUser
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import unnamed.Status
import com.google.gson.reflect.TypeToken
import unnamed.parseDate
import java.util.Date
import javax.inject.Inject

/**
 * Holds no state of its own; all the logic sits in the companion so it can be called statically as
 * FeedActivitiesFactory.deserialize.
 */
class FeedActivitiesFactory @Inject constructor() {
    companion object {
        @JvmField
        val TAG = Log.a(FeedActivitiesFactory::class.java)

        /**
         * Required fields are read in this order: id, activities, activity_count, actor_count,
         * verb, updated_at. The first field that is absent stops parsing with an Exception. A
         * group that parses but fails isValid() ends in a RuntimeException. Either one passes
         * through the catch below and is rethrown to the caller, so a caller never gets null back.
         */
        @JvmStatic
        fun deserialize(json: JsonElement): FeedActivities {
            try {
                val feedActivityType = object : TypeToken<FeedActivityData>() {}.type
                // A new Gson is built on every call. Registering the adapter for FeedActivityData
                // makes fromJson below run each array element through FeedDataFactory's
                // deserializer instead of reflection.
                val gson = GsonBuilder().apply {
                    registerTypeAdapter(FeedActivityData::class.java, FeedDataFactory.Companion.Deserializer())
                }.create()
                // Gson's asJsonObject throws IllegalStateException on a non-object element rather
                // than returning null, so that case also ends in the catch block.
                val jsonObj = json.asJsonObject ?: throw Exception("FeedActivities unserializable object")
                val id = jsonObj["id"]?.asString ?: throw Exception("FeedActivities unserializable id")
                // mapNotNullTo drops any element for which the deserializer yields null. An empty
                // "activities" array gives an empty list rather than an exception; only a missing
                // key throws.
                val activityDataItems: MutableList<FeedActivityData> = jsonObj["activities"]?.asJsonArray?.mapNotNullTo(
                    mutableListOf()) {
                    gson.fromJson<FeedActivityData>(it, feedActivityType)
                } ?: throw Exception("FeedActivities unserializable activities")
                val activityCount = jsonObj["activity_count"]?.asInt ?: throw Exception(
                        "FeedActivities unserializable activity_count")
                val actorCount = jsonObj["actor_count"]?.asInt ?: throw Exception(
                        "FeedActivities unserializable actor_count")
                val type = jsonObj["verb"]?.asString ?: throw Exception("FeedActivityData unserializable type")
                // The key has no safe call, so a missing "updated_at" fails with a
                // NullPointerException instead of the message below. The text "+0000" is appended
                // to the raw value before parseDate.
                val updatedAt = "${jsonObj["updated_at"].asString}+0000".parseDate() ?: throw Exception(
                        "FeedActivityData unserializable updatedAt")
                val feedType = FeedDataType.fromString(type)
                // Verbs not listed here fall through to the plain FeedActivities base class. Each
                // subclass receives the same constructor arguments, and the cases differ only in
                // which queries they add. For example, verb "RADIO_JOINED" (if fromString maps it
                // so) yields a FeedActivityRadio.
                val feedActivities: FeedActivities = when (feedType) {
                    FeedDataType.SUGGESTED_USERS -> FeedSuggestedUsers(id, activityDataItems, activityCount, actorCount,
                            type, updatedAt)
                // PLAYLIST
                    FeedDataType.PLAYLIST_TRACK_ADDED,
                    FeedDataType.PLAYLIST_CREATED,
                    FeedDataType.PLAYLIST_LIKED -> FeedActivityPlaylist(id, activityDataItems, activityCount,
                            actorCount,
                            type, updatedAt)
                // LISTEN
                    FeedDataType.TRACK_PLAYED -> FeedActivitiesPlayed(id, activityDataItems, activityCount, actorCount,
                            type, updatedAt)
                // RADIO
                    FeedDataType.RADIO_CREATED,
                    FeedDataType.RADIO_JOINED,
                    FeedDataType.RADIO_UPDATED -> FeedActivityRadio(id, activityDataItems, activityCount, actorCount,
                            type, updatedAt)
                // ACTIVITIES
                    FeedDataType.PROFILE_VIEWED -> FeedActivitiesProfileViewed(id, activityDataItems, activityCount,
                            actorCount, type, updatedAt)
                    FeedDataType.STATUS_LIKED -> FeedActivitiesStatusLiked(id, activityDataItems, activityCount,
                            actorCount, type, updatedAt)
                // ALL UNHANDLED
                    else -> FeedActivities(id, activityDataItems, activityCount, actorCount,
                            type, updatedAt)
                }

                // Set activity to feedData
                activityDataItems.forEach { activityData ->
                    activityData.feedData?.activities = feedActivities
                }

                // The check runs after every item's feedData has been pointed back at this group,
                // so validation sees the finished links.
                when (feedActivities.isValid()) {
                    true -> return feedActivities
                    false -> throw RuntimeException("Feed Activities is not valid: $feedActivities")
                }
            } catch (e: Throwable) {
                // Catching Throwable covers Errors as well as Exceptions, and the same object is
                // rethrown unchanged after Log.a is called with it.
                Log.a(TAG, "Error on FeedActivities deserialization: ${e.message}", e)
                throw e
            }
        }

        class FeedSuggestedUsers(id: String,
                                 feedActivities: MutableList<FeedActivityData>,
                                 activityCount: Int,
                                 userCount: Int,
                                 type: String,
                                 updatedAt: Date) : FeedActivities(id, feedActivities, activityCount,
                userCount, type, updatedAt) {
            /**
             * Recomputed on every access. Each non-null feedData is cast with "as", so an item of
             * another FeedData class throws ClassCastException. Suggestions that are the current
             * user or are already followed are then filtered out.
             */
            val suggestedUsers: List<FeedData.Companion.FeedSuggestedUsers>
                get() = mutableListOf<FeedData.Companion.FeedSuggestedUsers>().apply {
                    if (FeedDataType.fromString(type) == FeedDataType.SUGGESTED_USERS) {
                        for (feedActivitiesData in feedActivities) {
                            feedActivitiesData.feedData?.let {
                                add(it as FeedData.Companion.FeedSuggestedUsers)
                            }
                        }
                    }
                }.filter {
                    !it.suggestedUser.isCurrentUser && !it.suggestedUser.followed
                }

            override val isNonAggregatableData: Boolean
                get() = false

            /**
             * Needs at least one suggestion left after the filter. If every suggested user is
             * already followed, the group is invalid and deserialize throws.
             */
            override fun isValid(): Boolean {
                return super.isValid() && suggestedUsers.isNotEmpty()
            }
        }

        class FeedActivityRadio(id: String,
                                feedActivities: MutableList<FeedActivityData>,
                                activityCount: Int,
                                userCount: Int,
                                type: String,
                                updatedAt: Date) : FeedActivities(id, feedActivities, activityCount,
                userCount, type, updatedAt), IFeedDataPlaylist {

            override val isNonAggregatableData: Boolean
                get() = false

            /**
             * The first item whose feedData has a radio type decides the result, and later items
             * are never looked at. For example, if the first radio item is an invalid FeedRadio
             * and the second is valid, the result is false. A radio item of another FeedData class
             * also gives false.
             */
            override fun isValid(): Boolean {
                if (isRadioType(FeedDataType.fromString(type))) {
                    for (activity in feedActivities) {
                        activity.feedData?.let { feedData ->
                            if (isRadioType(FeedDataType.fromString(feedData.type))) {
                                return when (feedData) {
                                    is FeedData.Companion.FeedRadio -> feedData.isValid()
                                    is FeedData.Companion.FeedRadioTrackAdded -> feedData.isValid()
                                    else -> false
                                } && super.isValid()
                            }
                        }
                    }
                }
                return false
            }

            /**
             * Unlike isValid, this skips invalid radio items and returns the radio of the first
             * valid FeedRadio or FeedRadioTrackAdded. It does not check the group's own type.
             */
            override val dataPlaylist: SoundsPlaylist get() {
                for (activity in feedActivities) {
                    activity.feedData?.let {
                        if (isRadioType(FeedDataType.fromString(it.type))) {
                            when (it) {
                                is FeedData.Companion.FeedRadio -> {
                                    if (it.isValid())
                                        return it.radio
                                }
                                is FeedData.Companion.FeedRadioTrackAdded -> if (it.isValid()) return it.radio
                            }
                        }
                    }
                }
                throw RuntimeException("Unable to get radio from feed activity")
            }

            /**
             * True exactly when the dataPlaylist getter finds a radio; the getter's
             * RuntimeException is swallowed here.
             */
            override fun isValidPlaylist(): Boolean {
                return try {
                    dataPlaylist
                    true
                } catch(e: Exception) {
                    false
                }
            }

            /**
             * Only FeedRadio items supply the user; other radio-typed items are skipped, and the
             * RuntimeException below is thrown if none has a user.
             */
            override val dataUser: SoundsUser get() {
                // The group's own type must also be a radio type, so a group built under another
                // verb always throws.
                if (isRadioType(FeedDataType.fromString(type))) {
                    for (activity in feedActivities) {
                        activity.feedData?.let {
                            if (isRadioType(FeedDataType.fromString(it.type))) {
                                (it as? FeedData.Companion.FeedRadio)?.feedUser?.let {
                                    return it
                                }
                            }
                        }
                    }
                }
                throw RuntimeException("Unable to get user from playlist feed activity")
            }

            /**
             * Returns from the first RADIO_UPDATED item even when that item is not a
             * FeedRadioTrackAdded. In that case the result is null without searching further.
             */
            fun updatedTrack(): SoundsTrack? {
                return if (FeedDataType.fromString(type) == FeedDataType.RADIO_UPDATED) {
                    for (activity in feedActivities) {
                        activity.feedData?.let {
                            if (FeedDataType.fromString(it.type) == FeedDataType.RADIO_UPDATED) {
                                return (it as? FeedData.Companion.FeedRadioTrackAdded)?.trackAdded
                            }
                        }
                    }
                    null
                } else null
            }

            /**
             * Covers exactly the three verbs routed to this class by deserialize.
             */
            private fun isRadioType(checkType: FeedDataType): Boolean {
                return checkType == FeedDataType.RADIO_CREATED || checkType == FeedDataType.RADIO_JOINED
                        || checkType == FeedDataType.RADIO_UPDATED
            }
        }

        class FeedActivityPlaylist(id: String,
                                   feedActivities: MutableList<FeedActivityData>,
                                   activityCount: Int,
                                   userCount: Int,
                                   type: String,
                                   updatedAt: Date) : FeedActivities(id, feedActivities, activityCount,
                userCount, type,
                updatedAt), IFeedDataPlaylist {
            /**
             * Playlist-typed items are cast with "as", so an item of another class throws
             * ClassCastException. Invalid FeedPlaylist items are skipped, and the first valid one
             * supplies the result.
             */
            override val dataPlaylist: SoundsPlaylist get() {
                for (activity in feedActivities) {
                    activity.feedData?.let {
                        if (isPlaylistType(FeedDataType.fromString(it.type))) {
                            (it as FeedData.Companion.FeedPlaylist).let {
                                if (it.isValid()) {
                                    return it.dataPlaylist
                                }
                            }
                        }
                    }
                }
                throw RuntimeException("Unable to get playlist from feed activity")
            }

            override val isNonAggregatableData: Boolean
                get() = false

            /**
             * As in the radio class, only the first playlist-typed item is checked. Its validity
             * is combined with the base check, and a group without such an item is invalid.
             */
            override fun isValid(): Boolean {
                if (isPlaylistType(FeedDataType.fromString(type))) {
                    for (activity in feedActivities) {
                        activity.feedData?.let {
                            if (isPlaylistType(FeedDataType.fromString(it.type))) {
                                return super.isValid() && (it as FeedData.Companion.FeedPlaylist).isValid()
                            }
                        }
                    }
                }
                return false
            }

            /**
             * Takes the user from the first playlist-typed item without checking whether that item
             * is valid, so it can differ from the item dataPlaylist uses.
             */
            override val dataUser: SoundsUser get() {
                for (activity in feedActivities) {
                    activity.feedData?.let {
                        if (isPlaylistType(FeedDataType.fromString(it.type))) {
                            (it as FeedData.Companion.FeedPlaylist).let {
                                return it.dataUser
                            }
                        }
                    }
                }
                throw RuntimeException("Unable to get user from playlist feed activity")
            }

            /**
             * Catching Exception also covers the ClassCastException that dataPlaylist can raise on
             * an unexpected item class.
             */
            override fun isValidPlaylist(): Boolean {
                return try {
                    dataPlaylist
                    true
                } catch(e: Exception) {
                    false
                }
            }

            private fun isPlaylistType(checkType: FeedDataType): Boolean {
                return checkType == FeedDataType.PLAYLIST_TRACK_ADDED || checkType == FeedDataType.PLAYLIST_CREATED
                        || checkType == FeedDataType.PLAYLIST_LIKED
            }
        }

        /**
         * Adds only the aggregation flag; validity and all other behaviour come from the base
         * class.
         */
        class FeedActivitiesPlayed(id: String,
                                   feedActivities: MutableList<FeedActivityData>,
                                   activityCount: Int,
                                   userCount: Int,
                                   type: String,
                                   updatedAt: Date) : FeedActivities(id, feedActivities, activityCount,
                userCount, type, updatedAt) {

            override val isNonAggregatableData: Boolean
                get() = false
        }


        class FeedActivitiesProfileViewed(id: String,
                                          feedActivities: MutableList<FeedActivityData>,
                                          activityCount: Int,
                                          userCount: Int,
                                          type: String,
                                          updatedAt: Date) : FeedActivities(id, feedActivities,
                activityCount, userCount, type,
                updatedAt), IFeedNotification {
            /**
             * The loop returns during its first pass, so this is the first item's feedData user.
             * It is null when that item has no feedData or when the list is empty.
             */
            override val feedUser: SoundsUser?
                get() {
                    for (activity in feedActivities) {
                        return activity?.feedData?.feedUser
                    }
                    return null
                }
            /**
             * The notification time is the group's updated_at, not a time from any single item.
             */
            override val feedTime: Date?
                get() = updatedAt
            override val isNonAggregatableData: Boolean
                get() = false
        }

        class FeedActivitiesStatusLiked(id: String,
                                        feedActivities: MutableList<FeedActivityData>,
                                        activityCount: Int,
                                        userCount: Int,
                                        type: String,
                                        updatedAt: Date) : FeedActivities(id, feedActivities, activityCount,
                userCount, type,
                updatedAt), IFeedNotification {
            override val feedUser: SoundsUser?
                get() {
                    for (activity in feedActivities) {
                        return activity?.feedData?.feedUser
                    }
                    return null
                }
            override val feedTime: Date?
                get() = updatedAt
            override val isNonAggregatableData: Boolean
                get() = false

            /**
             * Only delegates, so a group with no valid status still passes validation; the status
             * getter then throws.
             */
            override fun isValid(): Boolean {
                return super.isValid()
            }

            /**
             * Each non-null feedData is cast to FeedStatusLiked, so another class throws
             * ClassCastException. The first valid item's status is returned, and if none is valid
             * the getter throws.
             */
            val status: Status
                get() {
                    for (activity in feedActivities) {
                        activity?.feedData?.let {
                            (it as FeedData.Companion.FeedStatusLiked).let {
                                if (it.isValid()) {
                                    return it.status
                                }
                            }
                        }
                    }
                    throw RuntimeException("Unable to get playlist from feed activity")
                }
        }
    }
}
