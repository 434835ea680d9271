/*
 * Declares the app's backend HTTP calls as a Retrofit 1 interface, which Retrofit implements at
 * run time. Each method maps its arguments onto path segments, query parameters, form fields or a
 * JSON body, and returns an RxJava Observable of the converted reply. Calls share no state. Each
 * subscription to a returned Observable sends its own request, so subscribing twice sends the
 * request twice. Methods typed Observable<Response> hand back the raw client Response and leave
 * parsing the body to the caller; all other methods rely on the configured converter to build
 * their model types. The companion builds a path string that matches one of the routes.
 */
package com.syvinix.soundsapp.data.sounds

import com.syvinix.soundsapp.data.artist.SoundsArtistUser
import com.syvinix.soundsapp.data.groupchat.GroupChatMetadata
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.sounds.keep.SoundsCheckAvailability
import com.syvinix.soundsapp.data.sounds.keep.SoundsContactsBody
import com.syvinix.soundsapp.data.sounds.keep.SoundsContext
import com.syvinix.soundsapp.data.sounds.keep.SoundsConversationMute
import com.syvinix.soundsapp.data.sounds.keep.SoundsFacebookFriend
import com.syvinix.soundsapp.data.sounds.keep.SoundsFullTrack
import com.syvinix.soundsapp.data.sounds.keep.SoundsHomeSection
import com.syvinix.soundsapp.data.sounds.keep.SoundsInvitationLink
import com.syvinix.soundsapp.data.sounds.keep.SoundsListenerPlay
import com.syvinix.soundsapp.data.sounds.keep.SoundsNearbyUser
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistCollectionSection
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistInfo
import com.syvinix.soundsapp.data.sounds.keep.SoundsProfileInfoArtist
import com.syvinix.soundsapp.data.sounds.keep.SoundsMessengerAuthenticate
import com.syvinix.soundsapp.data.sounds.keep.SoundsMessengerMessageSent
import com.syvinix.soundsapp.data.sounds.keep.SoundsNotification
import com.syvinix.soundsapp.data.sounds.keep.SoundsResponse
import com.syvinix.soundsapp.data.sounds.keep.SoundsSpotifySwap
import com.syvinix.soundsapp.data.sounds.keep.SoundsSpotifyToken
import com.syvinix.soundsapp.data.sounds.keep.SoundsStatus
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrackWrapper
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserData
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserMedia
import com.syvinix.soundsapp.data.stories.Story
import com.syvinix.soundsapp.data.user.SoundsProfile
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.SoundsViews

import unnamed.FirebaseKeyHolder as ContactsResponse
import unnamed.ConversationActionResponse as Conversation
import unnamed.NamedEmoji
import unnamed.MatchItem
import unnamed.CoverMatch
import unnamed.PlaylistCollection as PlaylistedTrack
import unnamed.PlaybackResponse as RadioStatus
import unnamed.ReferralContact

import org.json.JSONObject

import retrofit.client.Response
import retrofit.http.Body
import retrofit.http.DELETE
import retrofit.http.Field
import retrofit.http.FormUrlEncoded
import retrofit.http.GET
import retrofit.http.Headers
import retrofit.http.POST
import retrofit.http.PUT
import retrofit.http.Path
import retrofit.http.Query

import rx.Observable

import java.util.concurrent.TimeUnit

/**
 * Default parameter values here apply only to Kotlin callers, who reach them through generated
 * default helpers; Java callers must pass every argument. Several names are overloaded
 * (getFollowing, getProfile, shares), and Kotlin picks among them by the argument types.
 */
interface SoundsAPI {

    @GET("/context")
    fun context(): Observable<SoundsContext>

    @GET("/home")
    fun home(): Observable<List<SoundsHomeSection>>

    /**
     * Hits the same /users/{...} route as the getProfile overloads, but sends no sections[] query,
     * so the server decides which parts of SoundsUserData to fill.
     */
    @GET("/users/{userId}")
    fun artistProfile(@Path("userId") userId: Int): Observable<SoundsUserData>

    /**
     * The conf string is sent unchanged as a query value, and the raw Response body is left for
     * the caller to parse.
     */
    @GET("/feed")
    fun getFeed(@Query("conf") conf: String): Observable<Response>

    /**
     * Same route as getFeed with an extra offset query, so a call with conf "a" and offset "b"
     * requests /feed?conf=a&offset=b.
     */
    @GET("/feed")
    fun getFeedOffset(@Query("conf") conf: String, @Query("offset") offsetId: String): Observable<Response>

