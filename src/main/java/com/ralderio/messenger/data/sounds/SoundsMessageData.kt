/*
 * Models one chat message and decodes its free-form `data` string into typed views. A message is
 * built either by `fromJson` from a server object or from a `Parcel`. After that, the typed views
 * are read lazily by parsing `data` as JSON on each call: `getMusicInfo`, `getMediaContent` and
 * `getEvent`, plus `toConversationEvent` for displayable system messages. Each accessor first
 * checks `mimeType`. JSON failures become null instead of exceptions, so callers must handle null.
 * Equality deliberately ignores id, author and date, so two messages match on `mimeType` and
 * `data` alone.
 */
package com.ralderio.messenger.data.sounds

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import unnamed.ErrorReporter
import unnamed.Logger
import unnamed.MediaItem

/**
 * A message sent on the chat.
 */
data class SoundsMessageData(val id: String?, val author: String, val cdate: String?, val conversationId: String, var data: String, val mimeType: SoundsMimeType, val sent: Boolean = true) : Parcelable {

    /** The server id of the message, as the messenger code names it. */
    val messageId: String?
        get() = id

    /**
     * Reads fields in the same order `writeToParcel` writes them. `sent` is never parcelled, so a
     * rebuilt message always gets the default `true`.
     */
    constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readParcelable<SoundsMimeType>(SoundsMimeType::class.java.classLoader))

    abstract class MediaContent private constructor(videoUrl: String, thumbnailUrl: String?) {
        private val videoUrl = videoUrl.replaceFirst("gs://", "https://storage.googleapis.com/")
        private val thumbnailUrl = thumbnailUrl?.replaceFirst("gs://", "https://storage.googleapis.com/")

        // Returns the rewritten video URL, not a user.
        fun getActor() = videoUrl
        fun getThumbnailUrl() = thumbnailUrl

        class VideoContent(videoUrl: String, thumbnailUrl: String?) : MediaContent(videoUrl, thumbnailUrl)
        class MusicStoryContent(videoUrl: String, thumbnailUrl: String?, private val artist: String?, private val title: String?, deeplink: String?) :
                MediaContent(videoUrl, thumbnailUrl) {

            fun getArtist() = artist
            fun getTitle() = title
        }
    }

    inner class MusicInfo(val title: String, val artist: String, val deeplink: String) {

        /**
         * Joins title and artist for display, e.g. "Song - Band".
         */
        fun getActor() = "$title - $artist"
    }

    /**
     * Returns null both for other mime types and for payloads missing any of title, artist or
     * deeplink. Only the missing-key case is reported.
     */
    fun getMusicInfo(): MusicInfo? {
        try {
            // If we can't properly parse JSON, return null
            if (mimeType == SoundsMimeType.MUSIC || mimeType == SoundsMimeType.PLAYLIST_TRACK_ADDED) {
                // `getString` throws when a key is absent. That lands in the catch, so a partial
                // payload never yields a half-filled `MusicInfo`.
                val jsonObject = JSONObject(data)
                return MusicInfo(jsonObject.getString("title"), jsonObject.getString("artist"), jsonObject.getString("deeplink"))
            }
        } catch (ex: Exception) {
            ErrorReporter.report(ex)
        }

        return null
    }

    fun getMediaContent(): MediaContent? {
        return try {
            // JSON is parsed before the mime type is checked. Both "video_url" and "thumbnail_url"
            // are required, so a payload missing either gives null even for VIDEO.
            val jsonObject = JSONObject(data)
            val videoUrl = jsonObject.getString("video_url")
            val thumbnailUrl = jsonObject.getString("thumbnail_url")

            when (mimeType) {
                SoundsMimeType.VIDEO -> MediaContent.VideoContent(videoUrl, thumbnailUrl)
                SoundsMimeType.MUSIC_STORY -> {
                    // `optString` yields an empty string rather than null when a key is absent.
                    val artist = jsonObject.optString("artist")
                    val title = jsonObject.optString("title")
                    val deeplink = jsonObject.optString("deeplink")

                    MediaContent.MusicStoryContent(videoUrl, thumbnailUrl, artist, title, deeplink)
                }
                else -> null
            }
        } catch (e: Exception) {
            // Parse failures here are silently dropped, unlike the sibling accessors, which report
            // them.
            null
        }
    }

    /**
     * Maps each event mime type to a `MediaItem` subtype built from the parsed `data`.
     * EVENT_CONVERT and EVENT_FESTIVAL share one subtype.
     */
    fun getEvent(): MediaItem? {
        try {
            return when (mimeType) {
                SoundsMimeType.EVENT_YOUTUBE_VIDEO -> MediaItem.Song(JSONObject(data))
                SoundsMimeType.EVENT_RELEASE -> MediaItem.Playlist(JSONObject(data))
                SoundsMimeType.EVENT_CONVERT, SoundsMimeType.EVENT_FESTIVAL -> MediaItem.Event(JSONObject(data))
                else -> null
            }
        } catch (ex: Exception) {
            // Logs the raw payload alongside the error so the failing message can be inspected.
            Logger.log("PLOP", "Exception when parsing event message: ${ex.message}")
            Logger.log("PLOP", "Message: '$data'")

            ErrorReporter.report(ex)
            return null
        }
    }

    /**
     * True only when this message's type has `isSystem` set. The list is rebuilt on every call.
     */
    fun isDisplayable(): Boolean = SoundsMimeType.values().filter { it.isSystem }.contains(mimeType)

    abstract class ConversationEvent private constructor(private val actor: SoundsMessengerUser) {

        fun getActor() = actor

        class GroupCreatedEvent(actor: SoundsMessengerUser) : ConversationEvent(actor)
        class OneToOneCreatedEvent(actor: SoundsMessengerUser, private val participant: SoundsMessengerUser) :
                ConversationEvent(actor) {

            fun getParticipant() = participant
        }

        class UserLeftEvent(actor: SoundsMessengerUser) : ConversationEvent(actor)
        class ImageChangedEvent(actor: SoundsMessengerUser) : ConversationEvent(actor)
        class UsersKickedEvent(actor: SoundsMessengerUser, private val users: List<SoundsMessengerUser>, private val count: Int) :
                ConversationEvent(actor) {

            fun getUsers() = users
        }
        class UsersAddedEvent(actor: SoundsMessengerUser, private val users: List<SoundsMessengerUser>, private val count: Int) :
                ConversationEvent(actor) {

            fun getUsers() = users
        }
        class RenamedEvent(actor: SoundsMessengerUser, private val oldName: String?, private val newName: String?) : ConversationEvent(actor) {

            fun getNewName() = newName
        }
    }

    /**
     * Turns a displayable system message into a timeline event. It returns null when the message
     * is not displayable, when `user` is null, or when the type has no mapping. `user` becomes the
     * event's actor.
     */
    fun toConversationEvent(user: SoundsMessengerUser?, participants: MutableList<SoundsMessengerUser>): ConversationEvent? {
        if (!isDisplayable() || user == null) {
            return null
        }

        val jsonObject = try {
            JSONObject(data)
        } catch (ex: Exception) {
            // Falls back to an empty object so the optional lookups below give "", null or 0
            // instead of failing.
            JSONObject()
        }

        return when (mimeType) {
            SoundsMimeType.CONVERSATION_GROUP_CREATED -> ConversationEvent.GroupCreatedEvent(user)
            SoundsMimeType.CONVERSATION_ONE_TO_ONE_CREATED -> {
                if (participants.isNotEmpty())
                    // The first participant is taken as the other side of the one-to-one
                    // conversation. An empty list gives null.
                    ConversationEvent.OneToOneCreatedEvent(user, participants[0])
                else
                    null
            }
            SoundsMimeType.CONVERSATION_RENAMED -> {
                val oldName = jsonObject.optString("oldName")
                val newName = jsonObject.optString("newName")
                ConversationEvent.RenamedEvent(user, oldName, newName)
            }
            SoundsMimeType.CONVERSATION_USERS_ADDED -> {
                // Passes false so the current user is kept in the list. A missing "users" array
                // yields an empty list and `count` 0.
                val users = SoundsMessengerUser.UserParser.parseUsers(jsonObject.optJSONArray("users"), false)
                val count = jsonObject.optInt("count")
                ConversationEvent.UsersAddedEvent(user, users, count)
            }
            SoundsMimeType.CONVERSATION_USERS_KICKED -> {
                val users = SoundsMessengerUser.UserParser.parseUsers(jsonObject.optJSONArray("users"), false)
                val count = jsonObject.optInt("count")
                ConversationEvent.UsersKickedEvent(user, users, count)
            }
            SoundsMimeType.CONVERSATION_IMAGE_CHANGED -> ConversationEvent.ImageChangedEvent(user)
            SoundsMimeType.USER_LEFT -> ConversationEvent.UserLeftEvent(user)
            else -> null
        }
    }

    companion object MessageParser {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SoundsMessageData> {
            override fun createFromParcel(parcel: Parcel): SoundsMessageData = SoundsMessageData(parcel)
            override fun newArray(size: Int): Array<SoundsMessageData?> = arrayOfNulls(size)
        }

        fun fromJson(json: JSONObject): SoundsMessageData? {
            return try {
                // An unknown or absent-valued mime type returns null without reporting. A missing
                // "mimeType" key throws and is reported.
                val mimeType = SoundsMimeType.findByValueOrNull(json.getString("mimeType"))

                if (mimeType != null) {
                    val id = json.getString("id")
                    // Only author and data are optional, defaulting to "". A missing id, cdate or
                    // conversation throws and is reported.
                    val author = json.optString("author", "")
                    val cdate = json.getString("cdate")
                    val conversation = json.getString("conversation")
                    val data = json.optString("data")
                    SoundsMessageData(id, author, cdate, conversation, data, mimeType)
                } else {
                    null
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
                null
            }
        }
    }

    /**
     * Compares only `mimeType` and `data`. Any two IMAGE messages are equal regardless of content,
     * and id, author and date never matter.
     */
    override fun equals(other: Any?): Boolean {
        if (other is SoundsMessageData) {
            if (other.mimeType != mimeType) {
                return false
            }

            return when (mimeType) {
                SoundsMimeType.IMAGE -> true // we don't compare images
                else -> other.data == data
            }
        }

        return super.equals(other)
    }

    override fun hashCode(): Int {
        // Mirrors `equals`: IMAGE hashes on type only, so equal messages always share a hash.
        return when (mimeType) {
            SoundsMimeType.IMAGE -> mimeType.hashCode()
            else -> 31 * mimeType.hashCode() + data.hashCode()
        }
    }

    override fun describeContents() = 0

    /**
     * Write order must match the read order in the `Parcel` constructor. `sent` is not written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(author)
        dest.writeString(cdate)
        dest.writeString(conversationId)
        dest.writeString(data)
        dest.writeParcelable(mimeType, 0)
    }
}
