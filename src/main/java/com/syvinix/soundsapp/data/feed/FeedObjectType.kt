/*
 * Lists the top-level feed object kinds, each with its JSON "type" string and an integer id.
 */
package com.syvinix.soundsapp.data.feed

enum class FeedObjectType(val objType: String, val objId: Int) {
    NONE("", 421),
    ACTIVITY_GROUP("activity_group", 422),
    MUSIC_STORIES("music_stories", 423),
    DAILY_TOP("daily_top", 424),
    SUGGESTED_USERS("suggested_users", 425),
    RADIOS("radios", 426),
    PROFILE_VIEWED("profile_viewed", 427);

    companion object {
        @JvmStatic
        fun fromString(s: String): FeedObjectType {
            // Trims the input and compares without case, so " Radios " resolves to RADIOS;
            // unmatched strings return NONE.
            s.trim().let { trimmed ->
                FeedObjectType.values().forEach {
                    if (it.objType.equals(trimmed, true))
                        return it
                }

                return NONE
            }
        }
    }
}
