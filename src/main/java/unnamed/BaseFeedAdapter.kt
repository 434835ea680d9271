package unnamed

/**
 * The list adapter base under the name the feed, radio and playlist dialog lists use: the same
 * class as GenericListAdapter.
 */
typealias BaseFeedAdapter<T> = GenericListAdapter<T>
