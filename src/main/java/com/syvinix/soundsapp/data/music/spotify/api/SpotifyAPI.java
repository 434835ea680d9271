/*
 * Declares the Spotify Web API endpoints that Retrofit turns into HTTP calls, each emitting its
 * parsed model through an RxJava Observable. Every method takes the full Authorization header
 * value as its first argument, so the caller must build it before each call. The paged endpoints
 * fix limit=50 in the path and take an offset, so a caller walks through the results by raising
 * the offset by 50 for each page.
 */
package com.syvinix.soundsapp.data.music.spotify.api;

import com.syvinix.soundsapp.data.music.spotify.api.keep.SpotifyFullArtist;
import com.syvinix.soundsapp.data.music.spotify.api.keep.SpotifyHeaderTrack;
import com.syvinix.soundsapp.data.music.spotify.api.keep.SpotifyPaging;
import com.syvinix.soundsapp.data.music.spotify.api.keep.SpotifyPlaylist;
import com.syvinix.soundsapp.data.music.spotify.api.keep.SpotifySearch;
import com.syvinix.soundsapp.data.music.spotify.api.keep.SpotifyTrack;
import com.syvinix.soundsapp.data.music.spotify.api.keep.SpotifyTracks;
import com.syvinix.soundsapp.data.music.spotify.api.keep.SpotifyUser;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * <p>Spotify Web API implementation using Retrofit.</p>
 *
 * @see com.syvinix.soundsapp.data.music.spotify.accounts.SpotifyAccounts
 */
public interface SpotifyAPI {

    //region PROFILE ENDPOINT
    @GET("/v1/me")
    Observable<SpotifyUser> currentUserProfile(
            @Header("Authorization") String authorization);
    //endregion

    //region USERS ENDPOINT
    @GET("/v1/users/{user_id}/playlists?limit=50")
    Observable<SpotifyPaging<SpotifyPlaylist>> userPlaylists(
            @Header("Authorization") String authorization,
            @Path("user_id") String userId);

    /**
     * The offset counts items, not pages: the second page of a playlist starts at offset 50 and
     * the third at 100.
     */
    @GET("/v1/users/{user_id}/playlists/{playlist_id}/tracks?limit=50")
    Observable<SpotifyPaging<SpotifyHeaderTrack>> playlistTracks(
            @Header("Authorization") String authorization,
            @Path("user_id") String userId, @Path("playlist_id") String playlistId,
            @Query("offset") int offset);
    //endregion

    //region TRACKS & ARTISTS ENDPOINT
    @GET("/v1/me/tracks?limit=50")
    Observable<SpotifyPaging<SpotifyHeaderTrack>> savedTracks(
            @Header("Authorization") String authorization,
            @Query("offset") int offset);

    /**
     * Returns the bare track object, not the SpotifyHeaderTrack wrapper that the paged track
     * endpoints return.
     */
    @GET("/v1/tracks/{id}")
    Observable<SpotifyTrack> singleTrack(
            @Header("Authorization") String authorization,
            @Path("id") String trackId);

    /**
     * Retrofit URL-encodes the query text passed as q. The matching page arrives nested under
     * SpotifySearch.tracks rather than as a top-level paging object.
     */
    @GET("/v1/search?type=track&limit=50")
    Observable<SpotifySearch> searchTracks(
            @Header("Authorization") String authorization,
            @Query("q") String query, @Query("offset") int offset);

    /**
     * ids is one string, so the caller must join several artist ids into it before the call.
     */
    @GET("/v1/artists")
    Observable<SpotifyFullArtist.SpotifyFullArtists> artists(
            @Header("Authorization") String authorization,
            @Query("ids") String artists);

    /**
     * countryCode is sent as the country query parameter.
     */
    @GET("/v1/artists/{id}/top-tracks")
    Observable<SpotifyTracks> artistTopTracks(
            @Header("Authorization") String authorization,
            @Path("id") String artistId, @Query("country") String countryCode);
    //endregion
}
