/*
 * Holds a group chat's emoji icon and its colour as an ARGB int, built either from a conversation
 * icon or from a Parcel. The colour string is parsed once during construction, and any unparseable
 * value falls back to white, which isValid then treats as having no colour. writeToParcel and the
 * Parcel constructor must keep the same emoji-then-colour order.
 */
package com.syvinix.soundsapp.data.groupchat

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ralderio.messenger.data.sounds.SoundsConversation

data class GroupChatIconData(@SerializedName("icon") val emoji: String, @SerializedName("color") val color: Int) :
    Parcelable {

    constructor(conversationIcon: SoundsConversation.Conversation.Icon) : this(
        conversationIcon.emoji,
        parseColorOrDefault(conversationIcon.color)
    )

    /**
     * For example, a colour string of "#zz" parses to white, so isValid is false even when an
     * emoji is set.
     */
    fun isValid(): Boolean = emoji.isNotEmpty() && color != Color.WHITE

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(emoji)
        writeInt(color)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Color.parseColor throws on unknown or malformed colour strings, and any such exception
         * yields Color.WHITE.
         */
        private fun parseColorOrDefault(color: String): Int {
            return try {
                Color.parseColor(color)
            } catch (e: Exception) {
                Color.WHITE
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<GroupChatIconData> = object : Parcelable.Creator<GroupChatIconData> {
            override fun createFromParcel(source: Parcel): GroupChatIconData = GroupChatIconData(source)
            override fun newArray(size: Int): Array<GroupChatIconData?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readInt()
    )
}
