/*
 * Supplies the analytics sinks and the single EventTracker that fans events out to them, for
 * Dagger injection. Each third-party SDK is wrapped in its AnalyticsTracker type here. The sinks,
 * together with the prefs, app context and feature resolver, are handed to EventTracker, which is
 * built once per component because only that provider is scoped as a singleton. The other
 * providers are unscoped, so every injection point that asks for a sink gets a new wrapper object.
 */
package unnamed

import android.content.Context
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.app.AppContext
import com.syvinix.soundsapp.domain.user.FeatureResolver
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AnalyticsModule {

    @Provides
    @Singleton
    fun provideStatisticsClient(
            appContext: AppContext,
            generalPrefs: SoundsPrefs,
            featureResolver: FeatureResolver,
            amplitudeLogger: AnalyticsTracker.AmplitudeTracker,
            googleAnalyticsLogger: AnalyticsTracker.TrackerSink,
            facebookLogger: AnalyticsTracker.FacebookTracker,
            firebaseLogger: AnalyticsTracker.FirebaseTracker,
            leanplumLogger: AnalyticsTracker.LeanplumTracker,
            branchLogger: AnalyticsTracker.BranchTracker,
            soundsLogger: AnalyticsTracker.SoundsTracker,
            adjustLogger: AnalyticsTracker.AdjustTracker
    ): EventTracker {
        // Arguments are positional: prefs comes before the app context here, the reverse of this
        // method's own parameter list, so any reordering must follow EventTracker's constructor
        // rather than the parameters above.
        return EventTracker(
                generalPrefs,
                appContext,
                featureResolver,
                amplitudeLogger,
                googleAnalyticsLogger,
                facebookLogger,
                firebaseLogger,
                leanplumLogger,
                branchLogger,
                soundsLogger,
                adjustLogger)
    }

    @Provides
    fun provideAmplitudeClient(): AmplitudeClient = Amplitude.getInstance()

    /**
     * The Google Analytics tracker takes its settings from the tracker_config XML resource rather
     * than from code.
     */
    @Provides
    fun provideGoogleAnalyticsLogger(context: Context): AnalyticsTracker.TrackerSink = AnalyticsTracker.TrackerSink(GoogleAnalytics.getInstance(context).newTracker(R.xml.tracker_config))

    /**
     * Events are logged against the application id read from the facebook_event_app_id string
     * resource.
     */
    @Provides
    fun provideFacebookLogger(context: Context): AnalyticsTracker.FacebookTracker = AnalyticsTracker.FacebookTracker(AppEventsLogger.newLogger(context, context.getResources().getString(R.string.facebook_event_app_id)))

    @Provides
    fun provideFirebaseLogger(context: Context, appContext: AppContext, featureResolver: FeatureResolver): AnalyticsTracker.FirebaseTracker = AnalyticsTracker.FirebaseTracker(FirebaseAnalytics.getInstance(context), appContext, featureResolver)

    @Provides
    fun provideLeanplumLogger(appContext: AppContext, featureResolver: FeatureResolver): AnalyticsTracker.LeanplumTracker = AnalyticsTracker.LeanplumTracker(appContext, featureResolver)

    @Provides
    fun provideBranchLogger(): AnalyticsTracker.BranchTracker = AnalyticsTracker.BranchTracker()

    /**
     * No return type is written here; Kotlin infers SoundsTracker, and that inferred type is what
     * Dagger binds.
     */
    @Provides
    fun provideSoundsLogger(soundsAnalyticsClient: InAppPurchaseAnalytics) = AnalyticsTracker.SoundsTracker(soundsAnalyticsClient)

}
