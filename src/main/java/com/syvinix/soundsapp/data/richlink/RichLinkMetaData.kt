/*
 * Holds link preview metadata that Gson fills by serialized name and that moves between Android
 * components as a Parcelable. The parcel code writes and reads the seven fields in one fixed
 * order, so any new field must be added at the same position in both. The domain and validity are
 * computed from the current fields on each access rather than stored.
 */
package com.syvinix.soundsapp.data.richlink

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import unnamed.isNotNullOrEmpty
import unnamed.nullIfEmpty

class RichLinkMetaData : Parcelable {

    @SerializedName("url")
    private var url: String = ""
    @SerializedName("imageUrl")
    private var imageUrl: String = ""
    @SerializedName("title")
    private var title: String = ""
    @SerializedName("description")
    private var description: String = ""
    @SerializedName("siteName")
    private var siteName: String = ""
    @SerializedName("mediaType")
    private var mediaType: String = ""
    @SerializedName("favicon")
    private var favicon: String = ""

    constructor()

    /**
     * Recomputed on every read, so it follows later setUrl calls.
     */
    val domain : String
        get() = url.extractDomain()

    /**
     * Requires a URL plus at least one of title or image; a URL with only a description is not
     * valid.
     */
    val isValid: Boolean
        get() = url.isNotNullOrEmpty() && (title.isNotNullOrEmpty() || hasImage())

    fun getUrl(): String {
        return url
    }

    fun setUrl(url: String) {
        this.url = url
    }

    fun getImageUrl(): String {
        return imageUrl
    }

    fun setImageUrl(imageUrl: String) {
        this.imageUrl = imageUrl
    }

    fun getTitle(): String {
        return title
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun getDescription(): String {
        return description
    }

    fun setDescription(description: String) {
        this.description = description
    }

    fun setSiteName(siteName: String) {
        this.siteName = siteName
    }

    fun setMediaType(mediaType: String) {
        this.mediaType = mediaType
    }

    fun setFavicon(favicon: String) {
        this.favicon = favicon
    }

    fun hasImage(): Boolean {
        return imageUrl.isNotNullOrEmpty()
    }

    /**
     * Only url, title and imageUrl appear here; the other fields are left out.
     */
    override fun toString(): String {
        return "Url: $url, title: $title, imageUrl: $imageUrl"
    }

    /**
     * This order must match the secondary constructor's reads exactly, or fields land in the wrong
     * properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(imageUrl)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(siteName)
        dest.writeString(mediaType)
        dest.writeString(favicon)
    }

    constructor(source: Parcel) : this() {
        this.url = source.readString()
        this.imageUrl = source.readString()
        this.title = source.readString()
        this.description = source.readString()
        this.siteName = source.readString()
        this.mediaType = source.readString()
        this.favicon = source.readString()
    }

    /**
     * Zero because no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RichLinkMetaData> = object : Parcelable.Creator<RichLinkMetaData> {
            override fun createFromParcel(source: Parcel): RichLinkMetaData {
                return RichLinkMetaData(source)
            }

            override fun newArray(size: Int): Array<RichLinkMetaData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Try to find the domain of the given URL in the authority, then host and if none are available, the url.
         */
        fun String.extractDomain() = try {
            Uri.parse(this).let {
                // The authority keeps a port that the host drops, so a URL with an explicit port
                // yields host and port together. Empty parts are treated as missing, and the whole
                // URI string is the last resort.
                it.authority?.nullIfEmpty() ?: it.host?.nullIfEmpty() ?: it.toString()
            }
        } catch (exception: Exception) {
            // On any parse failure the input string is returned unchanged.
            this
        }
    }
}
