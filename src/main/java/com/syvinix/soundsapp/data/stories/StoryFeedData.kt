/*
 * StoryFeedData holds one page of stories together with the URL of the next page, and is built
 * from JSON by Gson.
 */
package com.syvinix.soundsapp.data.stories

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.syvinix.soundsapp.data.feed.FeedObject

data class StoryFeedData(
        @SerializedName("data")
        val stories: List<Story>,
        @SerializedName("url")
        val paginationUrl: String
) : FeedObject() {
    companion object {
        fun deserialize(json: JsonElement): StoryFeedData? =
                Gson().fromJson<StoryFeedData>(json, object: TypeToken<StoryFeedData>() {}.type)
    }

    /**
     * A page with an empty story list counts as invalid.
     */
    override fun isValid() = stories.size > 0
}
