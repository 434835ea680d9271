/*
 * Keeps one on/off flag per banner type in the "banners.prefs" store, keyed by the type's name, so
 * a banner counts as disabled until setBannerEnabled writes true for it.
 */
package unnamed

import android.content.Context
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.feed.BannerType
import javax.inject.Inject

class BannerPrefs @Inject constructor(context: Context)
    : BasePreferences(context, "banners.prefs") {
    companion object {
        private const val KEY_PREFIX = "banners"
        private val TAG = Log.tag(BannerPrefs::class.java)
    }

    fun isBannerEnabled(bannerType: BannerType): Boolean {
        // A typeName of "promo" maps to the key "banners.promo", so two types with the same
        // typeName share one flag.
        return prefs.getBoolean("$KEY_PREFIX.${bannerType.typeName}", false)
    }

    fun setBannerEnabled(bannerType: BannerType, enabled: Boolean) {
        prefs.edit().putBoolean("$KEY_PREFIX.${bannerType.typeName}", enabled).apply()
    }
}
