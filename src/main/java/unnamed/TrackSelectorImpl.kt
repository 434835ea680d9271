package unnamed

/**
 * Track selector handed to the video player, making its selections with the given factory.
 */
class TrackSelectorImpl(val trackSelectionFactory: TrackSelectionImpl.Factory)
