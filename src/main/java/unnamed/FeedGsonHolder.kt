/*
 * Builds the Gson for feed JSON once per holder, when the holder is constructed, so code that
 * creates several holders gets several Gson objects. For example, a field named createdAt is read
 * from the key created_at.
 */
package unnamed

import com.syvinix.soundsapp.data.feed.FeedActivities
import com.syvinix.soundsapp.data.feed.FeedObject
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class FeedGsonHolder {
    /**
     * Both types share one deserializer, and JSON snake_case keys map to camelCase fields.
     */
    val gson: Gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(FeedActivities::class.java, FeedObject.Companion.Deserializer())
            .registerTypeAdapter(FeedObject::class.java, FeedObject.Companion.Deserializer())
            .create()
}