    /**
     * With both defaults a Kotlin call dailyTop() requests
     * /tracks/daily-top?page=0&page_length=20; the three discovery calls below follow the same
     * paging pattern.
     */
    @GET("/tracks/daily-top")
    fun dailyTop(@Query("page") page: Int = 0, @Query("page_length") pageLength: Int = 20): Observable<List<SoundsTrack>>

    @GET("/discovery/radios")
    fun discoveryRadios(@Query("page") page: Int = 0, @Query("page_length") pageLength: Int = 20): Observable<List<SoundsRadio>>

    @GET("/discovery/friends")
    fun discoveryFriends(@Query("page") page: Int = 0, @Query("page_length") pageLength: Int = 20): Observable<List<SoundsUser>>

    @GET("/discovery/suggestions")
    fun discoverySuggestions(@Query("page") page: Int = 0, @Query("page_length") pageLength: Int = 20): Observable<List<SoundsUser>>

    /**
     * Provider and external id fill the path. The nullable target is a query value, and Retrofit
     * leaves a null query value out of the URL.
     */
    @GET("/tracks/{provider}/{external_id}")
    fun track(@Path("provider") source: String?, @Path("external_id") trackId: String?,
              @Query("target") target: String?, @Query("page") page: Int): Observable<SoundsFullTrack>

    /**
     * Looks the track up by its universal id under the stream route, not by provider and external
     * id as track() does.
     */
    @GET("/stream/youtube/tracks/{universal_id}")
    fun fullTrack(@Path("universal_id") trackId: String?): Observable<SoundsTrack>

    /**
     * Get the list of stories for a specific user
     *
     * @param timeLimit In seconds. Only get stories that are younger than this value. 86400 = 1d
     *
     * @param userId
     */
    @GET("/users/{id}/stories")
    fun getUserStories(@Path("id") userId: Int,
                       @Query("time_limit") timeLimit: Long = TimeUnit.DAYS.toSeconds(7)): Observable<List<Story>>

    /**
     * Retrofit repeats a List field once per element, so story ids [3, 5] become ids[]=3&ids[]=5
     * in the form body.
     */
    @FormUrlEncoded
    @POST("/stories/views")
    fun markStoriesAsViewed(@Field("ids[]") storiesIds: List<Int>): Observable<Response>

    //GET /users/{id}/followers
    @GET("/users/{id}/followers")
    fun getFollower(@Path("id") userId: Int, @Query("page") page: Int): Observable<List<SoundsUser>>

    /**
     * Sends the number of invites as the incr field. getCappingInstagramInvites reads the same
     * capping resource back.
     */
    @FormUrlEncoded
    @POST("/capping/instagram_invites")
    fun sendInstagramInviteCount(@Field("incr") inviteCountSent: Int): Observable<Response>

    @GET("/capping/instagram_invites")
    fun getCappingInstagramInvites(): Observable<SoundsResponse>

    /**
     * A null facebook_access_token is left out of the form body, so only invitation_count is sent
     * in that case.
     */
    @FormUrlEncoded
    @POST("/fb-invites/invitations")
    fun sendInvitationCount(
            @Field("facebook_access_token") facebookAccessToken: String?,
            @Field("invitation_count") invitationCount: Int): Observable<SoundsResponse>

    /**
     * Both values go in the query string, and Retrofit URL-encodes them, so a free-text message
     * with spaces is safe to pass.
     */
    @GET("/invitation-link")
    fun invitationLink(@Query("message") withMessage: String,
                       @Query("stage") stage: String): Observable<SoundsInvitationLink>

    /**
     * Takes the same space and id pair that like() posts, but places them in the path, because a
     * DELETE here carries no form body.
     */
    @DELETE("/profile/likes/{space}/{id}")
    fun unlike(@Path("space") musicIdSpace: String, @Path("id") musicId: String): Observable<Response>

    /**
     * Posts the space and id as form fields. unlike() removes the same pair by path.
     */
    @FormUrlEncoded
    @POST("/profile/likes")
    fun like(@Field("music_id_space") musicIdSpace: String, @Field("music_id") musicId: String): Observable<Response>

    @GET("/profile/facebook_friends")
    fun getFacebookFriends(@Query("page") page: Int): Observable<List<SoundsFacebookFriend>>

    @GET("/profile/likes")
    fun likes(@Query("page") page: Int): Observable<List<SoundsTrackWrapper>>

    /**
     * Sends no parameters; the server identifies whose profile to delete from the request itself.
     */
    @DELETE("/profile")
    fun deleteProfile(): Observable<SoundsResponse>

