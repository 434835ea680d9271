/*
 * Watches the Spotify token while a fragment is attached: a missing or valid token makes the
 * fragment refresh its state, and an invalid one restarts Spotify login from the fragment's
 * activity. setFragment opens the subscription and clearFragment releases it.
 */
package unnamed

import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.domain.tracks.RequirementsValider
import rx.Subscription

class SpotifyTokenRequirement(
        private val spotifyAuthManager: SpotifyAuthManager,
        private val soundsAuthManager: AuthTokenManager
) : RequirementsValider() {

    private var subscription: Subscription? = null

    override fun setFragment(fragment: RequirementsValider.RequirementFragment) {
        super.setFragment(fragment)
        subscription = spotifyAuthManager.tokenSubject.subscribe({ token ->
            if (token == null) {
                fragment.updateState()
            } else {
                // An invalid token triggers login instead of updateState, so the fragment is not
                // refreshed on this emission.
                if (!token.isValid) {
                    Log.warn(TAG, "Invalid token but already logged, refresh it")
                    spotifyAuthManager.login(fragment.requirementActivity)
                } else {
                    Log.warn(TAG, "Request content with token")
                    fragment.updateState()
                }
            }
        }, { Log.debug(TAG, "Error while getting spotify token") })
    }

    override fun clearFragment() {
        super.clearFragment()
        // Releasing the subscription stops token updates from reaching the cleared fragment.
        subscription?.unsubscribe();
        subscription = null;
    }

    companion object {

        private val TAG = Log.tag(SpotifyTokenRequirement::class.java)
    }
}
