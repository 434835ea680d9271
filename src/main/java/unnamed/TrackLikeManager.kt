package unnamed

/** Likes and unlikes tracks: the job of SoundsLikeManager, under the name its users give it. */
typealias TrackLikeManager = SoundsLikeManager
