package unnamed

import android.content.Context
import javax.inject.Inject

/**
 * What the user answered to the "rate the app" prompt, kept in the app's preferences.
 */
class ReviewDialogPrefs @Inject constructor(context: Context) {

    private val prefs = context.getSharedPreferences("review_dialog_prefs", Context.MODE_PRIVATE)

    /** How many times the prompt was answered, by rating or declining. */
    val resolutionCount: Int get() = prefs.getInt(KEY_RESOLUTIONS, 0)

    val isRated: Boolean get() = prefs.getBoolean(KEY_RATED, false)

    fun markRated() {
        // Both keys go in one apply, so a rating also counts as one answer.
        prefs.edit().putBoolean(KEY_RATED, true).putInt(KEY_RESOLUTIONS, resolutionCount + 1).apply()
    }

    /**
     * A decline only raises the count. isRated keeps its old value.
     */
    fun markDeclined() {
        prefs.edit().putInt(KEY_RESOLUTIONS, resolutionCount + 1).apply()
    }

    private companion object {
        const val KEY_RATED = "rated"
        const val KEY_RESOLUTIONS = "resolution_count"
    }
}
