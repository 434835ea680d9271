/*
 * Retrofit interface for the media endpoints, where each method maps to one HTTP call and returns
 * an RxJava Observable that emits the decoded response. Reads cover entities by reference id,
 * liked and ranked artists, an artist's top tracks and its top fans, while the writes post artist
 * likes and crawl requests.
 */
package com.syvinix.soundsapp.data.sounds

import com.syvinix.soundsapp.data.artist.SoundsArtist
import com.syvinix.soundsapp.data.sounds.keep.SoundsResponse
import com.syvinix.soundsapp.data.track.SoundsTrackMedia
import retrofit.http.Body
import retrofit.http.GET
import retrofit.http.POST
import retrofit.http.Path
import retrofit.http.Query
import rx.Observable
import unnamed.SoundsEntity
import unnamed.EntityResponse
import unnamed.CrawlRequest

interface SoundsMediasAPI {

    @GET("/entities/ref/{ref-id}")
    fun entityFromTrack(
            @Path("ref-id") id: String
    ): Observable<SoundsEntity<SoundsTrackMedia>>

    /**
     * The type query defaults to "artist", so callers get liked artists unless they pass another
     * value.
     */
    @GET("/me/entity_likes")
    fun fetchLikesArtist(
            @Query("type") type: String = "artist"
    ): Observable<List<EntityResponse<SoundsArtist>>>

    @GET("/artists/top")
    fun topArtists(
            @Query("country") country: String
    ): Observable<List<SoundsEntity<SoundsArtist>>>

    /**
     * Paged by page number with a default limit of 20, unlike getArtistFans, which takes an offset
     * and a limit with no default.
     */
    @GET("/artists/most_played")
    fun mostPlayedArtists(
            @Query("uid") uid: Int,
            @Query("page") page: Int,
            @Query("limit") limit: Int = 20
    ): Observable<List<SoundsEntity<SoundsArtist>>>

    @GET("/artists/id/{artistId}/tracks/top")
    fun fetchArtistTopTracks(
            @Path("artistId") artistId: String,
            @Query("page") page: Int,
            @Query("limit") limit: Int = 20
    ): Observable<List<Int>>

    @POST("/me/entity_likes")
    fun likeArtists(
            @Body likeArtistBody: List<String>
    ): Observable<SoundsResponse>

    @POST("/crawl")
    fun crawl(
            @Body collection: CrawlRequest
    ): Observable<SoundsResponse>

    @GET("/artists/id/{artistId}/fans/top")
    fun getArtistFans(
            @Path("artistId") artistId: String,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): Observable<List<Int>>
}
