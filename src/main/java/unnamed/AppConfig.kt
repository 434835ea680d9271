package unnamed

import com.syvinix.soundsapp.domain.sounds.SoundsModule

/**
 * The app's service settings: backend URL, Algolia credentials, push sender, website. Each is a
 * setting (System property) defaulting to the value the app ships with or a placeholder.
 */
object AppConfig {

    /**
     * Read once at class load; a System property set after first access is not seen. It always
     * ends with a slash, so MESSENGER_URL's default can append "services/messenger/" without a
     * doubled or missing slash.
     */
    @JvmField
    val API_URL: String = unnamed.API_URL

    /** Base URL of the customers service (user pictures), ending with a slash: `sounds.customers.url`. */
    @JvmField
    val CUSTOMERS_API_URL: String = SoundsModule.SoundsServiceAPIType.CUSTOMERS.buildServiceUrl()

    /** Base URL of the messenger service, ending with a slash: `sounds.messenger.url`. */
    @JvmField
    val MESSENGER_URL: String = System.getProperty("sounds.messenger.url", API_URL + "services/messenger/")

    /** Algolia application id and search key of the default indexes (tracks, users, suggestions). */
    @JvmField
    val teamId: String = System.getProperty("sounds.algolia.app_id", "ALGOLIA_APP_ID_PLACEHOLDER")

    /**
     * Search key that goes with teamId; both name the same Algolia application.
     */
    @JvmField
    val clientKey: String = System.getProperty("sounds.algolia.key", "ALGOLIA_SEARCH_KEY_PLACEHOLDER")

    /** Algolia application id and search key of the artists index. */
    @JvmField
    val keyId: String = System.getProperty("sounds.algolia.artists_app_id", "ALGOLIA_ARTISTS_APP_ID_PLACEHOLDER")

    /**
     * Search key that goes with keyId, for the artists index only.
     */
    @JvmField
    val licenseKey: String = System.getProperty("sounds.algolia.artists_key", "ALGOLIA_ARTISTS_KEY_PLACEHOLDER")

    /** Push (GCM) sender id. */
    @JvmField
    val senderId: String = System.getProperty("sounds.push.sender_id", "000000000000")

    /** The public website, ending with a slash: profile links are built on it. */
    @JvmField
    val websiteUrl: String = System.getProperty("sounds.website.url", "https://getsoundsapp.com/")

    /** The Spotify client id the app signs in with: the Spotify connect key of the app settings. */
    val spotifyClientId: String?
        get() = com.syvinix.soundsapp.app.SoundsApp.getInstance().generalPrefs.spotifyConnectKey

    /**
     * Same as ApiConstants.buildServiceUrl.
     */
    fun buildServiceUrl(type: SoundsModule.SoundsServiceAPIType): String = type.buildServiceUrl()
}
