package unnamed

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory.VideoShareVisual

/**
 * What is known of one share of a track as a video, for the "Music Shared" event: the app, how
 * the video was made (visual, format, length, quality, watermark, extract) and where it started.
 */
class SharedTrackInfo(
        application: ShareApp,
        track: SoundsTrack,
        replay: Boolean,
        mixingDuration: Long,
        visual: VideoShareVisual,
        edited: Boolean,
        aspectLayout: AspectLayout,
        source: String?,
        videoSecDuration: ExportDuration,
        withWatermark: Boolean,
        extractStart: Int,
        extractEnd: Int,
        quality: ExportResolution) {

    val app: ShareApp = application
    val track: SoundsTrack = track
    /** A quick share, made without the edit screen. */
    val isQuick: Boolean = replay
    val mixingTime: Long = mixingDuration
    val visual: VideoShareVisual = visual
    val isReshare: Boolean = edited
    val format: AspectLayout = aspectLayout
    val fromAction: String? = source
    val videoSecDuration: ExportDuration = videoSecDuration
    val isWithWatermark: Boolean = withWatermark
    val extractStart: Int = extractStart
    val extractEnd: Int = extractEnd
    val quality: ExportResolution = quality

    /** Whether a Snapchat share went through the creative kit instead of an intent. */
    var snapchatCreativeKit: Boolean = false

    /**
     * Java callers set this through markSnapchatCreativeKit. Both properties read and write the
     * one field.
     */
    @set:JvmName("markSnapchatCreativeKit")
    var isSnapchatCreativeKit: Boolean
        get() = snapchatCreativeKit
        set(value) {
            snapchatCreativeKit = value
        }
}
