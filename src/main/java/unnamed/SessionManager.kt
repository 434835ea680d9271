/*
 * Declares the session contract used by the older screens. Most members are defaults that forward
 * to a few abstract ones: isLoggedIn and isReady read isAuthenticated, stateChanges returns
 * observeState, and getToken returns loadToken.
 */
package unnamed

import com.syvinix.soundsapp.data.sounds.keep.SoundsToken
import com.syvinix.soundsapp.domain.sounds.SoundsState
import rx.Observable

/**
 * The user session as the older screens use it; AuthTokenManager is it.
 */
interface SessionManager {

    val isAuthenticated: Boolean

    /**
     * Overriding isAuthenticated alone changes both checks.
     */
    fun isLoggedIn(): Boolean = isAuthenticated

    fun isReady(): Boolean = isAuthenticated

    /** The current login state, then completes. */
    fun observeState(): Observable<SoundsState>

    fun stateChanges(): Observable<SoundsState> = observeState()

    /** An empty or expired state ends the session. */
    fun setState(state: SoundsState)

    /** The user's token. */
    fun loadToken(): Observable<SoundsToken>

    fun getToken(): Observable<SoundsToken> = loadToken()

    /** Keeps the signed-in user's profile. */
    fun setProfile(profile: com.syvinix.soundsapp.data.user.SoundsProfile)
}
