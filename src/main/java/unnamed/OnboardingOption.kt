/*
 * Describes an onboarding choice parsed from remote-config JSON. loadAll turns the configured
 * array into options, and getIconResId maps each option's feature to a drawable.
 */
package unnamed

import android.support.annotation.DrawableRes
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class OnboardingOption(
        val fue: OnboardingFeature,
        val title: String,
        val description: String) {

    /**
     * The type is trimmed and upper-cased with Locale.US before valueOf, so " radio " yields
     * RADIO. An unknown type throws IllegalArgumentException.
     */
    constructor(jsonObject: JSONObject) : this(
            fue = OnboardingFeature.valueOf(jsonObject.getString("type").trim().toUpperCase(Locale.US)),
            title = jsonObject.getString("title"),
            description = jsonObject.getString("description")
    )

    @DrawableRes
    fun getIconResId() = when (fue) {
        OnboardingFeature.GENERAL -> R.drawable.ic_onboarding_general
        OnboardingFeature.GROUP_CHAT -> R.drawable.ic_onboarding_groupchat
        OnboardingFeature.RADIO -> R.drawable.ic_onboarding_radio
        OnboardingFeature.EDIT -> R.drawable.ic_onboarding_create
        else -> -1
    }

    companion object {
        fun loadAll(): List<OnboardingOption> {
            val result = ArrayList<OnboardingOption>()
            try {
                val jsonArray = JSONArray(RemoteConfig.getOnboardingPickerList())
                for (position in 0..jsonArray.length() - 1) {
                    // A malformed entry is skipped while the others still load. If the whole
                    // string fails to parse as an array, the result is an empty list.
                    try {
                        result.add(OnboardingOption(jsonArray.getJSONObject(position)))
                    } catch (e: Exception) {
                        // ignore
                    }

                }
            } catch (e: Exception) {
                // ignore
            }
            return result
        }
    }
}
