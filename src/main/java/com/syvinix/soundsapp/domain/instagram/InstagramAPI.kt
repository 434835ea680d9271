/*
 * Declares a Retrofit interface in which each method maps to one HTTP endpoint and returns an
 * RxJava 1 Observable of the parsed response. The login, two-factor, Facebook signup, profile
 * update and like calls send a signed_body form field and a key version integer, and the caller
 * must build and sign that body beforehand. The other calls take plain query, path or form values.
 * Several of these have Kotlin default arguments, which Kotlin fills in before the call reaches
 * the Retrofit proxy.
 */
package com.syvinix.soundsapp.domain.instagram

import com.syvinix.soundsapp.data.instagram.InstagramLoginResult
import retrofit.http.Field
import retrofit.http.FormUrlEncoded
import retrofit.http.GET
import retrofit.http.POST
import retrofit.http.Path
import retrofit.http.Query
import rx.Observable
import unnamed.BaseResponse
import unnamed.EmptyStatusResponse
import unnamed.FriendshipStatusesResponse
import unnamed.InstagramUserResponse
import unnamed.InstagramUsersResponse
import unnamed.RankedRecipientsResponse

interface InstagramAPI {

    /**
     * On success the Observable emits a Success value. Failed requests reach subscribers through
     * onError rather than as a value.
     */
    @FormUrlEncoded
    @POST("/accounts/login/")
    fun login(
        @Field("signed_body") body: String,
        @Field("ig_sig_key_version") version: Int
    ): Observable<InstagramLoginResult.Success>

    @FormUrlEncoded
    @POST("/accounts/two_factor_login/")
    fun loginTwoFA(
        @Field("signed_body") body: String,
        @Field("ig_sig_key_version") version: Int
    ): Observable<InstagramLoginResult.Success>

    @FormUrlEncoded
    @POST("/fb/facebook_signup/")
    fun loginWithFacebook(
        @Field("signed_body") body: String,
        @Field("ig_sig_key_version") version: Int
    ): Observable<InstagramLoginResult.Success>

    @GET("/accounts/current_user/")
    fun getProfile(
        @Query("edit") edit: String = "true"
    ): Observable<InstagramUserResponse>

    @FormUrlEncoded
    @POST("/accounts/edit_profile/")
    fun updateProfile(
        @Field("signed_body") body: String,
        @Field("ig_sig_key_version") version: Int
    ): Observable<InstagramUserResponse>

    /**
     * The defaults mean a bare call sends mode=raven, show_threads=true and
     * use_unified_inbox=true.
     */
    @GET("/direct_v2/ranked_recipients/")
    fun getRelevantRecipients(
        @Query("mode") mode: String = "raven",
        @Query("show_threads") showThreads: Boolean = true,
        @Query("use_unified_inbox") useUnifiedInbox: Boolean = true
    ): Observable<RankedRecipientsResponse>

    /**
     * Recipients and links each go as one string, so the caller must serialise the lists into the
     * format the endpoint expects.
     */
    @FormUrlEncoded
    @POST("/direct_v2/threads/broadcast/link/")
    fun sendMessage(
        @Field("link_text") message: String,
        @Field("recipient_users") userIds: String,
        @Field("link_urls") linkUrls: String,
        @Field("client_context") clientContext: String,
        @Field("_uuid") uuid: String?,
        @Field("action") sendItem: String = "send_item"
    ): Observable<EmptyStatusResponse>

    /**
     * The pk is numeric, while likeMedia and getFollowers take their path ids as strings.
     */
    @GET("/users/{pk}/info/")
    fun getProfileInfo(@Path("pk") pk: Long): Observable<InstagramUserResponse>

    @FormUrlEncoded
    @POST("/media/{id}/like/")
    fun likeMedia(@Path("id") id: String, @Field("signed_body") body: String,
                  @Field("ig_sig_key_version")  version: Int): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/friendships/show_many/")
    fun getFriendship(@Field("user_ids") userId: String): Observable<FriendshipStatusesResponse>

    /**
     * The rank token is passed through unchanged from the caller.
     */
    @GET("/friendships/{userId}/followers/")
    fun getFollowers(@Path("userId") userId: String, @Query("rank_token") rankToken: String) : Observable<InstagramUsersResponse>

    /**
     * The empty companion object lets other code declare extensions that are called as
     * InstagramAPI.name.
     */
    companion object
}
