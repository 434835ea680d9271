package unnamed

import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.domain.user.FeatureResolver
import javax.inject.Inject

/**
 * Decide which notification actions should be available based on certain conditions.
 */
class NotificationActionProvider @Inject constructor(private val generalPrefs: SoundsPrefs,
                                                     private val featureResolver: FeatureResolver) {

    /**
     * Only the feature option is offered, and it is built once with the preferences given at
     * construction.
     */
    internal var actions: List<ActionOption.FeatureActionOption> = listOf(ActionOption.FeatureActionOption(generalPrefs, featureResolver))

    /**
     * Provides information about an option that allows a user to perform an action.
     */
    sealed class ActionOption private constructor(val generalPrefs: SoundsPrefs,
                                                    val featureResolver: FeatureResolver) {

        /**
         * Returns if this option should be visible or not.
         */
        abstract val isEnabled: Boolean

        /**
         * Returns if this option is allowed based on business rules set in the code.
         */
        internal class FeatureActionOption internal constructor(generalPrefs: SoundsPrefs,
                                                                featureResolver: FeatureResolver) : ActionOption(generalPrefs, featureResolver) {
            /**
             * Enabled only when the remote flag is exactly true, monetization is on, and the user
             * is neither pro nor vip. A missing flag counts as disabled.
             */
            override val isEnabled: Boolean
                get() {
                    val featureFlag = RemoteConfig.notificationActionFlag
                    return featureFlag?.value() == true && generalPrefs.isMonetizationEnabled
                            && !featureResolver.isPro() && !featureResolver.isVip()
                }

            /**
             * True only when the remote onboarding flag is present and true. A missing flag counts
             * as false.
             */
            val isLeanplumFlagSet: Boolean
                get() {
                    val registration = RemoteConfig.getOnboardingMonetizationFirst()
                    return registration?.value() == true
                }
        }
    }

    companion object {
        private val TAG = Log.tag(NotificationActionProvider::class.java)
    }
}
