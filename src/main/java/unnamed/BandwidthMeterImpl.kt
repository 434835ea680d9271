package unnamed

/**
 * The bandwidth meter the video player's track selection is built with. Only one quality of
 * each video is served, so no estimate is kept.
 */
class BandwidthMeterImpl
