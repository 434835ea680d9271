/*
 * Stores one completion flag per onboarding feature in the prefs.onboarding file, keyed by the
 * feature's name.
 */
package unnamed

import android.content.Context
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import javax.inject.Inject

class OnboardingPrefs @Inject constructor(
    context: Context,
    private val appLaunchPrefs: LaunchPrefs,
    private val statisticsClient: EventTracker
) : BasePreferences(context, "prefs.onboarding") {

    /**
     * True when the launch prefs mark the welcome step as done, or when any stored flag is true;
     * every value in this file must be a Boolean for the cast to hold.
     */
    fun hasAnyPrefSet(): Boolean =
        appLaunchPrefs.isOnboardingWelcomeCompleted ||
            prefs.all.values.any { it as Boolean }

    fun isPrefSet(fue: OnboardingFeature): Boolean =
        prefs.getBoolean(fue.name, false)

    fun setPrefSet(fue: OnboardingFeature, isCompleted: Boolean) {
        // The completion event is tracked before the write, and only for true; clearing a flag
        // records nothing.
        if (isCompleted)
            statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance.onboardingCompleted(fue))
        prefs.edit().putBoolean(fue.name, isCompleted).apply()
    }

}
