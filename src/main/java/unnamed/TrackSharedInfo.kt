/*
 * Holds the details of one track share: the target app, the track, how the share was triggered,
 * and the video export settings such as layout, duration, extract bounds, resolution and
 * watermark. As a data class it gets value equality and copy.
 */
package unnamed

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory

/**
 * Only snapchatCreativeKit is mutable and nullable.
 */
data class TrackSharedInfo(val app: ShareApp,
                           val track: SoundsTrack,
                           val quick: Boolean,
                           val mixingTime: Long,
                           val visual: RegisterActionEventFactory.VideoShareVisual,
                           val reshare: Boolean,
                           val format: AspectLayout,
                           val fromAction: String?,
                           val videoSecDuration: ExportDuration,
                           val withWatermark: Boolean,
                           val extractStart: Long,
                           val extractEnd: Long,
                           val quality: ExportResolution,
                           var snapchatCreativeKit: Boolean? = false) {
}
