/*
 * Retrofit issues a GET to /v1/me with query and variables as URL parameters, and hands the parsed
 * UserDataResponse to the callback.
 */
package com.dorberel.kit.sdk.core.networking;

import com.dorberel.kit.sdk.core.models.UserDataResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface LoginClient {

    @GET("/v1/me")
    void fetchUserData(
            @Query("query") String query,
            @Query("variables") String variables,
            Callback<UserDataResponse> callback);
}
