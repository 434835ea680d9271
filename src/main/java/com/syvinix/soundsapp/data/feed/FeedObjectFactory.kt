/*
 * Sends each top-level feed object type to the parser for its payload and passes the whole JSON
 * element through unchanged. ACTIVITY_GROUP, SUGGESTED_USERS and PROFILE_VIEWED all go to
 * FeedActivitiesFactory.deserialize. NONE falls to the else branch and yields null, which the
 * FeedObject deserializer reports as not valid. Parser exceptions propagate to that caller.
 */
package com.syvinix.soundsapp.data.feed

import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.stories.StoryFeedData
import unnamed.DailyTopFeed
import com.google.gson.JsonElement

class FeedObjectFactory {
    companion object {
        @JvmField
        val TAG = Log.makeTag(FeedObjectFactory::class.java)

        @Throws(Throwable::class)
        fun buildFeedObj(feedObjectType: FeedObjectType, json: JsonElement): FeedObject? =
            when(feedObjectType) {
                FeedObjectType.ACTIVITY_GROUP -> FeedActivitiesFactory.deserialize(json)
                FeedObjectType.MUSIC_STORIES -> StoryFeedData.deserialize(json)
                FeedObjectType.DAILY_TOP -> DailyTopFeed.fromJson(json)
                FeedObjectType.SUGGESTED_USERS -> FeedActivitiesFactory.deserialize(json)
                FeedObjectType.RADIOS -> FeedRadios.deserialize(json)
                FeedObjectType.PROFILE_VIEWED -> FeedActivitiesFactory.deserialize(json)
                else -> null
            }
    }
}
