/*
 * Holds a response's status and message; toString joins them with a space, printing null for
 * missing parts.
 */
package com.syvinix.soundsapp.data.sounds.keep

import com.google.gson.annotations.SerializedName

class SoundsResponse {

    @SerializedName(value = "message")
    var message: String? = null

    @SerializedName("status")
    var status: String? = null

    override fun toString(): String {
        return "$status $message"
    }
}
