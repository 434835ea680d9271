package unnamed

import com.syvinix.soundsapp.data.sounds.SoundsGatewayAPI
import com.syvinix.soundsapp.data.sounds.keep.SoundsJWTToken
import com.syvinix.soundsapp.domain.music.providers.itunes.ItunesClient
import rx.Observable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * SoundsGatewayAuthManager handles authentication with the Sounds server. It keeps track of a valid
 * token and automatically refreshes it if necessary. The class consists mainly of helper methods
 * that wrap a network call with a valid token check.
 */
@Singleton
class SoundsGatewayAuthManager @Inject
constructor(private val prefs: SoundsPrefs, private val gateway: SoundsGatewayAPI) {

    /**
     * Use any available token (user token is preferred over application token) to make a call.
     */
    fun <T> callWithToken(networkFunc: (String?) -> Observable<T>): Observable<T> {
        return if (hasUserToken())
            callWithUserToken(networkFunc)
        else
            callWithFallback(false, networkFunc)
    }

    /**
     * Before making a call, check that a valid token is available.
     */
    fun <T> callWithValidToken(networkFunc: (String?) -> Observable<T>): Observable<T> {
        return callWithFallback(false, networkFunc)
    }

    /**
     * Enforce to use a user token whenever making a call. If necessary, fetch a new token.
     */
    fun <T> callWithUserToken(networkFunc: (String?) -> Observable<T>): Observable<T> {
        return callWithFallback(true, networkFunc)
    }

    /**
     * Calls with the stored token if it fits the requested scope and retries with a new token on a 403;
     * otherwise fetches a new token first.
     */
    private fun <T> callWithFallback(requiresUserToken: Boolean, networkFunc: (String?) -> Observable<T>): Observable<T> {
        // A user-scoped call accepts only a valid user token; any other call accepts any valid
        // stored token, including a user token.
        if (requiresUserToken && hasValidUserToken() || !requiresUserToken && hasValidToken()) {
            return networkFunc(prefs.getGatewayAccessToken()!!.token)
                    .onErrorResumeNext { throwable ->
                        if (ItunesClient.getStatusCode(throwable) == 403) {
                            fetchNewToken(requiresUserToken)
                                    .flatMap { token -> networkFunc(token.token) }
                        } else {
                            Observable.error<T>(throwable)
                        }
                    }
        } else {
            return fetchNewToken(requiresUserToken)
                    .flatMap(TokenCallMapper(networkFunc))
        }
    }

    private fun fetchNewToken(requiresUserToken: Boolean): Observable<SoundsJWTToken> {
        // A user token can only be obtained when Facebook credentials are stored; otherwise the
        // call fails without reaching the network.
        if (requiresUserToken && prefs.getFacebookAccessToken() == null) {
            val internalException = NoUserCredentialsException()
            return Observable.error<SoundsJWTToken>(internalException)
        }
        return gateway.authenticate().map { token ->
            token.updateExpirationTime()
            if (!token.isValid) {
                throw RuntimeException("Token is invalid: " + token)
            }
            prefs.setGatewayAccessToken(token)
            return@map token
        }
    }

    // True once Facebook credentials exist, even if no gateway token has been fetched yet.
    fun hasUserToken(): Boolean {
        return prefs.getFacebookAccessToken() != null
    }

    fun hasValidToken(): Boolean {
        val currentToken = prefs.getGatewayAccessToken()
        return currentToken != null && currentToken.isValid
    }

    fun hasValidUserToken(): Boolean {
        val currentToken = prefs.getGatewayAccessToken()
        return currentToken != null && currentToken.isValid && currentToken.isUserToken
    }
}
