/*
 * Wraps the backend API in RxJava Observables for the rest of the app, covering profiles,
 * playlists, radios, feeds, follows, stories, conversations and messenger calls. Nearly every
 * method passes its request to the token manager's withValidToken or withUserToken, as a lambda or
 * a fetcher object, and returns the resulting Observable unchanged or lightly reshaped. Many write
 * calls then evict cached responses from the optional OkHttp Cache, so later reads go to the
 * network instead of returning stale data. Some list reads flatten the server list, filter or map
 * each element and collect it again. None of the methods keeps mutable state of its own besides
 * that cache and the shared sort field in the companion.
 */
package unnamed

import android.location.Location
import android.net.Uri
import android.text.TextUtils
import com.ralderio.messenger.data.sounds.SoundsConversation
import com.squareup.okhttp.Cache
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.artist.SoundsArtist
import com.syvinix.soundsapp.data.artist.SoundsArtistUser
import com.syvinix.soundsapp.data.groupchat.GroupChatMetadata
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.sounds.SoundsAPI
import com.syvinix.soundsapp.data.sounds.keep.SoundsCheckAvailability
import com.syvinix.soundsapp.data.sounds.keep.SoundsContactsBody
import com.syvinix.soundsapp.data.sounds.keep.SoundsContext
import com.syvinix.soundsapp.data.sounds.keep.SoundsFullTrack
import com.syvinix.soundsapp.data.sounds.keep.SoundsListenerPlay
import com.syvinix.soundsapp.data.sounds.keep.SoundsNearbyUser
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistInfo
import com.syvinix.soundsapp.data.sounds.keep.SoundsProfileInfoArtist
import com.syvinix.soundsapp.data.sounds.keep.SoundsHomeSection
import com.syvinix.soundsapp.data.sounds.keep.SoundsMessengerAuthenticate
import rx.schedulers.Schedulers
import com.syvinix.soundsapp.data.sounds.keep.SoundsMessengerMessageSent
import com.syvinix.soundsapp.data.sounds.keep.SoundsNotification
import com.syvinix.soundsapp.data.sounds.keep.SoundsResponse
import com.syvinix.soundsapp.data.sounds.keep.SoundsSpotifySwap
import com.syvinix.soundsapp.data.sounds.keep.SoundsSpotifyToken
import com.syvinix.soundsapp.data.sounds.keep.SoundsStatus
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrackWrapper
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserData
import com.syvinix.soundsapp.data.stories.Story
import com.syvinix.soundsapp.data.user.SoundsContact
import com.syvinix.soundsapp.data.user.SoundsProfile
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.SoundsViews
import com.syvinix.soundsapp.data.user.UserWrapTrack
import com.syvinix.soundsapp.ui.radio.RadioPlayerFragment.RadioSource
import com.syvinix.soundsapp.ui.radio.RadioPlayerFragment.RadioSource.RadioIdSource
import com.syvinix.soundsapp.ui.radio.RadioPlayerFragment.RadioSource.RadioObjectSource
import com.syvinix.soundsapp.ui.radio.RadioPlayerFragment.RadioSource.RadioUsernameSource
import com.syvinix.soundsapp.ui.stories.MusicStoryPlayerFragment.StorySource
import com.syvinix.soundsapp.ui.stories.MusicStoryPlayerFragment.StorySource.UserStorySource
import com.syvinix.soundsapp.ui.stories.MusicStoryPlayerFragment.StorySource.UsernameStorySource
import retrofit.client.Response
import rx.Observable
import rx.functions.Func1
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance serves the whole injection scope, so the cache evictions in removeStreamUrls and
 * removeUrlsContaining affect every caller that shares the same Cache. It implements DataSource
 * and SoundsMessengerApi, mostly by delegating to its own numbered methods.
 */
@Singleton
class SoundsRepository @Inject
/**
 * urlCache may be null, and then every eviction step is skipped. authenticationPrefs is read only
 * to choose the token mode for feed requests.
 */
