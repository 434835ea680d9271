package unnamed

/**
 * The video surface keeper of the story player under the name the player uses: the same class as
 * VideoSurfaceCallback (it moves the player onto a dummy surface and releases it).
 */
typealias SurfaceManager = VideoSurfaceCallback
