/*
 * Models a messenger conversation with its member count, a first few users, each member's last
 * read message and the latest message, built from a server JSON object or rebuilt from a Parcel.
 * SoundsConversation.fromJson checks for the conversation and nbUsers keys, then passes the nested
 * parts to Conversation.fromJson, LastMessageRead.fromJson and the user and message parsers. Read
 * state is kept in two places: the per-user LastMessageRead list, which isReadByUser checks, and
 * Conversation.lastMessageRead, which isLastMessageRead checks and onNewMessage advances. Each
 * Parcelable reads its fields back in the same order its writeToParcel writes them.
 */
package com.ralderio.messenger.data.sounds

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log

import org.json.JSONObject

import com.syvinix.soundsapp.data.sounds.keep.SoundsBot
import unnamed.ErrorReporter
import unnamed.booleanToByte
import unnamed.byteToBoolean

/**
 * Of the constructor values only lastMessage can be reassigned, which onNewMessage does.
 */
class SoundsConversation(
    val conversation: Conversation,
    val nbUsers: Int,
    val firstUsers: List<SoundsMessengerUser>,
    val lastMessagesRead: List<LastMessageRead>,
    var lastMessage: SoundsMessage?
): Parcelable {

    /** The conversation's id, and its bot (none here), as the older conversation screens read them. */
    @JvmField val id: String = conversation.id
    @JvmField var soundsBot: SoundsBot? = null

    /** Whether the user has read the last message (a conversation with none is not read). */
    fun isReadByUser(user: com.syvinix.soundsapp.data.user.SoundsMessengerUser?): Boolean {
        // With no last message, or no id for it, the result is false.
        val last = lastMessage?.message?.id ?: return false
        // True only when the list holds an entry for this user whose messageId equals the last
        // message's id, so an older read message for the same user gives false.
        return user != null && lastMessagesRead.any { it.userId == user.id && it.messageId == last }
    }

    val displayName: String
        get() {
            // TextUtils.isEmpty treats null and "" alike, so a title parsed as "" from a missing
            // key also falls back to the member names; users named A and B give "A, B".
            return if (!TextUtils.isEmpty(conversation.title)) {
                conversation.title!!
            } else {
                firstUsers.map { it.name }.joinToString(", ")
            }
        }
    val isLastMessageRead: Boolean
        get() {
            // A conversation with no messages counts as read; otherwise the stored read id must
            // equal the last message's id.
            return lastMessage == null ||
                    conversation.lastMessageRead == lastMessage?.message?.id
        }

    /**
     * Exactly two members are required, so a third member makes an implicit conversation not
     * direct.
     */
    val isDirectMessage: Boolean
        get() = conversation.implicit && nbUsers == 2

    fun hasForeignId(): Boolean = !TextUtils.isEmpty(conversation.foreignId)

    fun onNewMessage(soundsMessage: SoundsMessage, userId: String) {
        lastMessage = soundsMessage
        // The elvis binds tighter than ==, so a message with no author or soundsId compares ""
        // with userId; only a message whose author's soundsId, as text, equals userId marks itself
        // read.
        if (soundsMessage.author?.soundsId?.toString() ?: "" == userId) {
            conversation.lastMessageRead = soundsMessage.message.id
        }
    }

    /**
     * Reads conversation, nbUsers and lastMessage in writeToParcel's order and starts both lists
     * empty; a missing conversation makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Conversation>(Conversation::class.java.classLoader)!!,
        parcel.readInt(),
        ArrayList<SoundsMessengerUser>(),
        ArrayList<LastMessageRead>(),
        parcel.readParcelable<SoundsMessage>(SoundsMessage::class.java.classLoader)
    ) {
        // The lists are written last, so they are filled after the other fields are read
        parcel.readList(firstUsers, SoundsMessengerUser::class.java.classLoader)
        parcel.readList(lastMessagesRead, LastMessageRead::class.java.classLoader)
    }

    class Conversation(
        val id: String,
        val foreignId: String?,
        private val cdate: String,
        val mdate: String?,
        val title: String?,
        private val metadata: JSONObject?,
        private val joinDate: String?,
        var lastMessageRead: String?,
        var muted: Boolean,
        val slug: String?,
        var implicit: Boolean
    ): Parcelable {

        val icon: Icon?
            get() {
                // Both color and the icon string under metadata.image must be present and
                // non-empty, or there is no Icon.
                val image = metadata?.optJSONObject("image")
                val color = image?.optString("color", null)
                val emoji = image?.optString("icon", null)
                return if (!TextUtils.isEmpty(emoji) && !TextUtils.isEmpty(color)) {
                    Icon(color!!, emoji!!)
                } else null
            }

        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            JSONObject(parcel.readString()),
            parcel.readString(),
            parcel.readString(),
            parcel.readByte().byteToBoolean(),
            parcel.readString(),
            parcel.readByte().byteToBoolean()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(foreignId)
            parcel.writeString(cdate)
            parcel.writeString(mdate)
            parcel.writeString(title)
            parcel.writeString(metadata?.toString() ?: "{}")
            parcel.writeString(joinDate)
            parcel.writeString(lastMessageRead)
            parcel.writeByte(muted.booleanToByte())
            parcel.writeString(slug)
            parcel.writeByte(implicit.booleanToByte())
        }

        override fun describeContents(): Int = 0

        companion object ConversationFactory {
            @JvmField
            val CREATOR: Parcelable.Creator<Conversation> = object : Parcelable.Creator<Conversation> {
                override fun createFromParcel(source: Parcel): Conversation = Conversation(source)

                override fun newArray(size: Int): Array<Conversation?> = arrayOfNulls(size)
            }

            /**
             * id and cdate are required, and getString throws JSONException without them; the
             * other strings use optString, which gives "" for a missing key, except slug, which
             * falls back to null, while muted and implicit default to false.
             */
            fun fromJson(jsonObject: JSONObject): Conversation {
                val id = jsonObject.getString("id")
                val foreignId = jsonObject.optString("foreignId")
                val cDate = jsonObject.getString("cdate")
                val mDate = jsonObject.optString("mdate")
                val title = jsonObject.optString("title")
                val metadata = jsonObject.optJSONObject("metadata")
                val joinDate = jsonObject.optString("joinDate")
                val lastMessageRead = jsonObject.optString("lastMessageRead")
                val muted = jsonObject.optBoolean("muted", false)
                val slug = jsonObject.optString("slug", null)
                val implicit = jsonObject.optBoolean("implicit", false)
                return Conversation(id, foreignId, cDate, mDate, title, metadata, joinDate, lastMessageRead, muted, slug, implicit)
            }
        }


        override fun toString(): String {
            return "id: $id, foreignId $foreignId, cdate $cdate, mdate $mdate, title $title, " +
                    "metadata $metadata, joinDate $joinDate, lastMessageRead $lastMessageRead, " +
                    "muted $muted, slug $slug, implicit $implicit"
        }

        data class Icon(
            val color: String,
            val emoji: String
        )
    }

    class LastMessageRead(
        val userId: String,
        val messageId: String
    ): Parcelable {

        /**
         * Equality and hashing use only userId, so two entries for the same user compare equal
         * whatever their messageId.
         */
        override fun hashCode(): Int {
            return userId.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (other is LastMessageRead) {
                return other.userId == userId
            }
            return super.equals(other)
        }

        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(userId)
            parcel.writeString(messageId)
        }

        override fun describeContents(): Int = 0

        companion object LastMessageReadFactory {
            @JvmField
            val CREATOR: Parcelable.Creator<LastMessageRead> = object : Parcelable.Creator<LastMessageRead> {
                override fun createFromParcel(source: Parcel): LastMessageRead = LastMessageRead(source)

                override fun newArray(size: Int): Array<LastMessageRead?> = arrayOfNulls(size)
            }

            /**
             * Each key is a user id and its value a message id, so {"u1":"m9"} gives one entry
             * with userId u1 and messageId m9; null gives an empty list.
             */
            fun fromJson(json: JSONObject?): List<LastMessageRead> {
                json ?: return listOf()
                val result = mutableListOf<LastMessageRead>()
                for (key in json.keys()) {
                    result.add(LastMessageRead(key, json.getString(key)))
                }
                return result
            }
        }
    }

    companion object SoundsConversationFactory {
        @JvmField
        val CREATOR: Parcelable.Creator<SoundsConversation> = object : Parcelable.Creator<SoundsConversation> {
            override fun createFromParcel(source: Parcel): SoundsConversation = SoundsConversation(source)

            override fun newArray(size: Int): Array<SoundsConversation?> = arrayOfNulls(size)
        }

        /**
         * Returns null for null input, for input without conversation or nbUsers, and when any
         * nested parse throws, after logging and reporting the exception.
         */
        fun fromJson(json: JSONObject?): SoundsConversation? {
            json ?: return null
            return if (hasRequiredFields(json)) {
                try {
                    val jsonObject = json.getJSONObject("conversation")
                    val conversation = Conversation.fromJson(jsonObject)
                    val nbUsers = json.getInt("nbUsers")
                    val firstUsers = SoundsMessengerUser.parseUsers(json.optJSONArray("firstUsers"))
                    val lastMessagesRead =
                        LastMessageRead.fromJson(json.optJSONObject("lastMessagesRead"))
                    // lastMessage stays null when the key is absent, because
                    // SoundsMessage.fromJson returns null for null input.
                    val lastMessage = SoundsMessage.fromJson(json.optJSONObject("lastMessage"))
                    SoundsConversation(
                            conversation, nbUsers,
                            firstUsers, lastMessagesRead, lastMessage
                        )
                } catch (e: Exception) {
                    Log.e("SoundsConversation", e.toString())
                    ErrorReporter.report(e)
                    null
                }
            } else {
                null
            }
        }


        private fun hasRequiredFields(json: JSONObject): Boolean {
            return json.has("conversation") && json.has("nbUsers")
        }
    }

    /**
     * This order (conversation, nbUsers, lastMessage, then the two lists) must match the Parcel
     * constructor; changing one side alone makes every later field read wrongly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(conversation, 0)
        parcel.writeInt(nbUsers)
        parcel.writeParcelable(lastMessage, 0)
        parcel.writeList(firstUsers)
        parcel.writeList(lastMessagesRead)
    }

    override fun describeContents(): Int = 0
}
