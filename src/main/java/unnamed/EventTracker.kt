/*
 * EventTracker sends analytics calls to a list of trackers, and it runs each call on a new
 * background thread through dispatch. When it is built, it gives each tracker the user preferences
 * and an app-context map that also holds the A/B variant. It keeps only the trackers that accept
 * them. Screen views record the current screen name, and later register events pick that name up
 * as their "from" property. The shared state between these threads is currentScreen and the fixed
 * logger list.
 */
package unnamed

import unnamed.FacebookAuth.FacebookProfile
import android.content.Intent
import android.os.Bundle
import com.syvinix.soundsapp.app.AppContext
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.instagram.InstagramUser
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.SoundsProfile
import com.syvinix.soundsapp.domain.user.FeatureResolver
import com.syvinix.soundsapp.ui.common.BaseActivity
import org.json.JSONObject
import java.util.Locale
import kotlin.concurrent.thread

/**
 * The vararg loggers are filtered once in init, so trackers rejected there never receive any later
 * call.
 */
class EventTracker(
        generalPrefs: SoundsPrefs,
        appContext: AppContext,
        featureResolver: FeatureResolver,
        vararg loggers: AnalyticsTracker
) {

    companion object {
        private val tag = Log.a(EventTracker::class.java)
    }

    // Last screen shown, used as the "from" of later events
    private var currentScreen: String? = null
    private val loggers: MutableList<AnalyticsTracker>

    init {
        val contextMap = appContext.toMap()
        // The variant goes into the same map every logger receives, under the key "AB_group".
        contextMap.put("AB_group", featureResolver.getVariant())
        // Keep only the loggers that accept the user properties
        this.loggers = loggers
                .filter { it.applyUserProperties(generalPrefs, contextMap) }
                .toMutableList()
    }

    /** The same, under the name the older screens call. */
    fun track(e: AnalyticsEvent) = trackRegisterEvent(e)

    /**
     * "from" is added only when a screen has been recorded and the event lacks one, so a
     * caller-set "from" wins. For example, with currentScreen "Feed" and props {"x":1}, the props
     * become {"x":1,"from":"Feed"}. Null props are replaced by a new object holding only "from".
     */
    fun trackRegisterEvent(e: AnalyticsEvent) = dispatch {
        if (currentScreen != null) {
            val props = e.props ?: JSONObject()
            if (!props.has("from")) {
                props.put("from", currentScreen)
            }
            e.props = props
        }
        // Debug logging
        Log.b(tag, "RegisterEvent: ${e.name} ${e.props?.toString() ?: ""}")
        // Each logger decides per event through shouldTrack, so one event may reach only some
        // loggers.
        loggers.filter { it.shouldTrack(e) }.forEach { it.sendEvent(e) }
    }

    fun onActivityResult(success: Boolean, intent: Intent) = dispatch {
        this.loggers.forEach { it.trackDeepLink(success, intent) }
    }

    fun onActivityResume(activity: BaseActivity) = dispatch {
        this.loggers.forEach { it.onActivityStart(activity) }
    }

    fun onSessionStart() = dispatch {
        this.loggers.forEach { it.onSessionStart() }
    }

    /**
     * The recorded previous screen is sent as the origin, and then this screen becomes the current
     * one. For example, with currentScreen "Feed" and tracking name "Profile", this sends "Profile
     * Screen Shown" from "Feed" and leaves currentScreen as "Profile".
     */
    fun trackScreenView(screen: Screen, from: String? = null, via: String? = null, extraProps: JSONObject? = null) = dispatch {
        val trackingName = screen.getTrackingName()
        // Returning here leaves currentScreen unchanged, so the next tracked screen still reports
        // the last named one as its origin.
        if (trackingName.isEmpty()) {
            // Screens without a tracking name aren't tracked
            return@dispatch
        }
        val track = "$trackingName Screen Shown"
        Log.b(tag, "$track from $currentScreen via $via ${extraProps?.toString() ?: ""}")
        loggers.forEach { it.trackEventWithProperties(track, currentScreen, via, extraProps) }
        currentScreen = trackingName
    }

    /**
     * The caller's overrideFrom replaces currentScreen as the origin, but the screen is still
     * recorded as current for later events.
     */
    fun trackScreenViewFrom(screen: Screen, overrideFrom: String?, via: String?, extraProps: JSONObject?) = dispatch {
        val trackingName = screen.getTrackingName()
        if (trackingName.isEmpty()) {
            // Screens without a tracking name aren't tracked
            return@dispatch
        }
        val track = "$trackingName Screen Shown"
        Log.b(tag, "$track from $overrideFrom via $via ${extraProps?.toString() ?: ""}")
        loggers.forEach { it.trackEventWithProperties(track, overrideFrom, via, extraProps) }
        currentScreen = trackingName
    }

    fun onSessionEnd() = dispatch {
        this.loggers.forEach { it.onSessionEnd() }
    }

    /**
     * Pause is forwarded as the loggers' onActivityStop.
     */
    fun onActivityPause(activity: BaseActivity) = dispatch {
        this.loggers.forEach { it.onActivityStop(activity) }
    }

    /**
     * Destroy is forwarded as the loggers' onActivityPause.
     */
    fun onActivityDestroy(activity: BaseActivity) = dispatch {
        this.loggers.forEach{ it.onActivityPause(activity) }
    }

    fun trackCustomEvent(event: String?, action: String?, label: String?, response: String?, referenceId: String?) = dispatch {
        this.loggers.forEach{ it.trackAction(event, action, label, response, referenceId) }
    }

    fun onDeepLink(extras: Bundle?) = dispatch {
        // Null extras are dropped, so loggers only ever receive a non-null Bundle.
        if (extras != null) {
            this.loggers.forEach{ it.trackPushOpen(extras) }
        }
    }

    fun trackInstall(id: String, firstInstall: Boolean) = dispatch {
        if (firstInstall) {
            Log.b(tag, "First installation with id: $id")
            // This runs inside dispatch and calls a method that dispatches again, so the install
            // event is sent from a second new thread.
            this.trackRegisterEvent(RegisterActionEventFactory.instance.appInstalled)
        }
    }

    fun trackInstalledApps(apps: List<ShareApp>) = dispatch {
        Log.b(tag, "Resolved inst apps: $apps")
        val names = ArrayList<String>(apps.size)
        // Locale.US keeps lowercasing independent of the device language, and the names keep the
        // order of apps.
        apps.forEach { names.add(it.name.toLowerCase(Locale.US)) }
        this.loggers.forEach { it.trackInstalledApps(names); }
    }

    fun trackProfile(profile: SoundsProfile) = dispatch {
        this.loggers.forEach { it.trackProfile(profile) }
    }

    fun trackFacebookConnect(profile: FacebookProfile) = dispatch {
        val event = FacebookConnectEvent(profile)
        Log.b(tag, "Facebook Connect")
        this.loggers.forEach { it.trackUser(event) }
    }

    fun trackInstagramConnect(user: InstagramUser) = dispatch {
        Log.b(tag, "Instagram Connect")
        this.loggers.forEach{ it.trackInstagramUser(user) }
    }

    fun trackInAppPurchase(productId: String, price: Double, details: PurchaseDetails?) = dispatch {
        // The try sits inside the loop, so a logger that throws is logged and skipped while the
        // rest still run. Methods without it stop at the first exception and skip the later
        // loggers.
        this.loggers.forEach { try { it.trackPurchase(productId, price, details) } catch(e: Exception) { Log.a(tag, "Error while tracking iap: $e", e); }}
    }

    fun trackBranchInfo(jsonObject: JSONObject) = dispatch {
        this.loggers.forEach { try { it.trackProperties(jsonObject) } catch (e: Exception) { Log.a(tag, "Error while sending branch info: $e", e)}}
    }

    fun trackAdjustInfo(jsonObject: JSONObject) = dispatch {
        this.loggers.forEach { try { it.sendProperties(jsonObject) } catch(e: Exception) { Log.a(tag, "Error while sending adjust info: $e", e) } }
    }

    fun trackFollowerCount(follower: Int, following: Int) = dispatch {
        this.loggers.forEach { try { it.trackFollowers(follower, following) } catch (e: Exception) { Log.a(tag, "Error while sending follower following count: $e", e) } }
    }

    fun trackNotificationCount(isRegistered: Boolean) = dispatch {
        this.loggers.forEach { try { it.trackPushEnabled(isRegistered) } catch (e: Exception) { Log.a(tag, "Error while sending notification count: $e", e) } }
    }

    fun trackProfileViewCount(cnt: Int) = dispatch {
        this.loggers.forEach { try { it.trackViewCount(cnt) } catch (e: Exception) { Log.a(tag, "Error while sending profile view count: $e", e) } }
    }

    fun trackProfileMediaCount(cnt: Int) = dispatch {
        this.loggers.forEach { try { it.trackCount(cnt) } catch (e: Exception) { Log.a(tag, "Error while sending profile media count: $e", e) } }
    }

    /**
     * Runs the action on a new low-priority thread named after the tag.
     */
    private fun dispatch(action: () -> Unit) {
        // Each call gets its own non-daemon thread at priority 1, the lowest Java thread priority.
        // An exception that escapes the action ends only that thread.
        thread(start = true, isDaemon = false, name = tag, priority = 1) { action.invoke() }
    }

}
