package unnamed

/** The player that the full-screen video stories share. */
typealias StoryPlayerWrapper = VideoPlayerManager