    /**
     * The reply is converted straight into an org.json JSONObject, so the configured converter has
     * to produce that type.
     */
    @FormUrlEncoded
    @POST("/searches")
    fun sendSearch(@Field("query") query: String): Observable<JSONObject>

    @GET("/profile/registered_facebook_friends")
    fun registeredFacebookFriends(): Observable<List<SoundsUser>>

    /**
     * The header forces a JSON content type; the converter serializes SoundsContactsBody as the
     * body, and the reply is read as ContactsResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("/phonebook")
    fun contacts(@Body body: SoundsContactsBody): Observable<ContactsResponse>

    /**
     * The default page length here is 50, not the 20 used by most other paged calls.
     */
    @GET("/profile/relatives")
    fun relativeFriends(@Query("page") page: Int = 0, @Query("page_length") pageLength: Int = 50): Observable<List<SoundsUser>>

    @GET("/profile/playlists")
    fun myPlaylists(): Observable<List<SoundsPlaylist>>

    @GET("/profile/following/playlists")
    fun followingPlaylists(@Query("page") page: Int): Observable<List<SoundsPlaylist>>

    /**
     * The playlist id is sent twice, once in the path and once as the id form field.
     */
    @FormUrlEncoded
    @POST("/profile/playlists/{id}/like")
    fun likePlaylist(@Path("id") playlistId: Int, @Field("id") playlistIdField: Int): Observable<SoundsResponse>

    /**
     * Undoes likePlaylist using only the path id.
     */
    @DELETE("/profile/playlists/{id}/like")
    fun unlikePlaylist(@Path("id") playlistId: Int): Observable<SoundsResponse>

    /**
     * Each universal id becomes one universal_ids[] field; an empty list sends a form with no
     * fields.
     */
    @FormUrlEncoded
    @POST("/profile/soulmates/compute")
    fun sendSoulmatesComputeTracks(@Field("universal_ids[]") universalIDs: List<String>): Observable<SoundsResponse>

    /**
     * Artist ids are repeated as artist_ids[] fields. The reply uses the same MatchItem type as
     * soulmates().
     */
    @FormUrlEncoded
    @POST("/profile/soulmates/artists")
    fun artistsSoulmates(@Field("artist_ids[]") artistIds: List<String>): Observable<List<MatchItem>>

    /** Reverse image search of an album cover (the picture in base64). */
    @FormUrlEncoded
    @POST("/covers/search")
    fun searchCover(@Field("image") image: String, @Field("mime_type") mimeType: String): Observable<List<CoverMatch>>

    @GET("/profile/soulmates")
    fun soulmates(): Observable<List<MatchItem>>

    /**
     * sendStatus, postStatus, sendFilterStatus, sendFilterCaptionStatus and sendMood all post to
     * /profile/status and differ only in the form fields they send.
     */
    @FormUrlEncoded
    @POST("/profile/status")
    fun sendStatus(@Field("track") universalTrackId: String): Observable<SoundsResponse>

    @FormUrlEncoded
    @POST("/profile/status")
    fun postStatus(@Field("media_id") mediaId: String, @Field("text") text: String): Observable<SoundsResponse>

    @FormUrlEncoded
    @POST("/profile/status")
    fun sendFilterStatus(@Field("track") universalTrackId: String, @Field("filter") filterName: String): Observable<SoundsResponse>

    @FormUrlEncoded
    @POST("/profile/status")
    fun sendFilterCaptionStatus(@Field("track") universalTrackId: String, @Field("filter") filterName: String, @Field("text") caption: String): Observable<SoundsResponse>

    /**
     * The emoji is nullable, and a null value is left out of the form body, so this then sends the
     * same fields as a track-plus-text post.
     */
    @FormUrlEncoded
    @POST("/profile/status")
    fun sendMood(@Field("track") universalTrackId: String,
                 @Field("text") caption: String, @Field("emoji") emoji: String?): Observable<SoundsResponse>

    @FormUrlEncoded
    @POST("/profile/dance")
    fun dance(@Field("track") trackId: String): Observable<SoundsResponse>

    /**
     * The address goes into the path. Retrofit URL-encodes it first, so characters such as @ are
     * percent-encoded.
     */
    @GET("/emails/{mail}")
    fun checkMail(@Path("mail") mail: String): Observable<SoundsCheckAvailability>

    /**
     * Same availability check as checkMail, with the username as the path value and the same
     * SoundsCheckAvailability reply type.
     */
    @GET("/usernames/{username}")
    fun checkUsername(@Path("username") username: String): Observable<SoundsCheckAvailability>

