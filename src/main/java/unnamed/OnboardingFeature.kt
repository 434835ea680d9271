/*
 * Maps each onboarding feature to the screen it opens and to the remote flags that gate it. Each
 * constant overrides isConfigEnabled, a platform-level switch often read from RemoteConfig, and
 * navigateTo, which picks a Navigator call, often branching on growthFlow. Shared members read
 * Leanplum variables keyed by the lower-cased constant name to decide whether a feature is the
 * first-use one, is required, or is shown on its feature. The companion resolves names to
 * constants with LAST_ONE as the fallback, and its prompt entry point always works on LAST_ONE.
 */
package unnamed

import com.leanplum.Var
import com.syvinix.soundsapp.data.common.Navigable
import com.syvinix.soundsapp.data.common.Via
import com.syvinix.soundsapp.ui.onboarding.growth.OnboardingGrowthActivity
import java.util.Locale

enum class OnboardingFeature : Navigable {
    EDIT {

        // True only for a FeatureActionOption whose remote monetization flag is true; a null flag
        // or any other option type gives false.
        override fun isConfigEnabled(configFeature: NotificationActionProvider.ActionOption) = when (configFeature) {
            is NotificationActionProvider.ActionOption.FeatureActionOption ->
                RemoteConfig.onboardingEditMonetization?.value() == true
            else -> false
        }

        // With growthFlow the edit onboarding opens with from and via; otherwise the slider opens
        // and receives growthFlow, which is then false.
        override fun navigateTo(
            navigator: Navigator,
            from: Screen,
            via: Via?,
            growthFlow: Boolean
        ) = if (growthFlow) navigator.openOnboardingEdit(this, from, via) else navigator.openOnBoardingSlider(this, growthFlow)
    },
    EDIT_INSTAGRAM {

        // Same rule as EDIT, but gated by the Instagram edit monetization flag.
        override fun isConfigEnabled(configFeature: NotificationActionProvider.ActionOption) = when (configFeature) {
            is NotificationActionProvider.ActionOption.FeatureActionOption ->
                RemoteConfig.onboardingEditInstagramMonetization?.value() == true
            else -> false
        }

        override fun navigateTo(
            navigator: Navigator,
            from: Screen,
            via: Via?,
            growthFlow: Boolean
        ) = navigator.openOnBoardingSlider(this, growthFlow)
    },
    INSTAGRAM {

        override fun isConfigEnabled(configFeature: NotificationActionProvider.ActionOption) = true

        override fun navigateTo(
            navigator: Navigator,
            from: Screen,
            via: Via?,
            growthFlow: Boolean
        ) = if (!InstagramAuthManager.flags.isLoggedIn) {
            navigator.openInstagramLogin(from, via)
        } else {
            // When logged out the login screen opens; otherwise this defers to the default feature,
            // LAST_ONE, which opens its feature page.
            default.navigateTo(navigator, from, via, growthFlow)
        }
    },
    RADIO {

        override fun isConfigEnabled(configFeature: NotificationActionProvider.ActionOption) = true

        // growthFlow true calls openOnboardingRadios with from and via; false opens the radio
        // video, passing growthFlow as false.
        override fun navigateTo(
            navigator: Navigator,
            from: Screen,
            via: Via?,
            growthFlow: Boolean
        ) = if (growthFlow) navigator.openOnboardingRadios(from, via) else navigator.openOnboardingRadioVideo(growthFlow, from, via)
    },
    GROUP_CHAT {

        override fun isConfigEnabled(configFeature: NotificationActionProvider.ActionOption) = true

        override fun navigateTo(
            navigator: Navigator,
            from: Screen,
            via: Via?,
            growthFlow: Boolean
        ) = navigator.openOnboardingGroupVideo(growthFlow, from, via)
    },
    FOLLOW_USERS {

        // Only a FeatureActionOption is handled, returning the follow-users monetization flag; a
        // null flag counts as false.
        override fun isConfigEnabled(configFeature: NotificationActionProvider.ActionOption): Boolean {
            return when (configFeature) {
                is NotificationActionProvider.ActionOption.FeatureActionOption ->
                    RemoteConfig.onboardingFollowUsersMonetization?.value() == true
            }
        }

        // Ignores from, via and growthFlow; the same follow-users screen opens in every case.
        override fun navigateTo(
            navigator: Navigator,
            from: Screen,
            via: Via?,
            growthFlow: Boolean
        ) = navigator.openFollowUsersOnboarding()
    },
    PICKER {

        override fun isConfigEnabled(configFeature: NotificationActionProvider.ActionOption) = true

        override fun navigateTo(
            navigator: Navigator,
            from: Screen,
            via: Via?,
            growthFlow: Boolean
        ) = navigator.openOnBoardingPicker(from, via)
    },
    RATING {
        override fun isConfigEnabled(configFeature: NotificationActionProvider.ActionOption) = true

        override fun navigateTo(
            navigator: Navigator,
            from: Screen,
            via: Via?,
            growthFlow: Boolean
        ) {
            // Navigates only when the remote onboarding flows value is non-null and non-empty;
            // otherwise the call does nothing and no screen opens.
            if (RemoteConfig.getOnboardingFlows()?.value().isNullOrEmpty().not()) {
                navigator.openOnboardingGrowth(
                    OnboardingGrowthActivity.Redirection.NONE,
                    this,
                    from,
                    OnboardingGrowthActivity.Via.DEEPLINK
                )
            }
        }
    },
    LAST_ONE {

        override fun isConfigEnabled(configFeature: NotificationActionProvider.ActionOption) = true

        override fun navigateTo(navigator: Navigator, from: Screen, via: Via?, growthFlow: Boolean) =
            navigator.openOnBoardingSliderDefault(this)
    },
    GENERAL {
        override fun isConfigEnabled(configFeature: NotificationActionProvider.ActionOption) = true

        // growthFlow true opens the default slider, the same call LAST_ONE makes; false opens the
        // alternative slider.
        override fun navigateTo(
            navigator: Navigator,
            from: Screen,
            via: Via?,
            growthFlow: Boolean
        ) = if (growthFlow) {
            navigator.openOnBoardingSliderDefault(this)
        } else {
            navigator.openOnBoardingSliderAlt(this, growthFlow)
        }
    };

