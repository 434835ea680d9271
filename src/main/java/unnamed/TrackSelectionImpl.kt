package unnamed

/**
 * Track selection of the video player: the single served track of each type.
 */
class TrackSelectionImpl private constructor() {

    /** Makes the selections, with the bandwidth meter they would adapt to. */
    class Factory(val bandwidthMeter: BandwidthMeterImpl)
}