    /**
     * One of five PUT /profile calls. Each sends only its own fields and gets the updated
     * SoundsProfile back.
     */
    @FormUrlEncoded
    @PUT("/profile")
    fun updateUsername(@Field("username") username: String): Observable<SoundsProfile>

    @FormUrlEncoded
    @POST("/profile/medias")
    fun addMedia(@Field("media_id") mediaId: String, @Field("mime_type") mimeType: String): Observable<SoundsResponse>

    @DELETE("/profile/medias/{media_id}")
    fun deleteMedia(@Path("media_id") mediaId: Int): Observable<SoundsResponse>

    /**
     * The order of the list sets the order of the repeated ids[] fields, and that sequence is what
     * the server receives as the new order.
     */
    @FormUrlEncoded
    @POST("/profile/medias/sort")
    fun reorderMedias(@Field("ids[]") mediaId: List<String>): Observable<SoundsResponse>

    /**
     * Any null argument is omitted from the form body, so one call can send just a subset, such as
     * only bio and email.
     */
    @FormUrlEncoded
    @PUT("/profile")
    fun setUserInfo(@Field("name") name: String?, @Field("username") username: String?,
                    @Field("bio") bio: String?, @Field("email") email: String?): Observable<SoundsProfile>

    @FormUrlEncoded
    @PUT("/profile")
    fun setProfilePicture(@Field("profile_picture_firebase_id") publicId: String): Observable<SoundsProfile>

    /**
     * The mute value is sent exactly as the caller formats it, because the field is typed as a
     * String.
     */
    @FormUrlEncoded
    @PUT("/profile")
    fun muteBotNotification(@Field("bot_opt_out") mute: String): Observable<SoundsProfile>

    @FormUrlEncoded
    @PUT("/profile")
    fun updateEmail(@Field("email") email: String?): Observable<SoundsProfile>

    @GET("/profile")
    fun profile(): Observable<SoundsProfile>

    /**
     * The page length is fixed at 20 in the relative URL; Retrofit appends page and term to that
     * query string.
     */
    @GET("/profile/following?page_length=20")
    fun getFollowingByQuery(
            @Query("page") page: Int,
            @Query("term") term: String): Observable<List<SoundsUser>>

    /**
     * Adds sort and term to the same fixed-length route. The next two overloads drop term, and
     * then also sort.
     */
    @GET("/profile/following?page_length=20")
    fun getFollowing(
            @Query("page") page: Int,
            @Query("sort") sortType: String,
            @Query("term") term: String): Observable<List<SoundsUser>>

    @GET("/profile/following?page_length=20")
    fun getFollowing(
            @Query("page") page: Int,
            @Query("sort") sortType: String): Observable<List<SoundsUser>>

    /**
     * A Kotlin call getFollowing(0) resolves to this overload rather than the defaulted one below,
     * because Kotlin prefers the candidate that needs no default values. Both request 20 users.
     */
    @GET("/profile/following?page_length=20")
    fun getFollowing(@Query("page") page: Int): Observable<List<SoundsUser>>

    /**
     * Targets another user's following list, with the page length fixed at 50 in the URL instead
     * of 20.
     */
    @GET("/users/{id}/following?page_length=50")
    fun getFollowing(
            @Path("id") userId: Int,
            @Query("page") page: Int,
            @Query("sort") sortType: String): Observable<List<SoundsUser>>

    /**
     * Same route with page_length as an argument defaulting to 20, for callers that need a
     * different page size.
     */
    @GET("/profile/following")
    fun getFollowing(
            @Query("page") page: Int,
            @Query("page_length") pageLength: Int = 20): Observable<List<SoundsUser>>

    @GET("/profile/following")
    fun getFollowingPageLength(
            @Query("page") page: Int,
            @Query("page_length") pageLength: Int,
            @Query("sort") sortType: String): Observable<List<SoundsUser>>

    @GET("/users/{id}/mutual-friends")
    fun getMutualFriends(
            @Path("id") userId: Int,
            @Query("page") page: Int,
            @Query("sort") sortType: String): Observable<List<SoundsUser>>

    @GET("/profile/friends")
    fun getFriends(
            @Query("page") page: Int,
            @Query("page_length") pageLength: Int = 20): Observable<List<SoundsUser>>

    /**
     * Takes a Long id, while followUsers takes Ints repeated under user_to_follow with no []
     * suffix.
     */
    @FormUrlEncoded
    @POST("/profile/following")
    fun followUser(@Field("user_id") id: Long): Observable<SoundsResponse>

