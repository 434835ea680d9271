/*
 * Gson models for the RSS feed JSON: FeedData wraps the "feed" object, FeedResults holds its
 * result list, and each TopTrackResult maps a feed entry onto IItunesTrack by renaming fields.
 * This feed carries no duration or preview link, so every TopTrackResult reports 0 and null for
 * those.
 */
package com.syvinix.soundsapp.data.itunes

import com.google.gson.annotations.SerializedName

interface RSSItunesData
{
    data class FeedResults(
        @SerializedName("resultCount") val resultCount: Int?,
        @SerializedName("results") val results: List<TopTrackResult>
    )

    data class FeedData(
        @SerializedName("feed") val data: FeedResults
    )

    data class TopTrackResult(
        @SerializedName("id") val trackId: String,
        @SerializedName("name") val name: String,
        @SerializedName("artistId") val artistId: String,
        @SerializedName("artistName") val artistName: String,
        @SerializedName("artworkUrl100") val artwork: String?
    ) : IItunesTrack
    {
        override val id: String
            get() = trackId
        override val title: String
            get() = name
        override val artworkUrl: String?
            get() = artwork
        override val trackArtistId: String?
            get() = artistId
        override val trackArtistName: String?
            get() = artistName
        // No length comes from this feed, so each track returns 0 here.
        override val duration: Int
            get() = 0
        override val previewUrl: String?
            get() = null
    }
}
