package unnamed

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.data.common.MetaEntity

/** An entity of the medias service: its id and type, and the media itself under data. */
class SoundsEntity<out T : MetaEntity>(
        @SerializedName("id") val id: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("data") val data: T?)