    @FormUrlEncoded
    @POST("/profile/following/multiple")
    fun followUsers(@Field("user_to_follow") id: List<Int>): Observable<SoundsResponse>

    /**
     * The user id goes in the query string, because this DELETE carries no form body. unblockUser
     * works the same way.
     */
    @DELETE("/profile/following")
    fun unfollowUser(@Query("user_id") id: Long): Observable<SoundsResponse>

    @FormUrlEncoded
    @POST("/profile/blocked_users")
    fun blockUser(@Field("user_id") id: Long): Observable<SoundsResponse>

    @DELETE("/profile/blocked_users")
    fun unblockUser(@Query("user_id") id: Long): Observable<SoundsResponse>

    /**
     * The GET overload fixes unique=true in the URL; the POST overload below is chosen when Kotlin
     * sees the four form arguments.
     */
    @GET("/profile/shares?unique=true")
    fun shares(@Query("page") page: Int): Observable<List<SoundsTrack>>

    /**
     * Null space, id or type values are left out of the form body, while count is always sent.
     */
    @FormUrlEncoded
    @POST("/shares")
    fun shares(@Field("music_id_space") musicIdSpace: String?, @Field("music_id") musicId: String?,
               @Field("type") type: String?, @Field("count") count: Int): Observable<Response>

    @GET("/users/{user_id}/medias")
    fun getUserGallery(@Path("user_id") userId: Int): Observable<ArrayList<SoundsUserMedia>>

    /**
     * A null referrerId omits the referrer_id field, so a sign-up without a referrer sends only
     * the two Facebook values.
     */
    @FormUrlEncoded
    @POST("/register/facebook")
    fun signUpFacebook(
            @Field("facebook_app_id") facebookAppId: String,
            @Field("facebook_access_token") facebookAccessToken: String,
            @Field("referrer_id") referrerId: Int?): Observable<SoundsProfile>

    /**
     * Latitude and longitude are written as decimal strings in the form body.
     */
    @PUT("/profile/location")
    @FormUrlEncoded
    fun updateLocation(@Field("latitude") latitude: Double,
                       @Field("longitude") longitude: Double): Observable<Response>

    @GET("/users/nearby")
    fun getNearbyUsers(@Query("page") page: Int): Observable<List<SoundsNearbyUser>>

    @GET("/profile/viewers")
    fun getProfileViews(@Query("page") page: Int): Observable<SoundsViews>

    /**
     * Declared as a property, so every read of notifications creates a new Observable. Java sees
     * it as getNotifications(), beside the offset overload below.
     */
    @get:GET("/profile/notifications")
    val notifications: Observable<Response>

    /**
     * Fetches the same notifications route starting from the given offset string.
     */
    @GET("/profile/notifications")
    fun getNotifications(@Query("offset") offsetId: String): Observable<Response>

    /** The notifications as the older list reads them, a page (0 first) at a time, and marking one read. */
    @GET("/profile/notifications/page")
    fun getNotificationPage(@Query("page") page: Int): Observable<List<SoundsNotification>>

    /** The older messenger's Layer identity token for a nonce, its phone verified by the OAuth echo headers. */
    @FormUrlEncoded
    @POST("/profile/messenger/authenticate")
    fun authenticateMessenger(@Field("auth_provider") authProvider: String?, @Field("credentials") credentials: String?,
                              @Field("nonce") nonce: String): Observable<SoundsMessengerAuthenticate>

    /** The older messenger's notice of a message sent: the server texts the recipients not on the app. */
    @FormUrlEncoded
    @POST("/profile/messenger/message")
    fun notifyMessageSent(@Field("user_ids") ids: String, @Field("sender_id") senderId: String,
                          @Field("message") message: String?): Observable<SoundsMessengerMessageSent>

    /**
     * Marks one notification as read, using the Long id that getNotificationPage items carry.
     */
    @FormUrlEncoded
    @POST("/profile/notifications/read")
    fun markNotificationRead(@Field("id") id: Long): Observable<SoundsResponse>

    /**
     * The Kotlin parameter musicSource fills the music_id_space field, matching like() and
     * shares().
     */
    @FormUrlEncoded
    @POST("/plays")
    fun play(@Field("music_id") musicId: String,
             @Field("music_id_space") musicSource: String): Observable<Response>

    @GET("/profile/friends/update/status")
    fun isFacebookFriendsLinked(): Observable<SoundsResponse>

    /**
     * Timezone and UTC offset are sent as strings, formatted by the caller.
     */
    @FormUrlEncoded
    @POST("/push-tokens")
    fun sendPushToken(@Field("token") token: String,
                      @Field("timezone") timezone: String,
                      @Field("utc_offset") utcOffset: String): Observable<Response>

