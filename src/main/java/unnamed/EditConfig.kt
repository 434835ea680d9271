/*
 * Reads remotely tunable lists of edit sources, edit features and sharing platforms from Leanplum
 * variables that hold JSON text, maps each name to its typed value and skips names that map to
 * null. Each public list getter parses its base JSON array first. Then, for a non-null Source, it
 * subtracts the entries listed under that source's lowercased name in the matching exclusion JSON
 * object, whose default "{}" excludes nothing. Parse errors are swallowed, so every getter returns
 * a list, possibly empty, instead of throwing. All variables are defined when the object is first
 * initialized.
 */
package unnamed

import com.leanplum.Var
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.music.model.Source
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

object EditConfig {

    private val logTag = Log.a(EditConfig::class.java)

    // variables
    private val defaultSources = """["photo", "video"]"""
    /**
     * This text is both the variable's default and the fallback when the variable or its value is
     * null. Entries that MediaType.fromName maps to null are dropped while parsing.
     */
    private val sourcesVar = Var.define("edit.sources", defaultSources)

    private val defaultSourcesExcluded = "{}"
    /**
     * A JSON object mapping a lowercased Source name to an array of media names to hide. For
     * example, {"abc":["video"]} removes video for a Source named ABC.
     */
    private val sourcesExcludedVar = Var.define("edit.sources_excluded", defaultSourcesExcluded)

    private val defaultFeatures = """["duration", "trim", "format", "quality","title"]"""
    private val featuresVar = Var.define("edit.features", defaultFeatures)

    private val defaultFeaturesExcluded = "{}"
    /**
     * Same shape as the source exclusions, but the arrays hold EditOption keys.
     */
    private val featuresExcludedVar = Var.define("edit.features_excluded", defaultFeaturesExcluded)

    private val defaultSharingPlatforms =
        """["photo_library", "instagram", "snapchat", "fbmessenger", "facebook", "sms", "whatsapp", "we_chat", "twitter"]"""
    private val sharingPlatformsVar = Var.define("edit.sharing_platforms", defaultSharingPlatforms)

    private val defaultSharingPlatformsExcluded = "{}"
    /**
     * Same shape again, holding names that ShareApp.fromEnumName accepts.
     */
    private val sharingPlatformsExcludedVar =
        Var.define("edit.sharing_platforms_excluded", defaultSharingPlatformsExcluded)

    private val instagramConnectBeforeSharingVar = Var.define("edit.instagram_connect_before_sharing", false)

    /**
     * Returns the configured media types in config order, minus any excluded for the given source.
     * A null source skips the exclusion step entirely.
     */
    fun getSources(source: Source?): List<MediaType> {
        val ret = mutableListOf<MediaType>()
        try {
            // The safe call covers a null Var as well as a null value. Both fall back to the
            // default JSON text.
            val sources = sourcesVar?.value() ?: defaultSources
            val mediaArray = JSONArray(sources)
            for (i in 0 until mediaArray.length()) {
                val mediaType = MediaType.fromName(mediaArray.getString(i))
                if (mediaType != null) ret.add(mediaType)
            }
            // removeAll drops every occurrence of each excluded item. So sources
            // ["photo","video","video"] with exclusions ["video"] leave [photo].
            if (source != null) ret.removeAll(getExcludedSources(source))
        } catch (e: Exception) {}
        // If parsing throws partway, the entries added before the failure are still returned. Text
        // that is not a JSON array yields an empty list.
        return ret
    }

    /**
     * Any error is caught here rather than in the caller, so a bad exclusion config removes
     * nothing and the full base list survives.
     */
    private fun getExcludedSources(source: Source): List<MediaType> {
        val ret = mutableListOf<MediaType>()
        try {
            val excluded = sourcesExcludedVar?.value() ?: defaultSourcesExcluded
            val excludedJson = JSONObject(excluded)
            // org.json getJSONArray throws when the key is missing or not an array. A source with
            // no entry therefore goes to the catch and gets an empty exclusion list.
            val sourceJson = excludedJson.getJSONArray(source.name.toLowerCase(Locale.US))
            if (sourceJson != null) {
                for (i in 0 until sourceJson.length()) {
                    val mediaType = MediaType.fromName(sourceJson.getString(i))
                    if (mediaType != null) ret.add(mediaType)
                }
            }
        } catch (e: Exception) {}
        return ret
    }

    /**
     * Same parse-then-subtract steps as getSources, but over EditOption keys from the features
     * variable.
     */
    fun getFeatures(source: Source?): List<EditOption> {
        val ret = mutableListOf<EditOption>()
        try {
            val features = featuresVar?.value() ?: defaultFeatures
            val featuresArray = JSONArray(features)
            for (i in 0 until featuresArray.length()) {
                val editOption = EditOption.fromKey(featuresArray.getString(i))
                if (editOption != null) ret.add(editOption)
            }
            // Exclusions read from the features exclusion object, so media and feature exclusions
            // are configured independently.
            if (source != null) ret.removeAll(getExcludedFeatures(source))
        } catch (e: Exception) {}
        return ret
    }

    private fun getExcludedFeatures(source: Source): List<EditOption> {
        val ret = mutableListOf<EditOption>()
        try {
            val excluded = featuresExcludedVar?.value() ?: defaultFeaturesExcluded
            val excludedJson = JSONObject(excluded)
            val sourceJson = excludedJson.getJSONArray(source.name.toLowerCase(Locale.US))
            if (sourceJson != null) {
                for (i in 0 until sourceJson.length()) {
                    val editOption = EditOption.fromKey(sourceJson.getString(i))
                    if (editOption != null) ret.add(editOption)
                }
            }
        } catch (e: Exception) {}
        return ret
    }

    /**
     * Same parse-then-subtract steps for share targets, resolved through ShareApp.fromEnumName.
     * The result keeps the order given in the JSON array.
     */
    fun getSharingPlatforms(source: Source?): List<ShareApp> {
        val ret = mutableListOf<ShareApp>()
        try {
            val sharingPlatforms = sharingPlatformsVar?.value() ?: defaultSharingPlatforms
            val sharingPlatformsArray = JSONArray(sharingPlatforms)
            for (i in 0 until sharingPlatformsArray.length()) {
                val sharingPlatform = ShareApp.fromEnumName(sharingPlatformsArray.getString(i))
                if (sharingPlatform != null) ret.add(sharingPlatform)
            }
            if (source != null) ret.removeAll(getExcludedSharingPlatforms(source))
        } catch (e: Exception) {}
        return ret
    }

    private fun getExcludedSharingPlatforms(source: Source): List<ShareApp> {
        val ret = mutableListOf<ShareApp>()
        try {
            val excluded = sharingPlatformsExcludedVar?.value() ?: defaultSharingPlatformsExcluded
            val excludedJson = JSONObject(excluded)
            val sourceJson = excludedJson.getJSONArray(source.name.toLowerCase(Locale.US))
            if (sourceJson != null) {
                for (i in 0 until sourceJson.length()) {
                    val sharingPlatform = ShareApp.fromEnumName(sourceJson.getString(i))
                    if (sharingPlatform != null) ret.add(sharingPlatform)
                }
            }
        } catch (e: Exception) {}
        return ret
    }

    @JvmStatic
    fun getInstagramConnectBeforeSharing() = instagramConnectBeforeSharingVar

}
