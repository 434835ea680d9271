package unnamed

/**
 * The list view types and their holders under the name the feed and playlist lists use: the same
 * object as ViewHolderFactory.
 */
typealias FeedViewTypes = ViewHolderFactory
