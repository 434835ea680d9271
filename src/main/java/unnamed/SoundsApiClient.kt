/*
 * Fetches pages of users, tracks and playlists from the Sounds API and parses the JSON bodies with
 * Gson. Each public fetch goes through fetchWithAuth. That method picks a token mode from the
 * path, runs fetchPage with the token, then turns unsuccessful responses into errors through
 * ResponseValidator. Parse failures inside the map steps are caught and yield an empty list.
 * Network and HTTP errors reach subscribers as Observable errors.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.squareup.okhttp.HttpUrl
import com.squareup.okhttp.OkHttpClient
import com.squareup.okhttp.Request
import com.squareup.okhttp.Response
import com.syvinix.soundsapp.app.AppContext
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrackWrapper
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.user.FeatureResolver
import rx.Observable
import javax.inject.Inject

class SoundsApiClient @Inject
constructor(private val context: Context, private val appContext: AppContext, private val authManager: AuthTokenManager, private val featureResolver: FeatureResolver, private val httpClient: OkHttpClient) {

    private val gson = Gson()

    fun fetchUsers(endpoint: String, page: Int?): Observable<List<SoundsUser>> {
        return fetchWithAuth(endpoint, page)
                .map {
                    val userListType = UserListType().getType()
                    try {
                        // A JSON null body gives null, and the cast to a non-null list then
                        // throws, so the catch below turns it into an empty list.
                        return@map gson.fromJson<List<SoundsUser>?>(it.body().charStream(), userListType) as List<SoundsUser>
                    } catch (e: Exception) {
                        return@map emptyList<SoundsUser>()
                    }
                }
    }

    fun fetchTracks(trackSetId: TrackSetId, page: Int?): Observable<List<SoundsTrack>> {
        return fetchWithAuth(trackSetId.id, page)
                .map {
                    try {
                        // The body is read once into a string because it may be parsed twice:
                        // first generically to inspect its shape, then into the concrete list
                        // type.
                        val bodyString = it.body().string()
                        val trackJsonList: List<JsonObject>? = gson.fromJson<List<JsonObject>>(bodyString, TrackJsonListType().getType())
                        // Only the first entry is inspected, and its shape decides how the whole
                        // array is parsed; an empty array or a JSON null gives an empty list.
                        if (trackJsonList != null && !trackJsonList.isEmpty()) {
                            // Entries with an object_type field are wrapped tracks
                            if (trackJsonList[0].get("object_type") != null) {
                                val wrappers = gson.fromJson<List<SoundsTrackWrapper>>(bodyString, TrackWrapperListType().getType())
                                // Unwraps each wrapper to its inner track, keeping the server's
                                // order.
                                return@map wrappers.map { it.track }
                            } else {
                                return@map gson.fromJson<List<SoundsTrack>?>(bodyString, TrackListType().getType()) as List<SoundsTrack>
                            }
                        } else {
                            return@map emptyList<SoundsTrack>()
                        }
                    } catch (e: Exception) {
                        return@map emptyList<SoundsTrack>()
                    }
                }
    }

    fun fetchPlaylists(endpoint: String, page: Int?): Observable<List<SoundsPlaylist>> {
        return fetchWithAuth(endpoint, page)
                .map {
                    val userListType = PlaylistListType().getType()
                    try {
                        return@map gson.fromJson<List<SoundsPlaylist>?>(it.body().charStream(), userListType) as List<SoundsPlaylist>
                    } catch (e: Exception) {
                        return@map emptyList<SoundsPlaylist>()
                    }
                }
    }

    private fun fetchWithAuth(endpoint: String, page: Int?): Observable<Response> {
        // Profile endpoints need a user token
        return (if (endpoint.startsWith("/profile/")) {
            // For example, "/profile/likes" takes this branch, while "/profile" or "/tracks" use
            // the valid-token branch; token!! throws inside the callback if the manager passes
            // null.
            authManager.withUserToken { token -> fetchPage(endpoint, page, token!!) }
        } else {
            authManager.withValidToken { token -> fetchPage(endpoint, page, token!!) }
        })
                .flatMap { ResponseValidator.validateResponse(it) }
    }

    private fun fetchPage(path: String, page: Int?, token: String): Observable<Response> {
        // The request runs synchronously on whichever thread subscribes; no scheduler is applied
        // here.
        return Observable.create<Response> { subscriber ->
            try {
                // API_URL supplies the scheme and host; encodedPath then replaces the path with
                // the endpoint, which must start with "/" or the builder throws into the catch
                // below.
                val urlBuilder = HttpUrl.parse(API_URL).newBuilder()
                urlBuilder.encodedPath(path)
                // Page is required despite its nullable type: null throws and reaches the
                // subscriber as an error, while page 2 adds "?page=2".
                urlBuilder.addQueryParameter("page", page!!.toString())

                val request = Request.Builder()
                        .header("Authorization", "Bearer " + token)
                        .addHeader("X-Sounds-Device-Id", appContext.androidUuid)
                        .addHeader("X-Sounds-Device-Os", "android")
                        .addHeader("X-Sounds-App-Id", "com.example.getsoundsapp")
                        .addHeader("X-Sounds-App-Version", "1.94.4")
                        .addHeader("X-Sounds-Country-Code", NotificationChannels.getSimCountryCode(context))
                        .addHeader("X-Accept-Version", API_VERSION)
                        .addHeader("X-Sounds-Is-Subscriber", featureResolver.hasProSubscription().toString())
                        .url(urlBuilder.build())
                        .build()
                // execute blocks until the response arrives; I/O and build failures are caught
                // below and delivered through onError.
                subscriber.onNext(httpClient.newCall(request).execute())
            } catch (e: Exception) {
                subscriber.onError(e)
            }
        }
    }
}
