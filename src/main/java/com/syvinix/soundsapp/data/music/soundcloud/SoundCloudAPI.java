/*
 * Retrofit interface for SoundCloud favorites, search, single-track and playlist requests.
 * Retrofit builds each request from the annotations, and each method returns a cet wrapping the
 * parsed body.
 */
package com.syvinix.soundsapp.data.music.soundcloud;

import com.syvinix.soundsapp.data.music.soundcloud.keep.SoundcloudPlaylist;
import com.syvinix.soundsapp.data.music.soundcloud.keep.SoundcloudTrack;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import unnamed.cet;

public interface SoundCloudAPI {
    @GET("/users/{id}/favorites?streamable=true&downloadable=true&" +
            "duration[from]=15000&limit=50")
    cet<List<SoundcloudTrack>> favorites(
            @Query("client_id") String clientId, @Path("id") String id);

    /**
     * Same filters, but it targets /me and sends oauth_token instead of a client_id and an id.
     */
    @GET("/me/favorites?streamable=true&downloadable=true&" +
            "duration[from]=15000&limit=50")
    cet<List<SoundcloudTrack>> myFavorites(
            @Query("oauth_token") String oAuthToken);

    @GET("/tracks?streamable=true&downloadable=true&" +
            "duration[from]=15000&limit=50")
    cet<List<SoundcloudTrack>> tracks(@Query("client_id") String clientId,
                                      @Query("q") String query);

    @GET("/tracks/{id}?streamable=true&downloadable=true&" +
            "duration[from]=15000")
    cet<SoundcloudTrack> singleTrack(@Query("client_id") String clientId,
                                     @Path("id") String id);

    /**
     * Only playlist adds no filters beyond client_id.
     */
    @GET("/playlists/{id}")
    cet<SoundcloudPlaylist> playlist(@Query("client_id") String clientId,
                                             @Path("id") String id);
}
