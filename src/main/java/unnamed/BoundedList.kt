package unnamed

/**
 * A most-recent-first list that keeps at most limit items (search history, last emojis).
 */
class BoundedList<T>(private val limit: Int, items: List<T> = emptyList()) {

    val items: ArrayList<T> = ArrayList(items)

    /**
     * Puts the item first, dropping an equal item further down and whatever falls past the limit.
     */
    fun addToFront(item: T) {
        // Drops the first equal item, so adding an item again moves it to the front instead of
        // listing it twice.
        items.remove(item)
        items.add(0, item)
        // A limit of 0 or less empties the list, including the item just added.
        while (items.size > limit) {
            items.removeAt(items.size - 1)
        }
    }

    /** The items, most recent first. */
    fun terms(): List<T> = items.toList()
}