constructor(private val soundsAPI: SoundsAPI,
            private val soundsAuthManager: AuthTokenManager,
            private val authenticationPrefs: ProfileStore,
            private val urlCache: Cache?) : DataSource, SoundsMessengerApi {
    // A new Observable is built from LeanplumContentUpdate on each read of this property, so each
    // subscriber of contextWhenReady gets its own instance.
    private val createStateObservable: Observable<Boolean>
        get() = Observable.create(LeanplumContentUpdate)

    // zip emits only when both context() and the state Observable have emitted, pairing their n-th
    // items through ContextWithFlagCombiner. If either source completes without emitting, nothing
    // comes out.
    val contextWhenReady: Observable<SoundsContext>
        get() = Observable.zip(context(), createStateObservable, ContextWithFlagCombiner)

    class ClientConfig(val id: String, val secret: String, val endPoint: String)

    /** The backend API itself, for fetchers that call it with a token of their own. */
    val api: SoundsAPI
        get() = soundsAPI

    // The username is lower-cased with the device's default locale before it is sent, so "Alice"
    // and "alice" are checked as the same name.
    fun checkUsernameAvailability(username: String): Observable<SoundsCheckAvailability> {
        return soundsAuthManager.withValidToken { soundsAPI.checkUsername(username.toLowerCase()) }
    }

    // As with usernames, the address is lower-cased with the default locale before the check, so a
    // mixed-case address is never sent as typed.
    fun checkMailAvailability(mail: String): Observable<SoundsCheckAvailability> {
        return soundsAuthManager.withValidToken { soundsAPI.checkMail(mail.toLowerCase()) }
    }

    // The context() here is shared by contextWhenReady, loadContext and getContext, so changing it
    // changes all three.
    fun context(): Observable<SoundsContext> {
        return soundsAuthManager.withValidToken { soundsAPI.context() }
    }

    // The sign-up request itself goes straight to soundsAPI without the token manager, because the
    // Facebook credentials authenticate it.
    fun signUpWithFacebook(generalPrefs: SoundsPrefs): Observable<SoundsProfile> {
        Log.a(TAG, "facebook app id: " + generalPrefs.facebookAppId)
        Log.a(TAG, "facebook access token present: " + (generalPrefs.facebookAccessToken != null))
        Log.a(TAG, "facebook user id: " + generalPrefs.facebookId!!)

        // The token is checked before any request is made, so a missing token never reaches the
        // network.
        val facebookAccessToken = generalPrefs.facebookAccessToken
        if (facebookAccessToken == null) {
            Log.a(TAG, "Error when signing up with Facebook: FacebookAccessToken is null",
                    RuntimeException("Facebook Access Token is null"))
            // The failure is returned as an error Observable rather than thrown, so it reaches
            // subscribers through onError like a network failure would.
            return Observable.error(RuntimeException("Facebook Access Token is null"))
        }

        // A referrer id that is zero or negative is sent as null, so only a positive id reaches
        // the server, e.g. 0 gives null and 17 gives 17.
        val referrerId = generalPrefs.referrerId
        val facebookAppId = generalPrefs.facebookAppId
        // After a successful sign-up, every cached API response is evicted before the profile is
        // passed on, so data cached before the account existed is not served afterwards.
        return soundsAPI.signUpFacebook(facebookAppId,
                facebookAccessToken, if (referrerId > 0) referrerId else null)
                .map { profile ->
                    removeStreamUrls()
                    profile
                }
    }

    fun getPlaylist(playlistId: String): Observable<SoundsPlaylist> {
        // A single playlist is read with withValidToken, while the user's own playlists below use
        // withUserToken.
        return soundsAuthManager.withValidToken { soundsAPI.playlist(playlistId) }
    }

    fun getPlaylists(): Observable<List<SoundsPlaylist>> {
        return soundsAuthManager.withUserToken { soundsAPI.myPlaylists() }
    }

    // The page is flattened, null entries are dropped and the rest collected again, e.g. [a, null,
    // b] gives [a, b]. An empty or all-null page yields an empty list, not an error.
    fun getPlaylistTracks(playlistId: String, page: Int): Observable<List<SoundsTrack>> {
        return soundsAuthManager.withValidToken { soundsAPI.playlistTracks(playlistId, page) }
                .flatMapIterable { it }
                .filter { it != null }
                .toList()
    }

    // Any of the four fields may be null and is passed on as null. On success the cached API
    // responses are evicted so the changed profile is fetched afresh.
    fun setUserInfo2(gender: String?, name: String?, username: String?,
                     birthdate: String?): Observable<SoundsProfile> {
        return soundsAuthManager.withUserToken { soundsAPI.setUserInfo(gender, name, username, birthdate) }
                .map { profile ->
                    removeStreamUrls()
                    profile
                }
    }

    // The same eviction follows the email change, so cached profile data is dropped once the
    // server accepts it.
    fun updateEmail2(newEmail: String?): Observable<SoundsProfile> {
        return soundsAuthManager.withUserToken { soundsAPI.updateEmail(newEmail) }.map { profile ->
            removeStreamUrls()
            profile
        }
    }

    // The profile deletion also clears every cached API response, so no data of the deleted
    // account is served from the cache.
    fun deleteProfile2(): Observable<SoundsResponse> {
        return soundsAuthManager.withUserToken { soundsAPI.deleteProfile() }.map { response ->
            removeStreamUrls()
            response
        }
    }

    fun getProfileViews2(type: Int): Observable<SoundsViews> {
        return soundsAuthManager.withUserToken { soundsAPI.getProfileViews(type) }
    }

    fun getProfilePlays2(limit: Int): Observable<List<SoundsTrack>> {
        return soundsAuthManager.withValidToken { soundsAPI.getProfilePlays(limit) }
    }

    fun setProfilePicture2(publicId: String): Observable<SoundsProfile> {
        return soundsAuthManager.withUserToken { soundsAPI.setProfilePicture(publicId) }.map { profile ->
            removeStreamUrls()
            profile
        }
    }

    fun addMedia2(mediaId: String): Observable<SoundsResponse> {
        // Every upload is registered with the fixed content type "image/jpeg", whatever the media
        // is.
        return soundsAuthManager.withUserToken { soundsAPI.addMedia(mediaId, "image/jpeg") }.map { response ->
            removeStreamUrls()
            response
        }
    }

    fun deleteMedia2(idMedia: Int): Observable<SoundsResponse> {
        return soundsAuthManager.withUserToken { soundsAPI.deleteMedia(idMedia) }.map { response ->
            removeStreamUrls()
            response
        }
    }

    // The ids are sent in list order, which is the new order the server is given.
    fun reorderMedias2(mediaIDsList: List<String>): Observable<SoundsResponse> {
        return soundsAuthManager.withUserToken { soundsAPI.reorderMedias(mediaIDsList) }.map { response ->
            removeStreamUrls()
            response
        }
    }

    fun spotifyConnect2(authToken: String): Observable<SoundsSpotifySwap> {
        return soundsAuthManager.withUserToken { soundsAPI.spotifyConnect(authToken) }
    }

    fun spotifyRefresh2(refreshToken: String): Observable<SoundsSpotifyToken> {
        return soundsAuthManager.withUserToken { soundsAPI.spotifyRefresh(refreshToken) }
    }

    fun spotifyFetchPlaylists2(): Observable<SoundsResponse> {
        return soundsAuthManager.withUserToken { soundsAPI.spotifyFetchPlaylists() }
    }

    fun sendPushToken2(pushToken: String, timezone: String,
                       utcOffset: String): Observable<Response> {
        return soundsAuthManager.withValidToken { soundsAPI.sendPushToken(pushToken, timezone, utcOffset) }
    }

    // The flag travels as the string "true" or "false".
    fun muteBotNotifications(allowFeedback: Boolean): Observable<SoundsProfile> {
        return soundsAuthManager.withUserToken { soundsAPI.muteBotNotification(allowFeedback.toString()) }
    }

    fun getFeed2(): Observable<Response> {
        // The feed configuration is read once, when this method is called, not again when the
        // Observable is subscribed or retried.
        val feedConfiguration = RemoteConfig.getFeedConfiguration()

        // The token mode follows the login state at call time: withUserToken when logged in,
        // otherwise withValidToken, with the same request in both branches.
        return if (authenticationPrefs.isLoggedIn) {
            soundsAuthManager.withUserToken { soundsAPI.getFeed(feedConfiguration) }
        } else {
            soundsAuthManager.withValidToken { soundsAPI.getFeed(feedConfiguration) }
        }
    }

    fun getFeedOffset2(offsetId: String): Observable<Response> {
        // Same rule as getFeed2; offsetId marks where the next page starts and is passed
        // unchanged.
        val feedConfiguration = RemoteConfig.getFeedConfiguration()

        return if (authenticationPrefs.isLoggedIn) {
            soundsAuthManager.withUserToken { soundsAPI.getFeedOffset(feedConfiguration, offsetId) }
        } else {
            soundsAuthManager.withValidToken { soundsAPI.getFeedOffset(feedConfiguration, offsetId) }
        }
    }

    // page defaults to 0, so a call without arguments fetches the first page.
    fun getDiscoveryRadios(page: Int = 0): Observable<List<SoundsRadio>> {
        return soundsAuthManager.withUserToken { soundsAPI.discoveryRadios(page) }
    }

    fun getDiscoveryFriends(page: Int): Observable<List<SoundsUser>> {
        return soundsAuthManager.withUserToken { soundsAPI.discoveryFriends(page) }
    }

    fun getDiscoverySuggestions(page: Int): Observable<List<SoundsUser>> {
        return soundsAuthManager.withUserToken { soundsAPI.discoverySuggestions(page) }
    }

    fun getDailyTop(): Observable<List<SoundsTrack>> {
        return soundsAuthManager.withValidToken { soundsAPI.dailyTop() }
    }

    fun createPlaylist2(name: String): Observable<SoundsPlaylistInfo> {
        return soundsAuthManager.withUserToken { soundsAPI.createPlaylist(name) }.map { info ->
            removeStreamUrls()
            info
        }
    }

    fun renamePlaylist2(playlistId: Int, name: String): Observable<SoundsResponse> {
        return soundsAuthManager.withUserToken { soundsAPI.renamePlaylist(playlistId, name) }.map { response ->
            removeStreamUrls()
            response
        }
    }

    fun addTrackToPlaylist2(playlistId: Int, trackId: String): Observable<SoundsResponse> {
        return soundsAuthManager.withUserToken { soundsAPI.addTrackToPlaylist(playlistId, trackId) }.map { response ->
            removeStreamUrls()
            response
        }
    }

    // status defaults to 0 and is passed to the server as is.
    fun getPlaylistedTrack(trackId: String, status: Int = 0): Observable<PlaylistCollection> {
        return soundsAuthManager.withValidToken { soundsAPI.playlistedTrack(trackId, status) }
    }

    fun getFollowingPlaylists(page: Int = 0): Observable<List<SoundsPlaylist>> {
        return soundsAuthManager.withUserToken { soundsAPI.followingPlaylists(page) }
    }

    fun deleteTrackFromPlaylist2(playlistId: Int, trackId: String): Observable<SoundsResponse> {
        return soundsAuthManager.withUserToken { soundsAPI.deleteTrackFromPlaylist(playlistId, trackId) }.map { response ->
            removeStreamUrls()
            response
        }
    }

    fun deletePlaylist2(playlistId: Int): Observable<SoundsResponse> {
        return soundsAuthManager.withUserToken { soundsAPI.deletePlaylist(playlistId) }.map { response ->
            removeStreamUrls()
            response
        }
    }

    fun likePlaylist2(playlistId: Int): Observable<SoundsResponse> {
        return soundsAuthManager.withUserToken { soundsAPI.likePlaylist(playlistId, playlistId) }.map { response ->
            removeStreamUrls()
            response
        }
    }

    fun unlikePlaylist2(playlistId: Int): Observable<SoundsResponse> {
        return soundsAuthManager.withUserToken { soundsAPI.unlikePlaylist(playlistId) }.map { response ->
            removeStreamUrls()
            response
        }
    }

    // The way the radio is found depends on the source type, inside a single token wrapper.
    fun getRadioForSource(radioSource: RadioSource): Observable<SoundsRadio> {
        return soundsAuthManager.withValidToken {
            // An object source is emitted directly without a request; an id source needs one
            // request; a username source needs two, a profile lookup with no sections and then the
            // radio by that user's intId.
            when (radioSource) {
                is RadioObjectSource -> Observable.just(radioSource.radio)
                is RadioIdSource -> soundsAPI.getRadioByUserId(radioSource.userId)
                is RadioUsernameSource -> soundsAPI.getProfile(radioSource.username, emptyList())
                        .flatMap { soundsUserData -> soundsAPI.getRadioByUserId(soundsUserData.user.intId) }
            }
        }
    }

    fun getRadioStatus2(radio: SoundsPlaylist): Observable<PlaybackResponse> {
        return soundsAuthManager.withValidToken { soundsAPI.getRadioStatus(radio.id) }
    }

    // The page is flattened through IdentityRadioList, each radio is kept only if
    // PlayingRadioFilter accepts it, and the rest are collected again, so the list can be shorter
    // than the page or empty.
    fun getRadios2(page: Int = 0): Observable<List<SoundsRadio>> {
        return soundsAuthManager.withValidToken { soundsAPI.getRadios(page) }.flatMapIterable(IdentityRadioList)
                .filter(PlayingRadioFilter).toList()
    }

    fun getRadioListeners2(radio: SoundsRadio): Observable<List<SoundsUser>> {
        return soundsAuthManager.withValidToken { soundsAPI.getRadioListeners(radio.id, 0) }
    }

    // A single-track radio is started through startRadio with no seed.
    fun startRadioFromTrack(track: SoundsTrack): Observable<SoundsRadio> {
        return startRadio(listOf(track))
    }

    // seedGlobalId is handed to each track's globalId call; when it is null, globalId is called
    // with null.
    fun startRadio(tracks: List<SoundsTrack>,
                   seedGlobalId: String? = null): Observable<SoundsRadio> {
        return soundsAuthManager.withUserToken {
            // The id list is built inside the token lambda, so it is computed when that lambda
            // runs, not when startRadio is called.
            val tracksGlobalIds = ArrayList<String>()
            for (track in tracks) {
                // Tracks whose global id comes back null are skipped, e.g. three tracks with one
                // null id send two ids; an all-null input sends an empty list.
                val globalId = track.globalId(seedGlobalId)
                if (globalId != null) {
                    tracksGlobalIds.add(globalId)
                }
            }

            soundsAPI.addTracksToRadio(tracksGlobalIds)
        }
    }

    // The track must have a global id; a null one throws inside the token lambda, which the token
    // manager then has to handle.
    fun removeTrackFromRadio(track: SoundsTrack): Observable<SoundsResponse> {
        return soundsAuthManager.withUserToken { soundsAPI.removeTrackFromRadio(track.globalId()!!) }
    }

    fun isFacebookFriendsLinked2(): Observable<Boolean> {
        // The friends-linked check is repeated by RetryDelayFunc until FriendsReadyCheck passes.
        // The whole attempt is capped by RemoteConfig.getGroupChatPollingTimeout(), in seconds, after
        // which a TimeoutException is emitted.
        return soundsAuthManager.withUserToken { soundsAPI.isFacebookFriendsLinked() }.map(FriendsReadyCheck)
                .retryWhen(RetryDelayFunc)
                .timeout(RemoteConfig.getGroupChatPollingTimeout(), TimeUnit.SECONDS)
    }

    fun retrieveTrack2(globalId: String): Observable<SoundsTrack> {
        return soundsAuthManager.withValidToken { soundsAPI.retrieveTrack(globalId) }
    }

    // The global id is checked before any token work, so a track without one fails at once with an
    // error Observable and no request.
    fun getTrackListenerPlays(track: SoundsTrack,
                              page: Int): Observable<List<SoundsListenerPlay>> {
        val globalId = track.globalId()
        // The fetch is delegated to PlayListenerFetcher, which receives the id, this repository
        // and the page.
        return globalId?.let { soundsAuthManager.withValidToken(PlayListenerFetcher(it, this, page)) }
                ?: Observable.error(Exception("Track global ID is null"))
    }

    fun getPopularSearches(): Observable<List<String>> {
        return soundsAuthManager.withValidToken { soundsAPI.popularSearch() }
    }

    // The emitted value is built locally, not taken from the server reply: a source named
    // "youtube" and track id "abc" emit "youtube:abc".
    fun shareTrack(source: Source, trackId: String, app: ShareApp,
                   recipients: Int): Observable<String> {
        return soundsAuthManager.withValidToken {
            val sourceType = source.sourceName
            soundsAPI.shares(sourceType, trackId, appName(app), recipients)
                    .map { sourceType + ":" + trackId }
        }
    }

    // JvmOverloads gives Java callers a version without platformType, which then uses 0.
    @JvmOverloads
    fun getTrackStreamLink(source: Source, trackId: String, shareApp: ShareApp?,
                           platformType: Int = 0): Observable<SoundsFullTrack> {
        // A null shareApp gives a null share type, which is logged and sent as null.
        val shareType = appName(shareApp)
        Log.b(TAG, String.format("Request link for %s, %s", source, shareType))

        return soundsAuthManager.withValidToken {
            soundsAPI.track(source.sourceName, trackId, shareType,
                    platformType)
        }
    }

    fun searchTracks2(ids: String): Observable<List<SoundsTrack>> {
        return soundsAuthManager.withValidToken { soundsAPI.searchTracks(ids) }
    }

    fun searchUniversalIdTracks2( universalIds: String): Observable<List<SoundsTrack>> {
        return soundsAuthManager.withValidToken { soundsAPI.searchUniversalIdTracks(universalIds) }
    }

    // Converts a share target into the string the backend expects; null stays null.
    private fun appName(shareApp: ShareApp?): String? {
        if (shareApp == null) {
            return null
        }

        // FBMESSENGER is the single special case; every other constant is its name lower-cased
        // with Locale.US, so the result does not change with the device language, e.g. a constant
        // named SMS gives "sms".
        return if (ShareApp.FBMESSENGER == shareApp) {
            "facebookmessenger"
        } else shareApp.name.toLowerCase(Locale.US)

    }

    // The key and the request function are wrapped in a ProfileTrackFetcher and run under
    // withUserToken; getLikes is the caller here.
    private fun getFilteredTracks(key: String,
                                  func: Func1<String, Observable<List<SoundsTrackWrapper>>>): Observable<List<SoundsTrack>> {
        return soundsAuthManager.withUserToken(ProfileTrackFetcher(func, key))
    }

    // A track without a global id is passed on as an empty string, not rejected here.
    fun getTrackUri(track: SoundsTrack): Observable<Uri> {
        return getTrackUriForGlobalId(track.globalId() ?: "")
    }

    // The lookup runs through a TokenizedUriMapper built from the global id, under withValidToken.
    fun getTrackUriForGlobalId(globalId: String): Observable<Uri> {
        return soundsAuthManager.withValidToken(TokenizedUriMapper(globalId))
    }

    // The request body is built inside the token lambda from the country code and the contacts as
    // given.
    fun checkContacts(countryCode: String,
                      contacts: List<SoundsContact>): Observable<FirebaseKeyHolder> {
        return soundsAuthManager.withValidToken {
            val body = SoundsContactsBody(countryCode, contacts)
            soundsAPI.contacts(body)
        }
    }

    fun getReferrals2(): Observable<List<SoundsContact>> {
        // The reply is mapped by ContactListMapper inside the token lambda, so the mapping is part
        // of the wrapped request.
        return soundsAuthManager.withValidToken { soundsAPI.getReferrals().map(ContactListMapper) }
    }

    fun getArtistProfile(artistId: Int): Observable<SoundsArtistUser> {
        return soundsAuthManager.withValidToken { soundsAPI.artistProfile(artistId).map(ArtistUserMapper) }
    }

    fun getArtistUser(soundsArtist: SoundsArtist): Observable<SoundsArtistUser> {
        // The artist is requested as a one-element list of its metaId, and FirstArtistSelector
        // picks the result from the reply.
        return soundsAuthManager.withValidToken { soundsAPI.artists(listOf(soundsArtist.metaId)).map(FirstArtistSelector) }
    }

    fun getTopArtists(spanCount: Int, depth: Int): Observable<List<SoundsProfileInfoArtist>> {
        return soundsAuthManager.withUserToken { soundsAPI.topArtists(spanCount, depth) }
    }

    fun getArtistsFromIds(userIds: List<String>): Observable<List<SoundsArtistUser>> {
        return soundsAuthManager.withUserToken { soundsAPI.artistsFromIds(userIds) }
    }

    fun getArtistTopTracks(artistUserId: String, page: Int): Observable<List<SoundsTrack>> {
        return soundsAuthManager.withValidToken { soundsAPI.artistTopTracks(artistUserId, page) }
    }

    fun playMusic(musicId: String, musicSource: String): Observable<Response> {
        return soundsAuthManager.withValidToken { soundsAPI.play(musicId, musicSource) }
    }

    fun getShares(page: Int): Observable<List<SoundsTrack>> {
        return soundsAuthManager.withUserToken { soundsAPI.shares(page) }
    }

    fun getLikes(page: Int): Observable<List<SoundsTrack>> {
        // The Func1 captures page, so the key "likes" together with that closure is what
        // getFilteredTracks receives.
        return getFilteredTracks("likes", Func1 { soundsAPI.likes(page) })
    }

    fun getRelativeFriends(): Observable<List<SoundsUser>> {
        return soundsAuthManager.withUserToken { soundsAPI.relativeFriends() }
    }

    // The emitted track is the same object that was passed in, not data from the server; the reply
    // is only used as a signal, then all cached API responses are evicted.
    fun likeTrack(track: SoundsTrack): Observable<SoundsTrack> {
        return soundsAuthManager.withUserToken {
            soundsAPI.like(track.sourceType.sourceName, track.id).map { _ -> track }.map { t ->
                removeStreamUrls()
                t
            }
        }
    }

    // Mirror of likeTrack: the passed track is emitted after the unlike succeeds, followed by the
    // same cache eviction.
    fun unlikeTrack(track: SoundsTrack): Observable<SoundsTrack> {
        return soundsAuthManager.withUserToken {
            soundsAPI.unlike(track.sourceType.sourceName, track.id).map { _ -> track }.map { t ->
                removeStreamUrls()
                t
            }
        }
    }

    fun getFollowingLikes(page: Int): Observable<List<UserWrapTrack>> {
        // The list is flattened, entries are kept if ValidTrackWrapperFilter accepts them, each is
        // mapped with UserWrapTrackMapper and the rest collected again; an empty reply gives an
        // empty list.
        return soundsAuthManager.withUserToken { soundsAPI.followingLikes(page) }
                .flatMapIterable(IdentityTrackWrapperList)
                .filter(ValidTrackWrapperFilter)
                .map(UserWrapTrackMapper)
                .toList()
    }

    fun getTrackSuggestions(limit: Int): Observable<List<SoundsTrack>> {
        return soundsAuthManager.withUserToken { soundsAPI.trackSuggestions(limit) }
    }

    fun getUserPlays2(userId: String, page: Int): Observable<List<SoundsUserData.PlaylistItem>> {
        return soundsAuthManager.withValidToken { soundsAPI.getUserPlays(userId, page) }
    }

    fun getUserPlaysTop2(userId: String, page: Int,
                         all: Boolean): Observable<List<SoundsUserData.PlaylistItem>> {
        return soundsAuthManager.withValidToken { soundsAPI.getUserPlaysTop(userId, page, all) }
    }

    fun getUserLikes2(userId: String, page: Int): Observable<List<SoundsUserData.PlaylistItem>> {
        return soundsAuthManager.withValidToken { soundsAPI.getUserLikes(userId, page) }
    }

    fun getUserShares2(userId: String, page: Int): Observable<List<SoundsTrack>> {
        return soundsAuthManager.withValidToken { soundsAPI.getUserShares(userId, page) }
    }

    // sections defaults to an empty list, which the radio and story lookups also pass when only
    // the user id is needed.
    fun getUserData(userId: Int,
                    sections: List<SoundsUserData.Section> = emptyList()): Observable<SoundsUserData> {
        return soundsAuthManager.withValidToken { soundsAPI.getProfile(userId, sections) }
    }

    fun getUserDataByName(userName: String,
                          sections: List<SoundsUserData.Section>): Observable<SoundsUserData> {
        return soundsAuthManager.withValidToken { soundsAPI.getProfile(userName, sections) }
    }

    fun updateUsername2(username: String): Observable<SoundsProfile> {
        return soundsAuthManager.withUserToken { soundsAPI.updateUsername(username) }
    }

    fun danceTrack(soundsTrack: SoundsTrack): Observable<SoundsResponse> {
        return soundsAuthManager.withUserToken { soundsAPI.dance(soundsTrack.globalId()!!) }
    }

    fun getRegisteredFacebookFriends(): Observable<List<SoundsUser>> {
        return soundsAuthManager.withUserToken { soundsAPI.registeredFacebookFriends() }
    }

    fun getNotifications2(offsetId: String): Observable<Response> {
        return soundsAuthManager.withUserToken {
            // An empty offset means the first page, read through the notifications property; any
            // other value asks for the page after that offset.
            if (offsetId.isEmpty()) {
                soundsAPI.notifications
            } else {
                soundsAPI.getNotifications(offsetId)
            }
        }
    }

    fun blockUser2(userId: Long): Observable<SoundsResponse> {
        return soundsAuthManager.withUserToken { soundsAPI.blockUser(userId) }.map { response ->
            removeStreamUrls()
            response
        }
    }

    fun unblockUser2(userId: Long): Observable<SoundsResponse> {
        return soundsAuthManager.withUserToken { soundsAPI.unblockUser(userId) }.map { response ->
            removeStreamUrls()
            response
        }
    }

    // Users are flattened through UserListCaster, kept only if NonBotUserFilter accepts them, and
    // collected again, so the result can be shorter than the server list.
    fun getFollowing2(userId: Int): Observable<List<SoundsUser>> {
        return soundsAuthManager.withUserToken { soundsAPI.getFollowing(userId) }
                .flatMapIterable(UserListCaster)
                .filter(NonBotUserFilter)
                .toList()
    }

    fun getFollowingPage(userId: Int, limit: Int): Observable<List<SoundsUser>> {
        // The sort order comes from the shared defaultSortField, read when the lambda runs.
        return soundsAuthManager.withUserToken { soundsAPI.getFollowingPageLength(userId, limit, defaultSortField) }
    }

    fun searchFollowing(userId: Int, term: String): Observable<List<SoundsUser>> {
        return soundsAuthManager.withValidToken { soundsAPI.getFollowingByQuery(userId, term) }
    }

    fun getFollowingLimited(userId: Int): Observable<List<SoundsUser>> {
        return soundsAuthManager.withUserToken { soundsAPI.getFollowing(userId, 100) }
    }

    fun getFollowers(userId: Int, page: Int): Observable<List<SoundsUser>> {
        return soundsAuthManager.withValidToken { soundsAPI.getFollower(userId, page) }
    }

    fun getFollowingSorted(userId: Int, page: Int): Observable<List<SoundsUser>> {
        // Uses the same shared defaultSortField as getFollowingPage, so changing that field
        // changes both.
        return soundsAuthManager.withValidToken { soundsAPI.getFollowing(userId, page, defaultSortField) }
    }

    fun getFriends(userId: Int): Observable<List<SoundsUser>> {
        return soundsAuthManager.withUserToken { soundsAPI.getFriends(userId) }
    }

    fun followUser2(userId: Int): Observable<SoundsResponse> {
        return soundsAuthManager.withUserToken { soundsAPI.followUser(userId.toLong()) }.map { response ->
            removeStreamUrls()
            response
        }
    }

    fun followUsers2(ids: List<Int>): Observable<SoundsResponse> {
        return soundsAuthManager.withUserToken { soundsAPI.followUsers(ids) }.map { response ->
            removeStreamUrls()
            response
        }
    }

    fun unfollowUser2(userId: Int): Observable<SoundsResponse> {
        return soundsAuthManager.withUserToken { soundsAPI.unfollowUser(userId.toLong()) }.map { response ->
            removeStreamUrls()
            response
        }
    }

    fun getLikeStatus(limit: Int): Observable<SoundsResponse> {
        return soundsAuthManager.withUserToken { soundsAPI.likeStatus(limit) }.map { response ->
            removeStreamUrls()
            response
        }
    }

    fun getUnlikeStatus(limit: Int): Observable<SoundsResponse> {
        return soundsAuthManager.withUserToken { soundsAPI.unlikeStatus(limit) }.map { response ->
            removeStreamUrls()
            response
        }
    }

    /**
     * Posts the status through the endpoint that matches which of filter and caption are set.
     */
    fun sendStatus(universalTrackId: String, filterName: String, caption: String): Observable<SoundsResponse> {
        // Starting from a single null item and choosing the endpoint inside flatMap delays the
        // choice until subscription.
        return Observable.just<Void?>(null)
                .flatMap {
                    // TextUtils.isEmpty treats null and "" alike. Both empty gives a plain status,
                    // an empty caption gives a filter status, an empty filter sends the caption as
                    // a mood request with a null mood, and both set uses the combined endpoint.
                    // For example, filter "x" with caption "" goes to sendFilterStatus.
                    when {
                        TextUtils.isEmpty(filterName) && TextUtils.isEmpty(caption) ->
                            soundsAuthManager.withUserToken { soundsAPI.sendStatus(universalTrackId) }
                        TextUtils.isEmpty(caption) ->
                            soundsAuthManager.withUserToken { soundsAPI.sendFilterStatus(universalTrackId, filterName) }
                        TextUtils.isEmpty(filterName) ->
                            soundsAuthManager.withUserToken { soundsAPI.sendMood(universalTrackId, caption, null) }
                        else ->
                            soundsAuthManager.withUserToken {
                                soundsAPI.sendFilterCaptionStatus(universalTrackId, filterName, caption)
                            }
                    }
                }
                .map { response ->
                    removeStreamUrls()
                    response
                }
    }

    // The mood is sent with an empty caption, the reverse of sendStatus, which sends a caption
    // with a null mood.
    fun sendMood(universalTrackId: String, mood: String): Observable<SoundsResponse> {
        return soundsAuthManager.withUserToken { soundsAPI.sendMood(universalTrackId, "", mood) }.map { response ->
            removeStreamUrls()
            response
        }
    }

    fun getFeaturedUsers(page: Int = 0): Observable<List<SoundsUser>> {
        return soundsAuthManager.withValidToken { soundsAPI.featuredUsers(page) }
    }

    // The interface version always asks for the first page.
    override fun getFeaturedUsers(): Observable<List<SoundsUser>> = getFeaturedUsers(0)

    fun getLeaderboard(): Observable<List<com.syvinix.soundsapp.data.sounds.keep.SoundsRank>> {
        return soundsAuthManager.withValidToken { soundsAPI.leaderboard() }
    }

    override fun loadUsers(page: Int): Observable<List<SoundsUser>> = getFollowing2(page)

    override fun followUser(userId: Int): Observable<SoundsResponse> = followUser2(userId)

    override fun unfollowUser(userId: Int): Observable<SoundsResponse> = unfollowUser2(userId)

    override fun getNotifications(page: Int): Observable<List<SoundsNotification>> =
            soundsAuthManager.withUserToken { soundsAPI.getNotificationPage(page) }

    override fun markAsRead(id: Long): Observable<SoundsResponse> =
            soundsAuthManager.withUserToken { soundsAPI.markNotificationRead(id) }

    // The request is wrapped under withUserToken and handed to EventStream.onScheduler with the io
    // scheduler.
    override fun authenticate(authProvider: String?, credentials: String?, nonce: String): EventStream<SoundsMessengerAuthenticate> =
            EventStream.onScheduler(soundsAuthManager.withUserToken { soundsAPI.authenticateMessenger(authProvider, credentials, nonce) }, Schedulers.io())

    // Recipients are joined with commas using each element's toString, e.g. [3, 7] becomes "3,7";
    // an empty list gives an empty string.
    override fun notifyMessageSent(recipients: List<*>, senderId: String, content: String?): EventStream<SoundsMessengerMessageSent> =
            EventStream.onScheduler(soundsAuthManager.withUserToken {
                soundsAPI.notifyMessageSent(recipients.joinToString(","), senderId, content)
            }, Schedulers.io())

    override fun getHomeSections(): Observable<List<SoundsHomeSection>> =
            soundsAuthManager.withValidToken { soundsAPI.home() }

    override fun loadContext(): Observable<SoundsContext> = context()

    override fun getContext(): Observable<SoundsContext> = context()

    override fun sendArtistTracks(tracks: List<String>): Observable<SoundsResponse> =
            soundsAuthManager.withUserToken { soundsAPI.sendSoulmatesComputeTracks(tracks) }

    override fun getProfile(): Observable<SoundsProfile> = getProfile2()

    override fun computeSoulmates(artistIds: List<String>): Observable<List<MatchItem>> =
            soundsAuthManager.withUserToken { soundsAPI.artistsSoulmates(artistIds) }

    override fun fetchPage(page: Int): Observable<List<SoundsUser>> = soundsAuthManager.withUserToken { soundsAPI.getFollowing(page) }

    override fun computeStatus(): Observable<List<MatchItem>> = soundsAuthManager.withUserToken { soundsAPI.soulmates() }

    fun getUserMoods2(soundsUser: SoundsUser, depth: Int): Observable<List<SoundsStatus>> {
        return soundsAuthManager.withUserToken { soundsAPI.getUserMoods(soundsUser.id, depth) }
    }

    // Each popular entry is mapped to its name through ConNameMapper and at most the first 10 are
    // kept, so fewer entries give a shorter list.
    fun getPopularEmojis(): Observable<List<String>> {
        return soundsAuthManager.withValidToken { soundsAPI.popularEmojis() }
                .flatMapIterable(IdentityConList)
                .map(ConNameMapper)
                .limit(10)
                .toList()
    }

    fun getEmojiTracks(emoji: String, page: Int): Observable<List<SoundsTrack>> {
        return soundsAuthManager.withValidToken { soundsAPI.emojiTracks(emoji, page) }
    }

    // A single user is wrapped in a one-element list and passed to createConversation.
    fun createConversationWith(users: SoundsUser): Observable<ConversationActionResponse> {
        return createConversation(listOf(users))
    }

    // User ids are collected in the order given, inside the token lambda, and sent in one request.
    fun createConversation(users: List<SoundsUser>): Observable<ConversationActionResponse> {
        return soundsAuthManager.withUserToken {
            val userIds = ArrayList<String>(users.size)
            for (user in users) {
                userIds.add(user.id)
            }

            soundsAPI.createConversation(userIds)
        }
    }

    fun createGroupConversation2(metadata: GroupChatMetadata): Observable<ConversationActionResponse> {
        return soundsAuthManager.withUserToken { soundsAPI.createGroupConversation(metadata) }
    }

    // The conversation is identified by the id of the conversation wrapped in the given object.
    fun updateGroupConversation2(soundsConversation: SoundsConversation,
                                 metadata: GroupChatMetadata): Observable<ConversationActionResponse> {
        return soundsAuthManager.withUserToken {
            soundsAPI.updateGroupConversation(soundsConversation.conversation.id, metadata)
        }
    }

    // Same id collection as createConversation, but sent to an existing conversation by its id.
    fun addUsersToGroupConversation(soundsConversation: SoundsConversation,
                                    users: List<SoundsUser>): Observable<SoundsResponse> {
        return soundsAuthManager.withUserToken {
            val conversationId = soundsConversation.conversation.id
            val userIds = ArrayList<String>(users.size)
            for (user in users) {
                userIds.add(user.id)
            }

            soundsAPI.addUsersToGroupConversation(conversationId, userIds)
        }
    }

    // The group is addressed by slug instead of id; the user ids are collected in order as above.
    fun addBySlugUsersToGroupConversation(slug: String,
                                          users: List<SoundsUser>): Observable<ConversationActionResponse> {
        return soundsAuthManager.withUserToken {
            val userIds = ArrayList<String>(users.size)
            for (user in users) {
                userIds.add(user.id)
            }

            soundsAPI.addBySlugUsersToGroupConversation(slug, userIds)
        }
    }

    fun getProfile2(): Observable<SoundsProfile> {
        return soundsAuthManager.withUserToken { soundsAPI.profile() }
    }

    fun getUsers(ids: List<Int>): Observable<List<SoundsUser>> {
        return soundsAuthManager.withUserToken { soundsAPI.users(ids) }
    }

    fun getCappingInstagramInvites2(): Observable<SoundsResponse> {
        return soundsAuthManager.withValidToken { soundsAPI.getCappingInstagramInvites() }
    }

    fun sendInstagramInviteCount2(count: Int): Observable<Response> {
        return soundsAuthManager.withValidToken { soundsAPI.sendInstagramInviteCount(count) }
    }

    // Unlike most write calls, this evicts only cached URLs that contain "/users/nearby", so the
    // nearby list is fetched again while other cached API responses stay.
    fun updateLocation2(location: Location): Observable<Response> {
        return soundsAuthManager.withUserToken { soundsAPI
                .updateLocation(location.latitude, location.longitude) }
                .map { response ->
                    removeUrlsContaining("/users/nearby")
                    response
                }
    }

    fun getNearbyUsers2(page: Int = 0): Observable<List<SoundsNearbyUser>> {
        return soundsAuthManager.withUserToken { soundsAPI.getNearbyUsers(page) }
    }

    fun markStoriesAsViewed2(storiesIds: List<Int>): Observable<Response> {
        return soundsAuthManager.withUserToken {
            soundsAPI.markStoriesAsViewed(storiesIds)
        }
    }

    // The stories are loaded by user id directly or, for a username, after a profile lookup that
    // supplies that user's intId.
    fun getStoriesForSource(storySource: StorySource): Observable<List<Story>> {
        return soundsAuthManager.withUserToken {
            // After the request, the list is flattened, each story passes through
            // StoryUrlRefresher, and the results are collected again.
            when (storySource) {
                is UserStorySource -> soundsAPI.getUserStories(storySource.userId)
                is UsernameStorySource -> soundsAPI.getProfile(storySource.username, emptyList())
                        .flatMap { soundsUserData -> soundsAPI.getUserStories(soundsUserData.user.intId) }
            }
        }.flatMapIterable(IdentityStoryList).map(StoryUrlRefresher).toList()
    }

    companion object {

        /**
         * Log.a here yields the tag string, which logTag also hands out.
         */
        private val TAG = Log.a(SoundsRepository::class.java)

        /** The log tag, for the token functions that log under this repository's name. */
        val logTag: String
            get() = TAG

        /**
         * This is a mutable static field shared by every caller, including Java through JvmField,
         * so changing it changes the sort of all later sorted following requests.
         */
        @JvmField
        var defaultSortField = "name"

        @JvmStatic
        fun getStreamUrl(globalId: String): String {
            // The global id is appended as is, e.g. "youtube:abc" gives API_URL followed by
            // "stream/youtube/tracks/youtube:abc".
            return AppConfig.API_URL + "stream/youtube/tracks/" + globalId
        }

        /**
         * The track id inside a global id: "youtube:abc" gives "abc"; a global id without a
         * source is returned as it is.
         */
        @JvmStatic
        fun extractTrackId(globalId: String): String = globalId.substringAfter(':')

        /** The backend url of a path, e.g. "tracks/42" under API_URL. */
        @JvmStatic
        fun apiUrl(path: String): String = AppConfig.API_URL + path.removePrefix("/")
    }

    // Evicts from the cache every stored URL that contains AppConfig.API_URL, so all cached
    // backend responses are dropped, not only stream links.
    private fun removeStreamUrls() {
        // With no cache injected this does nothing.
        urlCache?.run {
            val iterator = urls()
            while (iterator.hasNext()) {
                val url = iterator.next()
                // Null entries are skipped, and a URL matches anywhere it contains the base url,
                // not only as a prefix.
                if (url != null && url.contains(AppConfig.API_URL)) {
                    // Removing through the cache's URL iterator evicts that entry from the cache
                    // itself.
                    iterator.remove()
                }
            }
        }
    }

    // Evicts only cached URLs that contain the given fragment; updateLocation2 uses it for the
    // nearby-users list.
    private fun removeUrlsContaining(string: String) {
        urlCache?.let { cache ->
            val iterator = cache.urls()
            while (iterator.hasNext()) {
                val url = iterator.next()
                // This is a plain substring test; an empty fragment would match every non-null
                // URL.
                if (url != null && url.contains(string)) {
                    iterator.remove()
                }
            }
        }
    }

}
