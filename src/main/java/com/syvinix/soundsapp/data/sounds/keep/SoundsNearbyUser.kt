/*
 * Holds one nearby user read from JSON: the user, distance, coordinates and score, each null when
 * its field is absent.
 */
package com.syvinix.soundsapp.data.sounds.keep

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.data.user.SoundsUser

class SoundsNearbyUser {
    @SerializedName ("user")
    var soundsUser: SoundsUser? = null
    @SerializedName ("distance")
    var distance: Int? = null
    @SerializedName ("latitude")
    var latitude: Double? = null
    @SerializedName ("longitude")
    var longitude: Double? = null
    @SerializedName("score")
    var score: Int? = null
}
