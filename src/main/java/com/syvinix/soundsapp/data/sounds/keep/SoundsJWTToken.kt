/*
 * Holds a server-issued JSON web token with its account and lifetime. isValid stays false until
 * updateExpirationTime runs, unless the JSON supplies expirationTime.
 */
package com.syvinix.soundsapp.data.sounds.keep

import com.google.gson.annotations.SerializedName

import unnamed.isNotNullOrEmpty

class SoundsJWTToken (
        @SerializedName("account") val account: Account?,
        @SerializedName("token") val token: String,
        @SerializedName("tokenTTL") val expiresIn: Long,
        @SerializedName("expirationTime") var expirationTime: Long = 0L) {

    data class Account (
            @SerializedName("id") val id: String,
            @SerializedName("login") val login: String,
            @SerializedName("userId") val userId: Int?,
            @SerializedName("facebookUserId") val facebookUserId: String?)

    val isValid: Boolean
        get() = token.isNotNullOrEmpty() && expirationTime > System.currentTimeMillis()

    /**
     * True only for a positive userId; a null account or userId gives false.
     */
    val isUserToken: Boolean
        get() = account?.userId?.let { it > 0 } ?: false

    fun updateExpirationTime() {
        // expiresIn is in seconds and is scaled to milliseconds, so 3600 gives now plus 3,600,000
        // ms.
        expirationTime = System.currentTimeMillis() + expiresIn * 1000
    }
}
