package com.syvinix.soundsapp.data.feed

import com.google.gson.annotations.SerializedName

/**
 * Defines DATA of a single Activity
 */

data class FeedActivityData(
        @SerializedName("activity_data") val feedData: FeedData?

) : FeedObject() {

    /**
     * A null feedData makes the activity invalid.
     */
    override fun isValid() = feedData?.isValid() == true
}
