/*
 * Sends an in-app purchase receipt and signature to the analytics API. The call is wrapped with
 * the user token when authenticated, and otherwise through withValidToken.
 */
package unnamed

import com.syvinix.soundsapp.data.sounds.analytics.SoundsAnalyticsAPI
import com.syvinix.soundsapp.data.sounds.keep.SoundsResponse
import javax.inject.Inject
import rx.Observable

class InAppPurchaseAnalytics @Inject
constructor(private val soundsAnalyticsAPI: SoundsAnalyticsAPI, private val soundsAuthManager: AuthTokenManager) {

    fun sendInAppPurchase(receipts: String, signature: String): Observable<SoundsResponse> {
        return if (soundsAuthManager.isAuthenticated) {
            soundsAuthManager.withUserToken { soundsAnalyticsAPI.onInAppPurchase(receipts, signature) }
        } else {
            soundsAuthManager.withValidToken { soundsAnalyticsAPI.onInAppPurchase(receipts, signature) }
        }
    }
}
