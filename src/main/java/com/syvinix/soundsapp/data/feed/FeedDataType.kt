/*
 * Lists feed activity kinds. Each one pairs the verb string used in JSON and in locally built
 * entries with an integer id. The companion turns either key back into a constant by scanning
 * values() in declaration order and returns NONE when nothing matches.
 */
package com.syvinix.soundsapp.data.feed

enum class FeedDataType(val typeVerb: String, val typeId: Int) {
    NONE("", 13370),
    TRACK_LIKED("track_liked", 13371),
    TRACK_SHARED("track_shared", 13372),
    TRACK_PLAYED("track_played", 13373),
    TRACK_LIKED_SHARED_ACTIVITIES("track_liked_shared_activities", 13374),
    STATUS_CREATED("status_created", 13375),
    PICTURE_CREATED("picture_created", 13376),
    USER_FOLLOWED("user_followed", 13377),
    PLAYLIST_CREATED("playlist_created", 13378),
    PLAYLIST_TRACK_ADDED("playlist_track_added", 13379),
    PLAYLIST_LIKED("playlist_liked", 133710),
    SUGGESTED_USERS("suggested_user", 133711),
    BANNER("banner", 133712),
    TOP_MESSAGE("top_message", 133713),
    PROFILE_VIEWED("profile_viewed", 133714),
    RADIO_CREATED("radio_created", 133715),
    RADIO_JOINED("radio_played", 133716),
    RADIO_UPDATED("radio_track_added", 133717),
    STATUS_LIKED("status_liked", 133718);

    companion object {
        @JvmStatic
        fun fromId(id: Int): FeedDataType {
            FeedDataType.values().forEach {
                if (it.typeId == id)
                    return it
            }

            return NONE
        }

        @JvmStatic
        fun fromString(s: String): FeedDataType {
            FeedDataType.values().forEach {
                if (it.typeVerb.equals(s, true))
                    return it
            }

            return NONE
        }
    }
}
