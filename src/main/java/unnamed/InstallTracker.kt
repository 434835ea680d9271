/*
 * Reports this app installation to EventTracker at most once per InstallTracker, and because the
 * class is a singleton that means once per component. The advertising id is looked up on the io
 * scheduler because the Play Services lookup blocks. The result is then delivered on the main
 * thread together with the flag from prefs.consumeFirstInstall().
 */
package unnamed

import android.app.Activity
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.syvinix.soundsapp.app.AppContext
import com.syvinix.soundsapp.common.Log
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@Singleton
class InstallTracker @Inject constructor(
        private val prefs: SplashPrefs,
        private val statisticsClient: EventTracker,
        appContext: AppContext) {

    private val uuid: String = appContext.androidUuid
    private var tracked = false

    fun trackInstall(activity: Activity?) {
        // The flag is set before the async lookup starts, so repeated calls during the fetch don't
        // report twice; a null activity leaves the flag unset, so a later call can still track.
        if (!tracked && activity != null) {
            tracked = true
            Log.debug(TAG, "Track this installation")
            Observable
                    .fromCallable { fetchAdvertisingId(activity) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { advId ->
                        statisticsClient.trackInstall(advId, prefs.consumeFirstInstall())
                    }
        }
    }

    // Falls back to the app's uuid when the advertising id is unavailable
    private fun fetchAdvertisingId(activity: Activity?): String {
        return try {
            val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity!!.applicationContext)
            Log.debug(TAG, "Using advertising id ${advertisingIdInfo.id}")
            advertisingIdInfo.id
        } catch (e: Exception) {
            Log.warn(TAG, "Exception during tracking, ${e.message}")
            uuid
        }
    }

    companion object {
        private val TAG = Log.makeTag(InstallTracker::class.java)
    }
}
