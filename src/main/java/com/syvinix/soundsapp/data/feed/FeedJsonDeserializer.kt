package com.syvinix.soundsapp.data.feed

import com.google.gson.JsonDeserializer
import com.google.gson.JsonObject

/**
 * Base for feed deserializers that first need the object's "type" field.
 */
abstract class FeedJsonDeserializer<T> : JsonDeserializer<T?> {
      @Throws(FeedObjectDeserializeException::class, Throwable::class)
      fun deserializeFeedObjectType(jsonObj: JsonObject): FeedObjectType {
          // get feed obj type string
          val type = jsonObj.get("type").asString

          // from the type string get enum
          val feedType = FeedObjectType.fromString(type)

          // if feedType is none throw exception
          if (feedType == FeedObjectType.NONE)
              throw FeedObjectDeserializeException(feedType)

          return feedType
      }

    /**
     * Only NONE reaches this, so the message always shows an empty type name.
     */
    data class FeedObjectDeserializeException(private val feedObjectType: FeedObjectType) : Exception("feed object: ${feedObjectType.objType} deserialization failed")
}
