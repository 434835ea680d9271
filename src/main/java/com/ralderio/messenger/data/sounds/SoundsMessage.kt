/*
 * Wraps one message's data and its optional author, which is parsed from JSON, rebuilt from a
 * Parcel, or built locally by the text, image and music factories for sending. Equality and
 * hashing rest on the message data, not on the author.
 */
package com.ralderio.messenger.data.sounds

import android.os.Parcel
import android.os.Parcelable

import org.json.JSONObject

import unnamed.ErrorReporter
import unnamed.parseIso8601

data class SoundsMessage(
    val message: SoundsMessageData,
    val author: SoundsMessengerUser?
): Parcelable {

    /**
     * Not a constructor property, so copy() leaves it null; equals compares it along with the
     * message data id.
     */
    var id: Long? = null

    /** When the message was sent, in milliseconds (0 when its date is missing or unreadable). */
    @JvmField val timestamp: Long? = try {
        message.cdate?.parseIso8601()?.time ?: 0L
    } catch (e: Exception) {
        0L
    }

    constructor(parcel: Parcel) : this(
        parcel.readParcelable<SoundsMessageData>(SoundsMessageData::class.java.classLoader)!!,
        parcel.readParcelable<SoundsMessengerUser>(SoundsMessengerUser::class.java.classLoader)
    )

    fun isAuthoredBy(userId: String): Boolean {
        // A message with no author returns false before parsing; otherwise userId must parse as a
        // Long, or toLong throws NumberFormatException.
        return author != null && author.soundsId == userId.toLong()
    }

    fun isPlayable(): Boolean {
        return message.isDisplayable()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(message, 0)
        parcel.writeParcelable(author, 0)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "SoundsMessage(message=$message, author=$author)"
    }

    /**
     * hashCode is derived from the message data, which equals also requires to match, so equal
     * messages hash alike.
     */
    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other is SoundsMessage) {
            // The message data must be equal, and either the local ids or the data ids must match;
            // ids that are both null count as matching.
            return (other.id == id || other.message.id == message.id) &&
                    other.message == message
        }
        return super.equals(other)
    }

    companion object SoundsMessageFactory {
        @JvmField
        val CREATOR: Parcelable.Creator<SoundsMessage> = object : Parcelable.Creator<SoundsMessage> {
            override fun createFromParcel(source: Parcel): SoundsMessage = SoundsMessage(source)

            override fun newArray(size: Int): Array<SoundsMessage?> = arrayOfNulls(size)
        }

        fun fromJson(json: JSONObject?): SoundsMessage? {
            json ?: return null
            try {
                // The message key is required, so without it getJSONObject throws and the error is
                // reported, giving null; the author is optional.
                val jsonMessage = json.getJSONObject("message")
                val jsonAuthor = json.optJSONObject("author")
                val message = SoundsMessageData.fromJson(jsonMessage)
                val author = SoundsMessengerUser.fromJson(jsonAuthor)
                if (message == null) {
                    return null
                }
                return SoundsMessage(message, author)
            } catch (e: Exception) {
                ErrorReporter.report(e)
                return null
            }
        }

        /**
         * Builds a message with no author that carries the conversation id, the text and the TEXT
         * mime type.
         */
        fun createTextMessage(soundsConversation: SoundsConversation, userId: String, text: String): SoundsMessage {
            val message = SoundsMessageData(
                null, userId, null, soundsConversation.conversation.id, text, SoundsMimeType.TEXT, false)
            return SoundsMessage(message, null)
        }

        /**
         * Differs from the text factory only in carrying the url with the IMAGE mime type.
         */
        fun createImageMessage(soundsConversation: SoundsConversation, userId: String, url: String): SoundsMessage {
            val message = SoundsMessageData(
                null, userId, null, soundsConversation.conversation.id, url, SoundsMimeType.IMAGE, false)
            return SoundsMessage(message, null)
        }

        fun createMusicMessage(soundsConversation: SoundsConversation, userId: String, title: String, artist: String, deeplink: String): SoundsMessage {
            // Music content is stored as a JSON object string, such as
            // {"title":"T","artist":"A","deeplink":"D"}.
            val content = JSONObject().apply {
                put("title", title)
                put("artist", artist)
                put("deeplink", deeplink)
            }
            val message = SoundsMessageData(
                null, userId, null, soundsConversation.conversation.id, content.toString(), SoundsMimeType.MUSIC, false)
            return SoundsMessage(message, null)
        }

    }


}
