/*
 * Handles Spotify authorization. Login opens Spotify's login activity to obtain an authorization
 * code, and onActivityResult stores that code. storeToken then turns the code into an access token
 * and premium flag through soundsClient, refreshes an expired token, or otherwise publishes the
 * current token on tokenSubject. authCode, token and premium mirror what SpotifyPrefs persists and
 * change only through storeToken, apart from login clearing token and premium. The hosting
 * activity must forward its results to onActivityResult, or the code never arrives.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.spotify.sdk.android.authentication.AuthenticationClient
import com.spotify.sdk.android.authentication.AuthenticationRequest
import com.spotify.sdk.android.authentication.AuthenticationResponse
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.domain.music.providers.spotify.SpotifyToken
import javax.inject.Inject
import javax.inject.Singleton
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.BehaviorSubject

@Singleton
open class SpotifyAuthManager @Inject constructor(
        private val prefs: SpotifyPrefs,
        private val generalPrefs: SoundsPrefs,
        private val soundsClient: SoundsRepository,
        private val statisticsClient: EventTracker) {

    private var authCode: String? = prefs.authCode
    var token: SpotifyToken? = prefs.token
        private set
    var premium: Boolean? = prefs.isPremium()
        private set

    /**
     * Holds the activity from the last login call so that success toasts can be shown; it stays
     * null until login runs.
     */
    private var context: Context? = null

    /**
     * Declared before the init block so that it already exists when storeToken calls onNext during
     * construction.
     */
    open val tokenSubject: BehaviorSubject<SpotifyToken> = BehaviorSubject.create<SpotifyToken>()

    /**
     * Replays the persisted state: a stored code without a token or premium flag starts the
     * exchange at once, an expired token starts a refresh, and otherwise the stored token is
     * emitted.
     */
    init {
        storeToken(authCode, token, premium)
    }

    fun login(activity: Activity) {
        context = activity
        val currentToken = token
        if (currentToken != null && currentToken.isValid()) {
            Log.info(TAG, "Login called when SP token is valid")
            return
        }
        token = null
        premium = null

        Log.debug(TAG, "Login request to SP")

        val builder = AuthenticationRequest.Builder(
                generalPrefs.spotifyConnectKey,
                AuthenticationResponse.Type.CODE,
                activity.getString(R.string.spotify_redirect_host))
        builder.setScopes(arrayOf("streaming", "user-read-email", "user-read-private", "user-library-read", "playlist-read-private", "playlist-read-collaborative"))
        val request = builder.build()

        AuthenticationClient.openLoginActivity(activity, REQUEST_CODE, request)
    }

    fun logout() {
        Log.debug(TAG, "SP Logout")
        // The value returned by prefs.setAuthCode becomes the in-memory code; when that value is
        // null, storeToken takes its last branch and pushes a null token to subscribers.
        storeToken(prefs.setAuthCode(null), null, null)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (REQUEST_CODE == requestCode) {
            val response = AuthenticationClient.getResponse(resultCode, data)
            Log.debug(TAG, "Received state=${response.state}, error=${response.error}")
            // Only a CODE response stores anything, yet errors and other response types are still
            // reported as handled by returning true.
            if (AuthenticationResponse.Type.CODE == response.type) {
                storeToken(prefs.setAuthCode(response.code), null, null)
            }
            return true
        }
        return false
    }

    private fun storeToken(authCode: String?, token: SpotifyToken?, premium: Boolean?) {
        this.authCode = authCode
        this.token = token
        this.premium = premium
        // Example: a new code arrives with a null token and takes this branch; once the swap
        // succeeds, storeToken runs again with the new token and premium flag.
        if (authCode != null && (token == null || premium == null)) {
            Log.debug(TAG, "Request access token + premium account info")
            // Playlists are fetched first; the swap response is passed on unchanged
            soundsClient.spotifyConnect2(authCode)
                    .flatMap { swap -> soundsClient.spotifyFetchPlaylists2().map { swap } }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ swap ->
                        Log.debug(TAG, "Received Sounds token swap response: $swap")
                        val premiumSwap = swap.spotifyProfile.premium
                        val responseToken = prefs.storeToken(swap.accessToken, swap.expiresIn, swap.refreshToken)
                        prefs.setPremium(premiumSwap)
                        context?.let {
                            Toast.makeText(it, it.getString(R.string.connected_on_spotify), Toast.LENGTH_SHORT).show()
                        }
                        // This nested call is what emits the token on tokenSubject, provided the
                        // token returned by prefs is valid.
                        storeToken(authCode, responseToken, premiumSwap)
                        statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance.spotifyConnect(premiumSwap))
                    }, { error ->
                        Log.error(TAG, "Error while retrieving if you have a premium account :(", error)
                        // A failure in either the exchange or the playlist fetch drops the stored
                        // code.
                        logout()
                    })
        } else if (token != null && !token.isValid()) {
            Log.debug(TAG, "Refresh necessary, waiting before sending token")
            val refreshToken = token.refreshToken
            soundsClient.spotifyRefresh2(refreshToken)
                    .flatMap { refresh -> soundsClient.spotifyFetchPlaylists2().map { refresh } }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ refresh ->
                        Log.debug(TAG, "Received Sounds refresh response")
                        // The old refresh token is stored again alongside the new access token and
                        // expiry.
                        val responseToken = prefs.storeToken(refresh.accessToken, refresh.expiresIn, token.refreshToken)
                        context?.let {
                            Toast.makeText(it, it.getString(R.string.connected_on_spotify), Toast.LENGTH_SHORT).show()
                        }
                        // Premium is carried over unchanged; if a code is set and premium is still
                        // null, this call starts a full exchange instead of emitting.
                        storeToken(authCode, responseToken, premium)
                    }, { error ->
                        Log.error(TAG, "Error while refreshing token :(", error)
                        logout()
                    })
        } else {
            tokenSubject.onNext(token)
        }
    }

    companion object {
        private val TAG = Log.makeTag(SpotifyAuthManager::class.java)
        @JvmField
        val REQUEST_CODE = 1337
    }
}