    /**
     * Posts to the same route as notifyMessageSent, but sends conversation_id and mime_type
     * instead of sender_id. A null message or mimeType is omitted.
     */
    @FormUrlEncoded
    @POST("/profile/messenger/message")
    fun sendPushNotificationMessage(@Field("user_ids") ids: String,
                                    @Field("conversation_id") conversationId: String,
                                    @Field("message") message: String?,
                                    @Field("mime_type") mimeType: String?): Observable<SoundsResponse>

    @FormUrlEncoded
    @POST("/profile/messenger/open")
    fun openConversationNotification(@Field("user_ids") ids: String,
                                     @Field("conversation_id") conversationId: String): Observable<SoundsResponse>

    /**
     * Reads the mute state for one conversation, playlist and type combination.
     * muteConversationNotification writes it.
     */
    @GET("/profile/messenger/mute")
    fun isConversationNotificationEnabled(@Query("conversation_id") conversationId: String,
                                          @Query("playlist_id") playlistId: String,
                                          @Query("type") type: String): Observable<SoundsConversationMute>

    /**
     * The Boolean is written into the form as true or false, using the same three keys the read
     * call sends.
     */
    @FormUrlEncoded
    @POST("/profile/messenger/mute")
    fun muteConversationNotification(@Field("conversation_id") conversationId: String,
                                     @Field("playlist_id") playlistId: String,
                                     @Field("type") type: String,
                                     @Field("mute") mute: Boolean): Observable<SoundsResponse>

    /**
     * Despite the parameter name, user_ids is a single string, so joining several ids is up to the
     * caller.
     */
    @POST("/profile/messenger/read")
    @FormUrlEncoded
    fun readConversationNotification(@Field("user_ids") userId: String): Observable<SoundsResponse>

    @POST("/profile/messenger/bot/message")
    @FormUrlEncoded
    fun sendBotMessageData(@Field("message") messageData: String): Observable<SoundsResponse>

    @GET("/profile/referrals")
    fun getReferrals(): Observable<List<ReferralContact>>

    /**
     * The placeholder object is serialized by the converter as the request body, so this POST
     * carries one even though no data is needed.
     */
    @POST("/users/{id}/status/view")
    fun readStatus(@Path("id") userId: String, @Body dummy: Any = Any()): Observable<SoundsResponse>

    /**
     * Statuses are paged from page 0 by default.
     */
    @GET("/users/{id}/statuses")
    fun getUserMoods(@Path("id") userId: String, @Query("page") page: Int = 0): Observable<List<SoundsStatus>>

    /**
     * Liking posts status_id as a field. unlikeStatus below removes the like by putting the id in
     * the path.
     */
    @POST("/profile/status_likes")
    @FormUrlEncoded
    fun likeStatus(@Field("status_id") statusId: Int): Observable<SoundsResponse>

    @DELETE("/profile/status_likes/{id}")
    fun unlikeStatus(@Path("id") statusId: Int): Observable<SoundsResponse>

    @GET("/playlists/home")
    fun homePlaylists(): Observable<List<SoundsPlaylistCollectionSection>>

    /**
     * Takes the playlist id as a String here, but playlistLikers and the /profile/playlists calls
     * take an Int.
     */
    @GET("/playlists/{id}")
    fun playlist(@Path("id") playListId: String): Observable<SoundsPlaylist>

    @GET("/playlists/{playlist_id}/likes")
    fun playlistLikers(@Path("playlist_id") playListId: Int,
                       @Query("page") page: Int): Observable<List<SoundsUser>>

    @GET("/playlists/{id}/tracks")
    fun playlistTracks(@Path("id") playListId: String, @Query("page") page: Int): Observable<List<SoundsTrack>>

    /**
     * The reply is read into the PlaylistedTrack alias for one track's playlists, one page at a
     * time.
     */
    @GET("/playlists/tracks/{id}")
    fun playlistedTrack(@Path("id") trackId: String,
                        @Query("page") page: Int): Observable<PlaylistedTrack>

    /**
     * Returns SoundsPlaylistInfo. The Int playlist ids used by the rename, delete and track calls
     * below come from there.
     */
    @POST("/profile/playlists")
    @FormUrlEncoded
    fun createPlaylist(@Field("name") name: String): Observable<SoundsPlaylistInfo>

    @PUT("/profile/playlists/{id}")
    @FormUrlEncoded
    fun renamePlaylist(@Path("id") playlistId: Int, @Field("name") name: String): Observable<SoundsResponse>

