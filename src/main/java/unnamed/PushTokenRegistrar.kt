/*
 * Checks Google Play services availability. Only when it reports success does it obtain a push
 * token and upload it, with the device's time zone id and UTC offset, through the sounds
 * repository. Every other availability status is reported to the event tracker instead, tagged
 * with the status name or, for unlisted codes, its numeric value. The upload runs as an RxJava
 * chain subscribed on the IO scheduler. Success is logged and tracked as a push registration
 * event, and any error in the chain goes to ErrorLogger, which logs and reports it.
 */
package unnamed

import android.content.Context
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import rx.Observable
import rx.functions.Action1
import rx.schedulers.Schedulers
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject

class PushTokenRegistrar @Inject constructor(
    private val context: Context,
    private val soundsClient: SoundsRepository,
    private val generalPrefs: SoundsPrefs,
    private val statisticsClient: EventTracker
) {

    fun register() {
        Log.log(tag, "Register token")
        // The status is an int code from ConnectionResult, so the when below matches known
        // constants and falls back to the raw number.
        val googleStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        when (googleStatus) {
            ConnectionResult.SUCCESS -> uploadPushToken()
            ConnectionResult.SERVICE_DISABLED ->
                statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance.playStoreServicesUnavailable("SERVICE_DISABLED"))
            ConnectionResult.SERVICE_INVALID ->
                statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance.playStoreServicesUnavailable("SERVICE_INVALID"))
            ConnectionResult.SERVICE_MISSING ->
                statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance.playStoreServicesUnavailable("SERVICE_MISSING"))
            ConnectionResult.SERVICE_UPDATING ->
                statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance.playStoreServicesUnavailable("SERVICE_UPDATING"))
            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED ->
                statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance.playStoreServicesUnavailable("SERVICE_VERSION_UPDATE_REQUIRED"))
            else ->
                statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance.playStoreServicesUnavailable(googleStatus.toString()))
        }
    }

    private fun uploadPushToken() {
        val zone = TimeZone.getDefault()
        val timezone = TimeZone.getDefault().id
        // getOffset returns milliseconds and includes any daylight saving in effect now; dividing
        // by 1000 sends seconds. For example, a +02:00 zone gives 7200000 ms and the string
        // "7200". The offset is taken once, before the chain is built.
        val utcOffset = (zone.getOffset(Date().time) / 1000).toString()
        // fromCallable defers this call until subscription, so with subscribeOn(Schedulers.io())
        // it runs on an IO thread rather than the caller's. A throw here becomes an onError
        // handled by ErrorLogger. The callable's result is passed on as the token.
        Observable.fromCallable {
            val token = rv.a(context).a(AppConfig.senderId)
            token
        }
            .flatMap { token ->
                AppEventsLogger.setPushNotificationsRegistrationId(token)
                // The token is handed to the app events logger before the upload request is built.
                // The upload's observable then replaces the token in the stream, so the success
                // callback receives the server response.
                soundsClient.sendPushToken2(token, timezone, utcOffset)
            }
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                Log.log(tag, "Succeed to upload push token: $response")
                // No observeOn is applied, so this callback runs on whatever thread the upload
                // emits on.
                statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance.pushRegistration())
            }, ErrorLogger)
    }

    /**
     * A stateless singleton used as the error callback; it shares the companion's tag.
     */
    private object ErrorLogger : Action1<Throwable> {
        override fun call(e: Throwable) {
            logError(e)
        }

        private fun logError(e: Throwable) {
            Log.logError(tag, "Error while sending push token: ${e.message}", e)
            ErrorReporter.report(e)
        }
    }

    companion object {
        private val tag = Log.tag(PushTokenRegistrar::class.java)
    }
}
