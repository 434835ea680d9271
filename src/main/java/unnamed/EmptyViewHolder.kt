package unnamed

/**
 * Holds the item that lists add when they have nothing else to show; it is shown by
 * EmptyPlaceholder.
 */
object EmptyViewHolder {

    /**
     * The full name is needed because this nested class hides the outer EmptyPlaceholder.
     */
    class EmptyPlaceholder : unnamed.EmptyPlaceholder.Item()
}
