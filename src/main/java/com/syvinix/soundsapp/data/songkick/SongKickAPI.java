/*
 * Declares the SongKick artist search. Retrofit turns it into a GET whose response is nested as
 * resultsPage, then results, then the artist list.
 */
package com.syvinix.soundsapp.data.songkick;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * <p>SongKick API implementation using Retrofit.</p>
 *
 * @see SongKickModel
 */
public interface SongKickAPI {

    @GET("/search/artists.json")
    Observable<SongKickModel.ResultsPage<SongKickModel.Results<SongKickModel.ArtistResults>>> searchArtists(@Query("query") String query);
}
