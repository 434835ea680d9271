package unnamed

/** Keys of the analytics trackers: settings (System properties) defaulting to placeholders. */
object AnalyticsConfig {

    /**
     * Read once, when the object is first used, so the property must be set before then.
     */
    @JvmField
    val AMPLITUDE_KEY: String = System.getProperty("sounds.amplitude.key", "AMPLITUDE_KEY_PLACEHOLDER")
}
