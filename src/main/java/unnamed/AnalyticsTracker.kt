/*
 * Fans analytics calls out to several SDKs behind one abstract base class: Facebook app events,
 * Branch, Firebase, Google Analytics, an in-app purchase client, Leanplum, Amplitude and Adjust.
 * The base class gives every hook a do-nothing default, so each nested tracker overrides only what
 * its SDK supports; sendEvent is the only abstract hook. NamedTracker adds a per-tracker event
 * whitelist, loaded lazily from SoundsPrefs, and routes events that pass it to sendFiltered.
 * shouldTrack lets a tracker say which events it accepts, but no sendEvent here checks it, so
 * callers must. Several trackers re-read the active purchase from FeatureResolver to keep a
 * subscription_type user property current.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import com.amplitude.api.Revenue
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.leanplum.Leanplum
import com.syvinix.soundsapp.app.AppContext
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.instagram.InstagramUser
import com.syvinix.soundsapp.data.sounds.keep.SoundsResponse
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.SoundsProfile
import com.syvinix.soundsapp.domain.user.FeatureResolver
import com.syvinix.soundsapp.ui.common.BaseActivity
import io.branch.referral.Branch
import io.branch.referral.util.CommerceEvent
import io.branch.referral.util.Product
import java.math.BigDecimal
import java.util.Collections
import java.util.Currency
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import rx.functions.Action1
import rx.schedulers.Schedulers

abstract class AnalyticsTracker {

    abstract fun sendEvent(event: AnalyticsEvent)

    /** Posts a player action on the app's bus (the share screen stops playback with it). */
    open fun send(action: Any) {
        com.syvinix.soundsapp.app.SoundsApp.getInstance().appComponent.bus().post(action)
    }

    open fun trackPurchase(productId: String, amount: Double, details: PurchaseDetails?) {}

    open fun trackAction(
        name: String?,
        from: String?,
        via: String?,
        expires: String?,
        campaign: String?
    ) {
    }

    open fun trackEventWithProperties(name: String?, path: String?, value: String?, props: JSONObject?) {}

    open fun trackInstalledApps(apps: List<String>) {}

    open fun trackProperties(jsonObject: JSONObject) {}

    open fun trackPushEnabled(enabled: Boolean) {}

    open fun trackFollowers(followerCount: Int, followingCount: Int) {}

    open fun trackViewCount(count: Int) {}

    open fun trackCount(count: Int) {}

    open fun onActivityStart(activity: BaseActivity) {}

    open fun onActivityStop(activity: BaseActivity) {}

    open fun trackUser(user: FacebookConnectEvent) {}

    open fun trackProfile(profile: SoundsProfile) {}

    open fun trackInstagramUser(igUser: InstagramUser) {}

    open fun trackPushOpen(bundle: Bundle) {}

    open fun onActivityPause(activity: BaseActivity) {}

    open fun onSessionStart() {}

    open fun onSessionEnd() {}

    /**
     * Accepts every event by default; FirebaseTracker and TrackerSink narrow it. The check is
     * separate from sendEvent, so a caller that skips it sends every event.
     */
    open fun shouldTrack(event: AnalyticsEvent) = true

    /**
     * The base reports success unconditionally. LeanplumTracker returns this value after pushing
     * its attributes, while AmplitudeTracker returns false when Amplitude is disabled in prefs.
     */
    open fun applyUserProperties(prefs: SoundsPrefs, userProperties: Map<String, String>): Boolean {
        return true
    }

    open fun trackDeepLink(isNewSession: Boolean, intent: Intent) {}

    open fun sendProperties(jsonObject: JSONObject) {}

    class FacebookTracker(private val fbLogger: AppEventsLogger) : AnalyticsTracker() {
        override fun sendEvent(event: AnalyticsEvent) {
            // Only the event name reaches Facebook; props, category and label are not passed on.
            fbLogger.logEvent(event.name)
        }

        override fun trackPushOpen(bundle: Bundle) {
            fbLogger.logPushNotificationOpen(bundle)
        }

        /**
         * path, value and props are ignored, and a null name sends nothing.
         */
        override fun trackEventWithProperties(name: String?, path: String?, value: String?, props: JSONObject?) {
            if (name != null) {
                sendEvent(AnalyticsEvent(name))
            }
        }

        override fun trackPurchase(productId: String, amount: Double, details: PurchaseDetails?) {
            // Always logged in USD with the raw amount, e.g. 4.99 becomes BigDecimal 4.99;
            // productId and details are not sent.
            fbLogger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance("USD"))
        }

        override fun trackProfile(profile: SoundsProfile) {
            super.trackProfile(profile)
        }
    }

    class BranchTracker : AnalyticsTracker() {
        /**
         * Events are not forwarded to Branch; only purchases are.
         */
        override fun sendEvent(event: AnalyticsEvent) {

        }

        override fun trackPurchase(productId: String, amount: Double, details: PurchaseDetails?) {
            // Builds one commerce event holding a single product whose price equals the whole
            // revenue. For example, amount 9.99 with productId "x" gives revenue 9.99 and one
            // product with sku "x" priced 9.99. The two null arguments pass no extra metadata and
            // no callback.
            val purchaseEvent = CommerceEvent()
            purchaseEvent.setRevenue(amount)
            val contentItem = Product()
            contentItem.setSku(productId)
            contentItem.setPrice(amount)
            purchaseEvent.addProduct(contentItem)
            Branch.getInstance().sendCommerceEvent(purchaseEvent, null, null)
        }
    }

    /**
     * Wraps sendEvent with a whitelist keyed by name; subclasses put their SDK call in
     * sendFiltered instead of sendEvent.
     */
    abstract class NamedTracker(
        private val name: String,
        private val prefs: SoundsPrefs
    ) : AnalyticsTracker() {

        abstract fun sendFiltered(event: AnalyticsEvent)

        /**
         * Caches the whitelist. It stays null until prefs return a non-null set, so a null answer
         * is requested again on every event. Once loaded it is never refreshed for this instance,
         * so a later change in prefs takes effect only in a new tracker.
         */
        private var allowedEvents: Set<String>? = null

        override fun sendEvent(event: AnalyticsEvent) {
            if (allowedEvents == null) {
                allowedEvents = prefs.getEventWhitelist(name)
            }
            val allowed = allowedEvents
            val eventName = event.name
            // A null or empty whitelist lets every event through. Otherwise the name must match
            // exactly: the whitelist {"Login"} passes "Login" but drops "login".
            if (allowed.isNullOrEmpty() || allowed!!.contains(eventName)) {
                sendFiltered(event)
            }
        }
    }

    class FirebaseTracker @Inject constructor(
        private val firebaseAnalytics: FirebaseAnalytics,
        private val appContext: AppContext,
        private val featureResolver: FeatureResolver
    ) : AnalyticsTracker() {

        /**
         * Only events flagged sendToFirebase are accepted.
         */
        override fun shouldTrack(event: AnalyticsEvent): Boolean {
            return event.sendToFirebase
        }

        override fun sendEvent(event: AnalyticsEvent) {
            val props = BundleConverter.toBundle(event.props)
            // Firebase event names are lowercased with spaces turned into underscores, e.g.
            // "Completed Order" becomes "completed_order"; other characters are kept.
            // toLowerCase() without a locale uses the device default.
            val eventName = event.name.toLowerCase().replace(" ", "_")
            firebaseAnalytics.logEvent(eventName, props)
        }

        /**
         * Only the name is used. path, value and props are dropped here, unlike in the Leanplum
         * and Amplitude versions.
         */
        override fun trackEventWithProperties(name: String?, path: String?, value: String?, props: JSONObject?) {
            if (name != null) {
                val event = AnalyticsEvent(name)
                sendEvent(event)
            }
        }

        override fun trackProfile(profile: SoundsProfile) {
            firebaseAnalytics.setUserId(profile.id)
            val props = HashMap<String, String>()

            // Firebase user properties are strings, so booleans and counts are stringified, and a
            // missing subscription or username becomes an empty string rather than null.
            // PRO_version comes from the resolver while is_pro comes from the profile, so the two
            // can differ.
            props.put("PRO_version", featureResolver.isPro().toString())
            props.put("is_pro", profile.pro.toString())
            props.put("is_vip", profile.vip.toString())
            props.put(
                    "subscription_type",
                    featureResolver.getActivePurchase()?.productId ?: ""
            )
            props.put("UUID", appContext.androidUuid)
            props.put("AB_group", featureResolver.getVariant())
            props.put("username", profile.username ?: "")
            props.put("display_name", profile.displayName)
            props.put("media_count", profile.mediaCount.toString())
            props.put("playlist_count", profile.playlistCount.toString())
            for ((k,v) in props) {
                firebaseAnalytics.setUserProperty(k,v)
            }
        }

        /**
         * Logs an ecommerce_purchase event in USD, with the amount as its value.
         */
        override fun trackPurchase(productId: String, amount: Double, details: PurchaseDetails?) {
            val props = Bundle()
            props.putString("currency", "USD")
            props.putDouble("value", amount)
            firebaseAnalytics.logEvent("ecommerce_purchase", props)
            // This local shadows the productId parameter. subscription_type therefore reflects the
            // resolver's active purchase, not the product just bought, and becomes an empty string
            // when none is active.
            val productId = featureResolver.getActivePurchase()?.productId ?: ""
            firebaseAnalytics.setUserProperty("subscription_type", productId)
        }

        override fun trackUser(user: FacebookConnectEvent) {
            // Each value is stringified for setUserProperty. After the properties are set, the
            // facebookConnect event goes through this tracker's own sendEvent.
            val props = user.toMap(false)
            for ((k, v) in props) {
                firebaseAnalytics.setUserProperty(k, v.toString())
            }
            val event = RegisterActionEventFactory.facebookConnect()
            sendEvent(event)
        }
    }

    class TrackerSink(private val tracker: Tracker) : AnalyticsTracker() {
        /**
         * Google Analytics hits are built with a category, so events without one are rejected.
         */
        override fun shouldTrack(event: AnalyticsEvent): Boolean {
            return event.category != null
        }

        override fun sendEvent(event: AnalyticsEvent) {
            Log.debug(TAG, "Send to Analytics: $event")
            // The category becomes the hit category and the event name becomes its action; a label
            // is added only when present.
            val builder = HitBuilders.EventBuilder(event.category, event.name)
            if (event.label != null) {
                builder.setLabel(event.label)
            }
            tracker.send(builder.build())
        }

        companion object {
            private val TAG = Log.tag(TrackerSink::class.java)
        }
    }

    class SoundsTracker(private val soundsAnalyticsClient: InAppPurchaseAnalytics) : AnalyticsTracker() {
        private val TAG = Log.tag(SoundsTracker::class.java)

        override fun sendEvent(event: AnalyticsEvent) {

        }

        /**
         * Nothing is sent without purchase details. Otherwise the original purchase JSON and its
         * signature go to the in-app purchase client, the request runs on the IO scheduler, and
         * its outcome is handed to ResponseAction or ErrorAction.
         */
        override fun trackPurchase(productId: String, amount: Double, details: PurchaseDetails?) {
            if (details != null) {
                soundsAnalyticsClient.sendInAppPurchase(details.originalJson, details.signature)
                        .subscribeOn(Schedulers.io())
                        .subscribe(ResponseAction, ErrorAction)
            }
        }

        internal object ResponseAction : Action1<SoundsResponse> {

            override fun call(response: SoundsResponse) {
                handleResponse(response)
            }

            private fun handleResponse(response: SoundsResponse) {
            }
        }

        internal object ErrorAction : Action1<Throwable> {

            override fun call(error: Throwable) {
                handleError(error)
            }

            private fun handleError(error: Throwable) {
            }
        }
    }

    class LeanplumTracker @Inject constructor(
        private val appContext: AppContext,
        private val featureResolver: FeatureResolver
    ) : AnalyticsTracker() {

        override fun shouldTrack(event: AnalyticsEvent): Boolean {
            return true
        }

        /**
         * Sets the device id from the app's Android UUID before the attributes, then returns the
         * base result, which is true.
         */
        override fun applyUserProperties(prefs: SoundsPrefs, userProperties: Map<String, String>): Boolean {
            Leanplum.setDeviceId(appContext.androidUuid)
            Leanplum.setUserAttributes(userProperties)
            return super.applyUserProperties(prefs, userProperties)
        }

        override fun sendEvent(event: AnalyticsEvent) {
            Leanplum.track(event.name)
        }

        override fun trackPurchase(productId: String, amount: Double, details: PurchaseDetails?) {
            // Tracks "Purchase" with amount as the value and productId as the info. The
            // subscription_type attribute then comes from the resolver, through a local that
            // shadows the parameter, and may be null.
            Leanplum.track("Purchase", amount, productId)
            val attributes = HashMap<String, Any?>()
            val productId = featureResolver.getActivePurchase()?.productId
            attributes.put("subscription_type", productId)
            Leanplum.setUserAttributes(attributes)
        }

        /**
         * A non-null props object is changed in place, so the caller's JSONObject gains "from" and
         * "via". The path gets a " Screen" suffix ("Home" becomes "Home Screen"), unlike in
         * AmplitudeTracker. sendEvent here passes only event.name to Leanplum, so the attached
         * props do not reach it.
         */
        override fun trackEventWithProperties(name: String?, path: String?, value: String?, props: JSONObject?) {
            if (name != null) {
                val event = AnalyticsEvent(name)
                val properties = props ?: JSONObject()
                if (path != null) {
                    properties.put("from", path + " Screen")
                }
                if (value != null) {
                    properties.put("via", value)
                }
                event.withProps(properties)
                sendEvent(event)
            }
        }

        override fun trackProfile(profile: SoundsProfile) {
            Leanplum.setUserId(profile.id)
            // Unlike in the Firebase tracker, values keep their types (booleans and numbers), and
            // nulls are passed as they are.
            val attributes = HashMap<String, Any?>()
            attributes.put("is_pro", profile.pro)
            attributes.put("is_vip", profile.vip)
            attributes.put(
                "subscription_type",
                featureResolver.getActivePurchase()?.productId
            )
            attributes.put("UUID", appContext.androidUuid)
            attributes.put("AB_group", featureResolver.getVariant())
            attributes.put("username", profile.username)
            attributes.put("display_name", profile.displayName)
            attributes.put("media_count", profile.mediaCount)
            attributes.put("playlist_count", profile.playlistCount)
            Leanplum.setUserAttributes(attributes)
        }

        override fun trackUser(user: FacebookConnectEvent) {
            // Uses toMap(true) here, whereas the Firebase and Amplitude trackers use toMap(false).
            Leanplum.setUserAttributes(user.toMap(true))
            val event = RegisterActionEventFactory.facebookConnect()
            sendEvent(event)
        }
    }

    class AmplitudeTracker @Inject constructor(
        private val context: Context,
        generalPrefs: SoundsPrefs,
        private val amplitude: AmplitudeClient,
        private val appContext: AppContext,
        private val featureResolver: FeatureResolver
    ) : NamedTracker("amplitude", generalPrefs) {

        /**
         * Returns false without touching the client when Amplitude is disabled in prefs. Otherwise
         * initialize with the configured key runs first, so the client is set up before user
         * properties are applied.
         */
        override fun applyUserProperties(prefs: SoundsPrefs, userProperties: Map<String, String>): Boolean {
            if (!prefs.isAmplitudeEnabled()) {
                return false
            }
            amplitude.initialize(context, AnalyticsConfig.AMPLITUDE_KEY)
            amplitude.setUserProperties(JSONObject(userProperties))
            return true
        }

        override fun sendFiltered(event: AnalyticsEvent) {
            // Sends the name, props and the event's peopleEnabled flag. peopleProps, if present,
            // are then applied as user properties after the event.
            amplitude.logEvent(event.name, event.props, event.peopleEnabled)
            if (event.peopleProps != null) {
                amplitude.setUserProperties(event.peopleProps)
            }
        }

        /**
         * Same shape as the Leanplum version, but path is stored unchanged ("Home" stays "Home"),
         * and sendEvent applies the whitelist. A non-null props object is also changed in place
         * here.
         */
        override fun trackEventWithProperties(name: String?, path: String?, value: String?, props: JSONObject?) {
            if (name != null) {
                val event = AnalyticsEvent(name)
                val properties = props ?: JSONObject()
                if (path != null) {
                    properties.put("from", path)
                }
                if (value != null) {
                    properties.put("via", value)
                }
                event.withProps(properties)
                sendEvent(event)
            }
        }

        override fun trackAction(
            name: String?,
            from: String?,
            via: String?,
            expires: String?,
            campaign: String?
        ) {
            // The base trackAction does nothing. The push-received event, built from the same five
            // values, then goes through the whitelist in sendEvent.
            super.trackAction(name, from, via, expires, campaign)
            sendEvent(
                RegisterActionEventFactory.pushReceived(
                    name,
                    from,
                    via,
                    expires,
                    campaign
                )
            )
        }

        override fun trackInstalledApps(apps: List<String>) {
            // Sets one user property, installed_apps, to a JSON array of the given names, e.g.
            // ["a","b"].
            amplitude.setUserProperties(
                JSONObject(Collections.singletonMap("installed_apps", JSONArray(apps)))
            )
        }

        override fun trackProfile(profile: SoundsProfile) {
            amplitude.setUserId(profile.id)
            val map = HashMap<String, String?>()
            map.put("PRO_version", featureResolver.isPro().toString())
            map.put("is_pro", profile.pro.toString())
            map.put("is_vip", profile.vip.toString())
            // With no active purchase, the property is removed through an Identify unset instead
            // of being sent as null; otherwise it is set along with the other fields.
            val subscriptionType =
                featureResolver.getActivePurchase()?.productId
            if (subscriptionType != null) {
                map.put("subscription_type", subscriptionType)
            } else {
                amplitude.identify(Identify().unset("subscription_type"))
            }
            map.put("UUID", appContext.androidUuid)
            map.put("AB_group", featureResolver.getVariant())
            map.put("username", profile.username)
            map.put("display_name", profile.displayName)
            map.put("media_count", profile.mediaCount.toString())
            map.put("playlist_count", profile.playlistCount.toString())

            amplitude.setUserProperties(JSONObject(map))
        }

        override fun trackUser(user: FacebookConnectEvent) {
            amplitude.setUserProperties(JSONObject(user.toMap(false)))
            val event = RegisterActionEventFactory.facebookConnect()
            sendEvent(event)
        }

        override fun trackInstagramUser(igUser: InstagramUser) {
            amplitude.setUserProperties(JSONObject(igUser.toMap()))
        }

        override fun trackPurchase(productId: String, amount: Double, details: PurchaseDetails?) {
            val originalJson = details?.originalJson
            val signature = details?.signature
            // Quantity is fixed at 1, so the price is the whole amount. A receipt is attached only
            // when both the original JSON and the signature are present.
            val revenue = Revenue()
                    .setProductId(productId)
                    .setQuantity(1)
            revenue.setPrice(amount)
            if (originalJson != null && signature != null) {
                revenue.setReceipt(originalJson, signature)
            }
            amplitude.logRevenueV2(revenue)
            val props = HashMap<String, String>()
            // This local shadows the parameter. When no purchase is active, subscription_type is
            // unset through identify, and the following setUserProperties call gets an empty
            // object.
            val productId = featureResolver.getActivePurchase()?.productId
            if (productId != null) {
                props.put("subscription_type", productId)
            } else {
                amplitude.identify(Identify().unset("subscription_type"))
            }
            amplitude.setUserProperties(JSONObject(props))
        }

        /**
         * trackProperties and sendProperties both pass the object unchanged to the injected
         * client.
         */
        override fun trackProperties(jsonObject: JSONObject) {
            amplitude.setUserProperties(jsonObject)
        }

        override fun sendProperties(jsonObject: JSONObject) {
            amplitude.setUserProperties(jsonObject)
        }

        override fun trackPushEnabled(enabled: Boolean) {
            val props = JSONObject()
            // A JSONException is swallowed; props then stays empty, and an empty object is still
            // sent to both clients.
            try {
                props.put("push_enabled", enabled)
            } catch (e: JSONException) {
            }

            // The same props go both to the shared client from Amplitude.getInstance() and to the
            // injected amplitude instance.
            val sdkClient = Amplitude.getInstance()
            sdkClient.setUserProperties(props)
            amplitude.setUserProperties(props)
        }

        override fun trackViewCount(count: Int) {
            val props = JSONObject()
            try {
                props.put("view_count", count)
            } catch (e: JSONException) {
            }
            val sdkClient = Amplitude.getInstance()
            sdkClient.setUserProperties(props)
            amplitude.setUserProperties(props)
        }

        /**
         * Both counts go in one object, so a single call on each client updates both properties.
         */
        override fun trackFollowers(followerCount: Int, followingCount: Int) {
            val props = JSONObject()
            try {
                props.put("follower_count", followerCount)
                props.put("following_count", followingCount)
            } catch (e: JSONException) {
            }
            val sdkClient = Amplitude.getInstance()
            sdkClient.setUserProperties(props)
            amplitude.setUserProperties(props)
        }
    }

    class AdjustTracker @Inject constructor(generalPrefs: SoundsPrefs) : NamedTracker("adjust", generalPrefs) {

        override fun sendEvent(event: AnalyticsEvent) {
            // super runs the whitelist check, but sendFiltered below is empty, so that path
            // forwards nothing. The Adjust call after it does not depend on the whitelist.
            super.sendEvent(event)

            //trackEvent adjust sdk
            if (event.name == "Completed Order") {
                // Only events named exactly "Completed Order" reach Adjust. Each prop becomes a
                // callback parameter with its value stringified, e.g. {"total": 5} gives "total" =
                // "5".
                val adjEvent = AdjustEvent(event.name)
                val info = event.props
                if (info != null) {
                    val it: Iterator<String>? = info.keys()
                    if (it != null) {
                        while (it.hasNext()) {
                            val key: String = it.next()
                            adjEvent.addCallbackParameter(key, info.get(key).toString())
                        }
                    }
                }
                Adjust.trackEvent(adjEvent)
            }
        }

        override fun trackAction(
            name: String?,
            from: String?,
            via: String?,
            expires: String?,
            campaign: String?
        ) {
            // The push-received event reaches Adjust only if its name is exactly "Completed
            // Order".
            super.trackAction(name, from, via, expires, campaign)
            sendEvent(
                RegisterActionEventFactory.pushReceived(
                    name,
                    from,
                    via,
                    expires,
                    campaign
                )
            )
        }

        /**
         * This and the overrides below do nothing, so Adjust gets nothing from these hooks, while
         * applyUserProperties still reports true.
         */
        override fun sendFiltered(event: AnalyticsEvent) {
        }

        override fun trackProfile(profile: SoundsProfile) {
        }

        override fun trackUser(user: FacebookConnectEvent) {
        }

        override fun trackPurchase(productId: String, amount: Double, details: PurchaseDetails?) {
        }

        override fun trackEventWithProperties(name: String?, path: String?, value: String?, props: JSONObject?) {

        }

        override fun trackInstalledApps(apps: List<String>) {

        }

        override fun trackProperties(jsonObject: JSONObject) {

        }

        override fun trackPushEnabled(enabled: Boolean) {

        }

        override fun trackFollowers(followerCount: Int, followingCount: Int) {

        }

        override fun trackViewCount(count: Int) {

        }

        override fun applyUserProperties(prefs: SoundsPrefs, userProperties: Map<String, String>): Boolean {
            return true
        }

        override fun sendProperties(jsonObject: JSONObject) {
        }
    }

    companion object {
        private val TAG = Log.tag(AnalyticsTracker::class.java)
    }
}
