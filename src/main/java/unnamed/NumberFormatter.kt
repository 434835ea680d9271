package unnamed

/** A count for display (1.2K, 3.4M). */
object NumberFormatter {
    /**
     * The Java entry point; the formatting itself is done by formatCount.
     */
    @JvmStatic fun format(count: Number?): String = formatCount(count)
}
