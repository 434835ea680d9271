/*
 * Base type for top-level feed items, plus their Gson deserializer. The deserializer reads the
 * "type" string through deserializeFeedObjectType and builds the concrete item with
 * FeedObjectFactory.buildFeedObj. It then sets feedType and keeps the item only if isValid passes.
 * Any failure on that path is logged and becomes null.
 */
package com.syvinix.soundsapp.data.feed

import com.google.gson.JsonDeserializationContext
import com.syvinix.soundsapp.common.Log
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

open class FeedObject : IFeedObject {
    /**
     * Reading this before it is set throws, and the base isValid reads it.
     */
    lateinit var feedType: FeedObjectType

    override fun isValid(): Boolean {
        return feedType != FeedObjectType.NONE
    }

    companion object {
        @JvmField
        val TAG = Log.makeTag(FeedObject::class.java)

        class Deserializer : FeedJsonDeserializer<FeedObject?>() {
            @Throws(JsonParseException::class)
            override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FeedObject? {
                try {
                    val jsonObj = json.asJsonObject
                    val feedType = deserializeFeedObjectType(jsonObj)
                    // feedType is set before takeIf runs isValid. A null from the factory, or an
                    // invalid item, is raised as a Throwable so it goes through the same logging
                    // path.
                    return FeedObjectFactory.buildFeedObj(feedType, json)?.apply {
                        this.feedType = feedType
                    }?.takeIf { it.isValid() }
                        ?: throw Throwable("Feed object of type: $feedType is not valid")
                } catch (e: Throwable) {
                    Log.error(TAG, "Error on FeedObject deserialization: ${e.message}", e)
                }

                return null
            }
        }
    }
}
