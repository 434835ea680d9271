/*
 * Retrofit interface for the iTunes RSS hot-tracks feed. The base URL comes from a system property
 * and falls back to the public RSS host; country and count fill the path.
 */
package com.syvinix.soundsapp.data.itunes

import retrofit.http.GET
import retrofit.http.Path
import rx.Observable

interface ItunesRSSAPI
{
    companion object
    {
        val ITUNES_RSS_API = System.getProperty("sounds.itunes.rss.url", "https://rss.itunes.apple.com/")
    }

    /** Best summary of songs in a specific country */
    @GET("/api/v1/{country}/itunes-music/hot-tracks/all/{top_count}/explicit.json")
    fun topByCountry(
        @Path("country") term: String,
        @Path("top_count") topCount: Int
    ): Observable<RSSItunesData.FeedData>
}
