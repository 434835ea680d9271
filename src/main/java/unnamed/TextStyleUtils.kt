package unnamed

/**
 * The text highlighting helpers under the name the feed header uses: the same class as
 * TextHighlighter.
 */
typealias TextStyleUtils = TextHighlighter
