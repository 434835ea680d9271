/*
 * Runs network calls with a gateway access token and reports API errors to maintenance listeners.
 * withValidToken gets a valid token from the gateway auth manager and runs the call through
 * retryWithTokenRefresh, which runs it again via callWithToken when it fails with 400, 401 or 403.
 * withUserToken instead fails at once when no user token is stored. Each ApiException seen in
 * retryWithTokenRefresh updates one shared MaintenanceData object and pushes it on
 * maintenanceSubject. Session state is read from, and cleared in, the gateway token stored in
 * SoundsPrefs.
 */
package unnamed

import com.facebook.FacebookSdk
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.maintenance.MaintenanceData
import com.syvinix.soundsapp.data.sounds.keep.SoundsToken
import com.syvinix.soundsapp.domain.sounds.SoundsState
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable
import rx.subjects.PublishSubject

@Singleton
class AuthTokenManager @Inject
constructor(private val generalPrefs: SoundsPrefs,
            private val authenticationPrefs: ProfileStore,
            private val soundsGatewayAuthManager: SoundsGatewayAuthManager) : SessionManager {

    var isMaintenanceMode: Boolean = false
    // One instance is changed and emitted again for each error, so a subscriber that keeps the
    // reference sees its fields overwritten by later errors.
    private val maintenanceData = MaintenanceData(false, "", 200, null)

    // A PublishSubject, so subscribers only receive error reports emitted after they subscribe.
    val maintenanceSubject = PublishSubject.create<MaintenanceData>()
    // Holds the last observable built by retryWithTokenRefresh, widened to Any so calls of any
    // type can share the field.
    var cachedRequest: Observable<Any>? = null
        private set

    override val isAuthenticated: Boolean
        get() {
            // The Facebook application id is set from prefs before FacebookAuth.isTokenValid is
            // checked.
            FacebookSdk.setApplicationId(generalPrefs.facebookConnectAppId)
            // Authenticated only when all three hold: a user token exists, a profile is stored and
            // the Facebook token is valid.
            return hasSession() && authenticationPrefs.profile != null
                    && FacebookAuth.isTokenValid(generalPrefs)
        }

    /**
     * Runs [networkFunc] with the given [token]. A 400, 401 or 403 error from a
     * [ApiException] makes the request run again through the gateway auth manager,
     * any other error is emitted as it is. The resulting observable is kept in [cachedRequest].
     *
     * @param <T>         The type parameter of the [rx.Observable]
     * @return An [rx.Observable] that emits the [T] result of requesting the network resource.
     */
    private fun <T> retryWithTokenRefresh(token: String,
                                          networkFunc: (String)->Observable<T>): Observable<T> {
        val networkObservable = networkFunc.invoke(token)

        cachedRequest = networkObservable.onErrorResumeNext(
                { t ->
                    val status = statusCodeOf(t)
                    // Any ApiException is reported to maintenance listeners before deciding
                    // on a retry, including errors that are then rethrown.
                    if (t is ApiException) {
                        handleSoundsError(t)
                    }

                    // A non-ApiException gets status 0, so it and any other status (e.g. a 503)
                    // are emitted again unchanged; only these three trigger a single retry.
                    if (HttpURLConnection.HTTP_UNAUTHORIZED == status ||
                            HttpURLConnection.HTTP_FORBIDDEN == status ||
                            HttpURLConnection.HTTP_BAD_REQUEST == status) {
                        // Normal authentication error
                        soundsGatewayAuthManager.callWithToken { networkFunc.invoke(it!!) }
                    } else
                        Observable.error(t)
                }
        ) as Observable<Any>

        return cachedRequest as Observable<T>

    }

    fun <T> withValidToken(networkFunc: (String)->Observable<T>): Observable<T> {
        Log.debug(TAG, "Ensure token with func: " + networkFunc)
        // Each token from the gateway manager goes through retryWithTokenRefresh, so calls made
        // here get the refresh-and-retry on 400, 401 and 403.
        return soundsGatewayAuthManager.callWithValidToken { s -> retryWithTokenRefresh(s!!, networkFunc)}
    }

    fun <T> withUserToken(networkFunc: (String)->Observable<T>): Observable<T> {
        Log.debug(TAG, "Ensure USER token: " + hasSession())
        // Without a user token the network function is never invoked; unlike withValidToken, this
        // path has no refresh retry.
        return if (!hasSession()) Observable.error(NoUserCredentialsException())
        else soundsGatewayAuthManager.callWithUserToken {networkFunc(it!!)}
    }


    fun getUserToken(): Observable<String> {
        // The identity function makes the user token itself the emitted value.
        return withUserToken(TokenIdentityFunc)
    }

    private fun hasSession(): Boolean {
        return soundsGatewayAuthManager.hasUserToken()
    }

    // The stored gateway token as a login state: its token and the seconds it has left.
    override fun observeState(): Observable<SoundsState> = Observable.fromCallable {
        val token = generalPrefs.getGatewayAccessToken()
        // Remaining lifetime in whole seconds, e.g. expiry 90,500 ms ahead gives 90; an already
        // expired token is clamped to 0.
        if (token == null) SoundsState.empty()
        else SoundsState.create(token.token, maxOf(0L, (token.expirationTime - System.currentTimeMillis()) / 1000), null)
    }

    override fun setProfile(profile: com.syvinix.soundsapp.data.user.SoundsProfile) = authenticationPrefs.saveProfile(profile, null)

    override fun setState(state: SoundsState) {
        // Only an invalid state acts, by clearing the stored token; a valid state is not stored.
        if (!state.isValid) clearToken()
    }

    override fun loadToken(): Observable<SoundsToken> = getUserToken().map { token ->
        val stored = generalPrefs.getGatewayAccessToken()
        // Uses the stored token's expiresIn, or 0 when no token is stored.
        SoundsToken(token, stored?.expiresIn ?: 0L)
    }

    fun clearToken() {
        generalPrefs.setGatewayAccessToken(null)
    }

    private fun statusCodeOf(e: Throwable): Int {
        if (e is ApiException) {
            val ex = e
            return ex.status
        }
        return 0
    }


    private fun handleSoundsError(soundsError: ApiException) {
        val status = soundsError.status
        val isMaintenance = (status == HttpURLConnection.HTTP_UNAVAILABLE)
        val message = soundsError.body
        // Maintenance needs both a 503 status and this marker in the body; a 503 without it is
        // reported with isMaintenance false.
        val isMaintenanceMsg = message.contains("sounds-heroku/maintenance-mode")

        // Statuses below 400 are not reported; e.g. a 404 is emitted with isMaintenance false and
        // its URL and status.
        if (soundsError.status >= 400) {
            maintenanceData.isMaintenance = isMaintenance && isMaintenanceMsg
            maintenanceData.url = soundsError.url
            maintenanceData.status = soundsError.status
            maintenanceSubject.onNext(maintenanceData)
        }
    }

    companion object {
        private val TAG = Log.tagFor(AuthTokenManager::class.java)
    }
}
