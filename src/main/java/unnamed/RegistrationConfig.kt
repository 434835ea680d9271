/*
 * Keeps Leanplum variables for registration and onboarding. Two feature flags and an invitation
 * link are read directly, and four text variables are checked by getString before it falls back to
 * the app's string resources.
 */
package unnamed

import android.content.Context
import com.leanplum.Var
import kotlin.jvm.JvmField

object RegistrationConfig {
    @JvmField
    val searchEnabled: Var<Boolean> = Var.define("registration.search.enabled", false)

    @JvmField
    val invitationsLink: Var<String> = Var.define("registration.invitations.link", "http://dl.invite.example")

    @JvmField
    val quickShareEnabled: Var<Boolean> = Var.define("onboarding.edit.quick_share", false)

    private  val favoriteArtistVar: Var<String?> = Var.define("registration.search.ui.favorite_artist", null)
    private  val shareHelpVar: Var<String?> = Var.define("registration.search.ui.share_help", null)
    private  val facebookTitleVar: Var<String?> = Var.define("registration.facebook.ui.title", null)
    private  val facebookContinueVar: Var<String?> = Var.define("registration.facebook.ui.continue", null)

    /**
     * Only these four resource ids can be overridden remotely; any other id passed to getString
     * returns the resource text.
     */
    private val resourceVarMap: Map<Int, Var<String?>> = hashMapOf(
            R.string.favorite_artist to favoriteArtistVar,
            R.string.share_help to shareHelpVar,
            R.string.facebook_title to facebookTitleVar,
            R.string.continue_title to facebookContinueVar
    )

    fun getString(context: Context, resourceId: Int): String {
        // A "true" value in only_remote_registration_strings skips the variables and returns the
        // resource as is.
        if (context.getString(R.string.only_remote_registration_strings) == "true") {
            return context.getString(resourceId)
        }
        // A null value means no remote text was received, so the resource below is used.
        val value = resourceVarMap.get(resourceId)?.value()
        if (value != null) {
            return value
        }
        return context.getString(resourceId)
    }
}