    /**
     * True only when the "onboarding.fue" value equals the lower-cased constant name, e.g. "radio"
     * for RADIO; a null variable or value gives false.
     */
    val isFueEnabled: Boolean
        get() = Var.define<String>("onboarding.fue", null)?.value()?.let {
            this.name.toLowerCase(Locale.US) == it
        } ?: false

    /**
     * isConfigEnabled checks whether the feature is currently enabled on
     * our platform. This does not refer to the feature being enabled for the user.
     */
    protected abstract fun isConfigEnabled(configFeature: NotificationActionProvider.ActionOption): Boolean

    /**
     * shouldPrompt determines whether the prompt of this feature should be shown:
     * it has not been set in the prefs yet, and either the feature is required
     * or no onboarding pref has been set at all.
     */
    private fun shouldPrompt(prefs: OnboardingPrefs) =
        !prefs.isPrefSet(this) && (isRequired || !prefs.hasAnyPrefSet())

    /**
     * Reads "onboarding.<name>.required", e.g. "onboarding.picker.required" for PICKER, falling
     * back to false when the variable or its value is null.
     */
    private val isRequired: Boolean
        get() = Var.define("onboarding.${name.toLowerCase(Locale.US)}.required", false)?.value() ?: false

    /**
     * A feature counts as enabled only when both its platform switch and the option's own
     * isEnabled are true; isConfigEnabled is evaluated first.
     */
    fun isEnabledFor(configFeature: NotificationActionProvider.ActionOption) =
        isConfigEnabled(configFeature) && configFeature.isEnabled

    fun showIfNeeded(navigator: Navigator, onboardingPrefs: OnboardingPrefs, from: Screen, via: Via): Boolean {
        // Defaults to false, so nothing is shown unless the display_on_feature variable for this
        // constant is switched on.
        val showFeature = Var.define("onboarding.${name.toLowerCase(Locale.US)}.display_on_feature", false)
            ?.value()
            ?: false

        // True when no pref has been stored for this feature yet.
        val isPreviouslySkipped = !onboardingPrefs.isPrefSet(this)

        // apply runs navigation as a side effect only when the result is true and returns that
        // same Boolean, so the caller learns whether a screen opened.
        return (showFeature && isPreviouslySkipped).apply {
            if (this) {
                // Called with three arguments, so growthFlow takes its declared default.
                navigateTo(navigator, from, via)
            }
        }
    }

    companion object {
        val default
            get() = LAST_ONE

        /**
         * fallback only forwards to default, so both resolve to LAST_ONE.
         */
        private val fallback
            get() = default

        /**
         * Matches the exact, case-sensitive constant name: "RADIO" gives RADIO, while "radio",
         * null or an unknown name gives LAST_ONE.
         */
        fun fromName(name: String?) = values().firstOrNull { it.name == name } ?: default

        /**
         * Always evaluates LAST_ONE through fallback: it navigates when LAST_ONE's pref is unset
         * and LAST_ONE is either required or no onboarding pref exists at all.
         */
        fun navigateIfAvailable(
            navigator: Navigator,
            onboardingPrefs: OnboardingPrefs,
            from: Screen,
            via: Via?
        ) = fallback.run {
            val isAvailable = shouldPrompt(onboardingPrefs)
            if (isAvailable) {
                this.navigateTo(navigator, from, via)
                // Returns true only after navigation has been requested; false means nothing was
                // opened.
                true
            } else {
                false
            }
        }
    }
}
