/*
 * Exposes Leanplum variables that shape the player UI, and supplies shake-tutorial dialog texts
 * whose defaults come from the current locale's resources.
 */
package unnamed

import android.content.Context
import com.leanplum.Var
import com.syvinix.soundsapp.data.player.UIPlayerVersion

object PlayerUiConfig {
    @JvmStatic
    val controllers: Var<String> = Var.define("player.ui.controllers", null as String?)
    @JvmStatic
    val shareOptions: Var<String> = Var.define("player.ui.share_options", null as String?)

    private val version: Var<String> = Var.define("player.ui.version", null as String?)

    /**
     * Recomputed on every read, so a remote change to the version variable shows up on the next
     * access.
     */
    val uiPlayerVersion: UIPlayerVersion
        get() = UIPlayerVersion.fromId(version.value())
    @JvmStatic
    val shakeEnabled: Var<Boolean> = Var.define("player.shake.enabled", false)

    @JvmStatic
    fun getShakeTutorialMessage(context: Context?): String {
        // A null context returns an empty string; otherwise the localized resource serves both as
        // the variable's default and as the fallback.
        if (context == null) return ""
        val default = context.getString(R.string.shake_tutorial_message)
        return Var.define("ui.dialogs.shake_tutorial.message", default)?.value()
                ?: default
    }

    @JvmStatic
    fun getShakeTutorialContinue(context: Context?): String {
        if (context == null) return ""
        val default = context.getString(R.string.shake_tutorial_continue)
        return Var.define("ui.dialogs.shake_tutorial.continue", default)?.value()
                ?: default
    }
}
