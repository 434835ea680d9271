package com.syvinix.soundsapp.data.itunes

import retrofit.http.GET
import retrofit.http.Path
import retrofit.http.Query
import rx.Observable

interface ItunesAPI
{
    companion object
    {
        // Base address; the leading slash in each path below resolves against this host root.
        val ITUNES_API = System.getProperty("sounds.itunes.url", "https://itunes.apple.com/")
    }

    /** Best summary of songs in a specific country */
    @GET("/{country}/rss/topsongs/limit={top_count}/explicit=true/json")
    fun topByCountry(
        @Path("country") term: String,
        @Path("top_count") topCount: Int
    ): Observable<ItunesData.FeedData>

    /** Search for a specific word, with the given limit
     * return songs */
    @GET("/search?media=music&entity=song")
    fun search(
        @Query("term") term: String,
        @Query("limit") limit: Int
    ): Observable<ItunesData.SearchResults>

    // Same endpoint without a limit parameter, leaving the result count to the server's default.
    @GET("/search?media=music&entity=song")
    fun search(
        @Query("term") term: String
    ): Observable<ItunesData.SearchResults>
}