    @DELETE("/profile/playlists/{id}")
    fun deletePlaylist(@Path("id") playlistId: Int): Observable<SoundsResponse>

    @DELETE("/profile/playlists/{id}/tracks/{universalId}")
    fun deleteTrackFromPlaylist(@Path("id") playlistId: Int, @Path("universalId") universalId: String): Observable<SoundsResponse>

    /**
     * Adds a track by universal id as the track field. deleteTrackFromPlaylist removes the same id
     * through the path.
     */
    @POST("/profile/playlists/{id}/tracks")
    @FormUrlEncoded
    fun addTrackToPlaylist(@Path("id") playlistId: Int, @Field("track") universalId: String): Observable<SoundsResponse>

    @GET("/users/last-activity")
    fun getMoods(@Query("page") page: Int): Observable<List<SoundsUser>>

    @GET("/tracks/{track_id}")
    fun retrieveTrack(@Path("track_id") id: String): Observable<SoundsTrack>

    @GET("/emojis/popular")
    fun popularEmojis(): Observable<List<NamedEmoji>>

    @GET("/emojis/{id}/tracks")
    fun emojiTracks(@Path("id") emojiId: String, @Query("page") page: Int): Observable<List<SoundsTrack>>

    @GET("/searches/popular")
    fun popularSearch(): Observable<List<String>>

    @GET("/tracks/recommendations")
    fun trackSuggestions(@Query("page") page: Int): Observable<List<SoundsTrack>>

    @GET("/tracks/{track_id}/actions")
    fun retrievePlayListener(@Path("track_id") id: String, @Query("page") page: Int): Observable<List<SoundsListenerPlay>>

    @GET("/profile/plays")
    fun getProfilePlays(@Query("page") page: Int): Observable<List<SoundsTrack>>

    @GET("/users/{id}/shares")
    fun getUserShares(@Path("id") userId: String, @Query("page") page: Int): Observable<List<SoundsTrack>>

    /**
     * Same route as getUserPlaysTop. That call adds top, sent as true or false, to the query.
     */
    @GET("/users/{id}/plays")
    fun getUserPlays(@Path("id") userId: String, @Query("page") page: Int): Observable<List<SoundsUserData.PlaylistItem>>

    @GET("/users/{id}/plays")
    fun getUserPlaysTop(@Path("id") userId: String, @Query("page") page: Int, @Query("top") top: Boolean): Observable<List<SoundsUserData.PlaylistItem>>

    @GET("/users/{id}/likes")
    fun getUserLikes(@Path("id") userId: String, @Query("page") page: Int): Observable<List<SoundsUserData.PlaylistItem>>

    /**
     * Each section is sent as a repeated sections[] query value, written with the element's
     * toString().
     */
    @GET("/users/{id}")
    fun getProfile(@Path("id") userId: Int, @Query("sections[]") sections: List<SoundsUserData.Section>): Observable<SoundsUserData>

    /**
     * Same route as the Int overload, with a user name in the path. Kotlin picks the overload by
     * argument type.
     */
    @GET("/users/{user_name}")
    fun getProfile(@Path("user_name") userId: String, @Query("sections[]") sections: List<SoundsUserData.Section>): Observable<SoundsUserData>

    // GET RADIO LIST
    @GET("/radios")
    fun getRadios(@Query("page") page: Int = 0): Observable<List<SoundsRadio>>

    @GET("/users/{userId}/radios")
    fun getRadioByUserId(@Path("userId") userId: Int): Observable<SoundsRadio>

    /**
     * Each universal id becomes one tracks[] field, and the updated SoundsRadio comes back.
     */
    @FormUrlEncoded
    @POST("/profile/radios/tracks")
    fun addTracksToRadio(@Field("tracks[]") tracks: List<String>): Observable<SoundsRadio>

    @DELETE("/profile/radios/track/{universalId}")
    fun removeTrackFromRadio(@Path("universalId") universalId: String): Observable<SoundsResponse>

    /**
     * Get Artist Tracks
     * @param artistUserId user id of the artist
     * */
    @GET("/artists/{artistUserId}/top-tracks")
    fun artistTopTracks(@Path("artistUserId") artistUserId: String, @Query("page") page: Int): Observable<List<SoundsTrack>>

    /**
     * Sends the same request as artists() below: ids repeated as artist_ids[] query values.
     */
    @GET("/artists")
    fun artistsFromIds(@Query("artist_ids[]") ids: List<String>): Observable<List<SoundsArtistUser>>

