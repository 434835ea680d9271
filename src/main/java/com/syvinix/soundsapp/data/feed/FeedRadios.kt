/*
 * Gson model for a feed page of radios plus the string under the "url" key. It counts as valid
 * only when at least one radio is present.
 */
package com.syvinix.soundsapp.data.feed

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

data class FeedRadios(
    @SerializedName("data")
    val radios: List<SoundsRadio>,
    @SerializedName("url")
    val paginationUrl: String
) : FeedObject() {

    override fun isValid(): Boolean = radios.isNotEmpty()

    companion object {

        // Creates a new Gson on each call and maps the "data" and "url" keys onto the fields.
        fun deserialize(json: JsonElement): FeedRadios? = Gson().fromJson(
            json,
            object :
                TypeToken<FeedRadios>() {}.type
        )
    }
}
