/*
 * Gson-mapped models for two iTunes JSON shapes: the top-chart feed (FeedData holds FeedResults,
 * which holds ItunesMusic entries built from ItunesMusicData pieces) and the search API
 * (SearchResults holds SearchTrackResult items). Both track classes implement IItunesTrack, so
 * callers can read id, title, artwork, preview, artist and duration the same way from either
 * source. A search result maps each of these straight to a renamed field. A feed entry derives
 * them from nested attribute objects and link lists, with null or zero fallbacks.
 */
package com.syvinix.soundsapp.data.itunes

import com.google.gson.annotations.SerializedName

/**
 * iTunes object containers
 */
interface ItunesData {

    /**
     * Feed data fetched from iTunes
     */
    data class FeedData(
            @SerializedName("feed") val data: FeedResults
    )

    /**
     * Container of FeedData results
     */
    data class FeedResults(
            @SerializedName("entry") val results: List<ItunesMusic>
    )

    /**
     * Container of [SearchTrackResult] values
     */
    data class SearchResults(
            @SerializedName("resultCount") val resultCount: Int?,
            @SerializedName("results") val results: List<SearchTrackResult>
    )

    /**
     * iTunes track model returned by iTunes search API.
     */
    data class SearchTrackResult(
            @SerializedName("name") val name: String,
            @SerializedName("wrapperType") val wrapperType: String,
            @SerializedName("artistId") val artistId: String,
            @SerializedName("artistName") val artistName: String,
            @SerializedName("trackId") val trackId: String,
            @SerializedName("trackName") val trackName: String,
            @SerializedName("trackTimeMillis") val trackDuration: Int,
            @SerializedName("artworkUrl100") val artwork: String?,
            @SerializedName("primaryGenreName") val genre: String?,
            @SerializedName("previewUrl") val stream: String?
    ) : IItunesTrack {
        /**
         * Each override forwards to the matching field, which Gson fills from a differently named
         * JSON key.
         */
        override val id: String get() = trackId

        override val title: String get() = trackName
        override val artworkUrl: String? get() = artwork
        override val previewUrl: String? get() = stream

        override val trackArtistId: String? get() = artistId
        override val trackArtistName: String? get() = artistName
        override val duration: Int get() = trackDuration
    }

    /**
     * iTunes feed entry model.
     */
    data class ItunesMusic(
            @SerializedName("id") val idAttributes: ItunesMusicData.ItemAttributes?,
            @SerializedName("im:name") val name: ItunesMusicData.Name,
            @SerializedName("im:image") val images: List<ItunesMusicData.ItemAttributes>?,
            @SerializedName("link") val linkDataList: List<ItunesMusicData.LinkData>?,
            @SerializedName("im:artist") val artist: ItunesMusicData.Artist?
    ) : IItunesTrack {
        /**
         * Falls back to an empty string when the id object or its attributes are absent.
         */
        override val id: String get() = idAttributes?.attributes?.id ?: ""

        override val title: String get() = name.name

        // Picks the tallest image and rewrites its size in the url to 600x600
        override val artworkUrl: String?
            get() {
                // Yields null both when the image list is missing and when it is empty, so first()
                // below never throws.
                if (images != null) {
                    if (images.isEmpty()) return null
                    // Starts from the first image's height, or 0 if it has none. Only a strictly
                    // greater height replaces it, so ties keep the earlier image. For heights 55,
                    // 60 and 170, index 2 wins with a height of 170.
                    var maxHeight = images.first().attributes.height ?: 0
                    var maxIndex = 0
                    // mapIndexed is used only to visit each image with its index, and the mapped
                    // list is discarded.
                    images.mapIndexed { index, image ->
                        image.attributes.height?.let { height ->
                            if (height > maxHeight) {
                                maxIndex = index
                                maxHeight = height
                            }
                        }
                    }
                    // With a height of 170, "170x170" in the url becomes "600x600". If the url
                    // lacks that exact pattern, or no height was found, the url is returned
                    // unchanged.
                    return images[maxIndex].url.replace("${maxHeight}x$maxHeight", "600x600")
                }
                return null
            }

        override val previewUrl: String?
            get() {
                if (linkDataList != null) {
                    // The return inside the lambda exits the getter, so the first link that has a
                    // duration and the asset type "preview" wins. That link can still carry a null
                    // href.
                    linkDataList.map { data ->
                        if (data.duration != null && data.attributes.assetType == "preview") {
                            return data.attributes.link
                        }
                    }
                    return null
                }
                return null
            }

        /**
         * Feed entries are not mapped with any artist id.
         */
        override val trackArtistId: String? get() = null
        override val trackArtistName: String? get() = artist?.artistName

        override val duration: Int
            get() {
                // Uses the same match rule as previewUrl, so the duration comes from the same link
                // as the preview url. It is 0 when there is no list or no match.
                if (linkDataList != null) {
                    linkDataList.map { data ->
                        if (data.duration != null && data.attributes.assetType == "preview") {
                            return data.duration.duration
                        }
                    }
                    return 0
                }
                return 0
            }
    }

    /**
     * Contains all iTunes data models used to parse feed entries.
     */
    interface ItunesMusicData {

        /**
         * Shared by the entry id and the image list. The label holds the url, while attributes
         * holds the height or im:id.
         */
        data class ItemAttributes(
                @SerializedName("label") val url: String,
                @SerializedName("attributes") val attributes: AttributesData
        )

        /**
         * Only links with both a duration and the "preview" asset type count toward previewUrl and
         * duration.
         */
        data class LinkData(
                @SerializedName("im:duration") val duration: Duration?,
                @SerializedName("attributes") val attributes: AttributesData
        )

        /**
         * Every field is nullable, since each JSON object that uses this class fills only some of
         * them.
         */
        data class AttributesData(
                @SerializedName("title") val title: String?,
                @SerializedName("href") val link: String?,
                @SerializedName("height") val height: Int?,
                @SerializedName("im:assetType") val assetType: String?,
                @SerializedName("im:id") val id: String?
        )

        data class Artist(
                @SerializedName("label") val artistName: String
        )

        data class Name(
                @SerializedName("label") val name: String
        )

        /**
         * The duration label is parsed as an Int.
         */
        data class Duration(
                @SerializedName("label") val duration: Int
        )
    }

}
