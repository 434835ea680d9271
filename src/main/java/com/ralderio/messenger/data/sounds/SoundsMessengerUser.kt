/*
 * Models a conversation participant parsed from server JSON and passed between Android components
 * as a `Parcelable`. `parseUsers` walks a JSON array through `fromJson`, drops entries that fail
 * to parse, and by default also drops the signed-in user, matched by `soundsId`. Identity for
 * equality and hashing is the string `id` alone.
 */
package com.ralderio.messenger.data.sounds

import android.os.Parcel
import android.os.Parcelable
import com.ralderio.messenger.domain.MessengerClient
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ErrorReporter
import unnamed.booleanToByte
import unnamed.byteToBoolean

/**
 * A user that participates to a conversation
 */
class SoundsMessengerUser(val id: String, val soundsId: Long, val name: String, val isPro: Boolean, val isVip: Boolean, val lastConnectionDate: String) : Parcelable {

    /**
     * Reads in the exact order `writeToParcel` writes. The two booleans travel as bytes through
     * the shared conversion helpers.
     */
    constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readLong(),
    parcel.readString(),
    byteToBoolean(parcel.readByte()),
    byteToBoolean(parcel.readByte()),
    parcel.readString()) {
    }

    /**
     * Built by appending to the client's base URL as is, e.g. soundsId 42 gives
     * "<base>users/id/42/profile_picture".
     */
    val profilePictureUrl: String
        get() = "${MessengerClient.soundsCustomersApiUrl}users/id/${soundsId}/profile_picture"

    companion object UserParser {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SoundsMessengerUser> {
            override fun createFromParcel(parcel: Parcel): SoundsMessengerUser = SoundsMessengerUser(parcel)
            override fun newArray(size: Int): Array<SoundsMessengerUser?> = arrayOfNulls(size)
        }

        /**
         * A null array gives an empty list. An element that is not a JSON object makes
         * `getJSONObject` throw, and that exception is not caught here.
         */
        fun parseUsers(jsonArray: JSONArray?, filterMe: Boolean = true): MutableList<SoundsMessengerUser> {
            val users = ArrayList<SoundsMessengerUser>(jsonArray?.length() ?: 0)

            if (jsonArray != null) {
                val length = jsonArray.length()
                for (index in 0 until length) {
                    val jsonObject = jsonArray.getJSONObject(index)
                    val user = fromJson(jsonObject)
                    if (user != null) {
                        // With `filterMe` false every parsed user is kept. Otherwise a user whose
                        // `soundsId` equals the current user id is skipped.
                        val addUser = if (!filterMe)
                                            true
                                      else
                                            user.soundsId != MessengerClient.currentUserId
                        if (addUser) {
                            users += user
                        }
                    }
                }
            }

            return users
        }

        fun fromJson(json: JSONObject): SoundsMessengerUser? {
            return try {
                val userId = json.getString("id")
                // id, soundsId, name and lastConnectionDate are required, and any missing one
                // gives null after reporting. The flags default to false, and the VIP key is read
                // as "isVIP".
                val soundsId = json.getLong("soundsId")
                val name = json.getString("name")
                val isPro = json.optBoolean("isPro", false)
                val isVip = json.optBoolean("isVIP", false)
                val lastConnectionDate = json.getString("lastConnectionDate")

                SoundsMessengerUser(userId, soundsId, name, isPro, isVip, lastConnectionDate)
            } catch(e: Exception) {
                ErrorReporter.report(e)
                null
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeLong(soundsId)
        dest.writeString(name)
        dest.writeByte(booleanToByte(isPro))
        dest.writeByte(booleanToByte(isVip))
        dest.writeString(lastConnectionDate)
    }

    /**
     * Two users are equal when their ids match, even if the other fields differ.
     */
    override fun equals(other: Any?): Boolean {
        return other is SoundsMessengerUser && other.id == id
    }

    override fun hashCode(): Int = id.hashCode()
}
