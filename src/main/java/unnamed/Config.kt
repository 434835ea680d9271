package unnamed

/**
 * Fixed settings of the app.
 */
object Config {
    /** The plan a referral unlocks. */
    const val REFERRAL_UNLOCK_PLAN = "pro"
}
