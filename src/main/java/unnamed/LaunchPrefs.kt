/*
 * Tracks app-launch and onboarding progress in the "app_launch.prefs" store: a launch counter plus
 * flags for the startup invite, the onboarding welcome, a shared conversation and a sent Instagram
 * invite. Missing keys read as 0 or false.
 */
package unnamed

import android.content.Context
import javax.inject.Inject

class LaunchPrefs @Inject constructor(context: Context)
    : BasePreferences(context, "app_launch.prefs") {
    companion object {
        private const val KEY_LAUNCH_COUNT = "application.launch_count"
        private const val KEY_STARTUP_INVITE_COMPLETED = "application.startup_invite_completed"
        private const val KEY_ON_BOARDING_WELCOME_COMPLETED = "onboarding_welcome_completed"
        private const val KEY_CONVERSATION_SHARED = "conversation.shared.performed"
        private const val KEY_INSTAGRAM_INVITE_SENT = "instagram.onboarding.invite.sent"
    }

    /**
     * Starts at 0. A caller that counts a launch reads the value and writes it back plus one, so
     * the first launch stores 1.
     */
    var launchCount: Int
        get() = prefs.getInt(KEY_LAUNCH_COUNT, 0)

        set(launchCount) = prefs.edit().putInt(KEY_LAUNCH_COUNT, launchCount).apply()

    var isStartupInviteCompleted: Boolean
        get() = prefs.getBoolean(KEY_STARTUP_INVITE_COMPLETED, false)

        set(completed) = prefs.edit().putBoolean(KEY_STARTUP_INVITE_COMPLETED, completed).apply()

    /**
     * Read-only: this class never writes the key, so it reads false unless some other code stores
     * it.
     */
    val isOnboardingWelcomeCompleted: Boolean
        get() = prefs.getBoolean(KEY_ON_BOARDING_WELCOME_COMPLETED, false)

    var isConversationShared: Boolean
        get() = prefs.getBoolean(KEY_CONVERSATION_SHARED, false)

        set(shared) = prefs.edit().putBoolean(KEY_CONVERSATION_SHARED, shared).apply()

    var isInstagramInviteSent: Boolean
        get() = prefs.getBoolean(KEY_INSTAGRAM_INVITE_SENT, false)

        set(sent) = prefs.edit().putBoolean(KEY_INSTAGRAM_INVITE_SENT, sent).apply()
}