    @GET("/artists")
    fun artists(@Query("artist_ids[]") artistIds: List<String>): Observable<List<SoundsArtistUser>>

    /**
     * User ids are repeated as ids[] query values in the order given.
     */
    @GET("/users")
    fun users(@Query("ids[]") usersIds: List<Int>): Observable<List<SoundsUser>>

    @GET("/radios/{id}/status")
    fun getRadioStatus(@Path("id") radioId: Int): Observable<RadioStatus>

    @GET("/users/featured")
    fun featuredUsers(@Query("page") page: Int): Observable<List<SoundsUser>>

    /** Users ranked by score, best first (the leaderboard). */
    @GET("/leaderboard")
    fun leaderboard(): Observable<List<com.syvinix.soundsapp.data.sounds.keep.SoundsRank>>

    @GET("/users/{userId}/artists")
    fun topArtists(@Path("userId") userId: Int, @Query("page") page: Int): Observable<List<SoundsProfileInfoArtist>>

    /**
     * Requests the same path that radioLikesPath builds for a radio, with page defaulting to 0.
     */
    @GET("/radios/{id}/likes")
    fun getRadioListeners(@Path("id") radioId: Int, @Query("page") page: Int = 0): Observable<List<SoundsUser>>

    @GET("/profile/following/likes")
    fun followingLikes(@Query("page") page: Int): Observable<List<SoundsTrackWrapper>>

    @GET("/profile/accounts/spotify/import/playlists")
    fun spotifyFetchPlaylists(): Observable<SoundsResponse>

    /**
     * Sends the code form field to the swap route. spotifyRefresh sends refresh_token to the
     * refresh route, and each reply has its own model type.
     */
    @FormUrlEncoded
    @POST("/profile/accounts/spotify/swap")
    fun spotifyConnect(@Field("code") spotifyCode: String): Observable<SoundsSpotifySwap>

    @FormUrlEncoded
    @POST("/profile/accounts/spotify/refresh")
    fun spotifyRefresh(@Field("refresh_token") spotifyRefreshToken: String): Observable<SoundsSpotifyToken>

    /**
     * ***************************************           GROUP MESSENGER
     */

    @POST("/profile/messenger/groups")
    fun createGroupConversation(@Body chatMetadata: GroupChatMetadata): Observable<Conversation>

    /**
     * Each user id string becomes one users[] field, and the created conversation comes back as
     * the Conversation alias.
     */
    @FormUrlEncoded
    @POST("/profile/messenger/conversation")
    fun createConversation(@Field("users[]") usersIds: List<String>): Observable<Conversation>

    /**
     * Ids travel as one string value, so any joining of several ids is done by the caller.
     * searchUniversalIdTracks does the same under universalIds.
     */
    @GET("/tracks")
    fun searchTracks(@Query("ids") ids: String): Observable<List<SoundsTrack>>

    @GET("/tracks")
    fun searchUniversalIdTracks(@Query("universalIds") ids: String): Observable<List<SoundsTrack>>

    /**
     * The converter serializes the GroupChatMetadata as the JSON body, as in
     * createGroupConversation, and the updated Conversation is returned.
     */
    @PUT("/profile/messenger/conversations/{id}")
    fun updateGroupConversation(@Path("id") conversationId: String, @Body conversation: GroupChatMetadata): Observable<Conversation>

    @FormUrlEncoded
    @POST("/profile/messenger/conversations/{id}/users")
    fun addUsersToGroupConversation(@Path("id") conversationId: String, @Field("users[]") usersIds: List<String>): Observable<SoundsResponse>

    /**
     * Same as the id-based add above, but addresses the conversation by slug and returns the
     * Conversation instead of a SoundsResponse.
     */
    @FormUrlEncoded
    @POST("/profile/messenger/conversations/slug/{slug}/users")
    fun addBySlugUsersToGroupConversation(@Path("slug") conversationId: String, @Field("users[]") usersIds: List<String>): Observable<Conversation>

    /**
     * A DELETE carries no form body here, so the user ids go as repeated users[] query values.
     */
    @DELETE("/profile/messenger/conversations/{id}/users")
    fun removeUsersFromGroupConversation(@Path("id") conversationId: String, @Query("users[]") usersIds: List<String>): Observable<SoundsResponse>

    companion object {
        // Builds the likes path by concatenating the radio's id, so a radio with id 42 gives
        // "/radios/42/likes", the same path getRadioListeners requests.
        fun radioLikesPath(radio: SoundsRadio): String {
            return "/radios/" + radio.id + "/likes"
        }
    }
}
