package com.syvinix.soundsapp.data.music.spotify.accounts;

import com.syvinix.soundsapp.data.music.spotify.accounts.keep.Token;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;

import rx.Observable;

/**
 * <p>Spotify Accounts Service API implementation using Retrofit.</p>
 *
 * @see com.syvinix.soundsapp.data.music.spotify.api.SpotifyAPI
 */
public interface SpotifyAccounts {

    //region TOKEN
    @FormUrlEncoded
    @POST("/token")
    Observable<Token> token(@Header("Authorization") String authorization,
                            @Field("grant_type") String credentials);
    //endregion
}
