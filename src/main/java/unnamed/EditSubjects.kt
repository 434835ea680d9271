/*
 * Holds one shared set of Rx subjects that carry the edit and share state and UI events between
 * components that inject it; @Singleton makes the injector scope hand out a single instance.
 * BehaviorSubjects keep their latest value, so a new subscriber gets the current selection,
 * settings or progress at once. PublishSubjects pass on only what is emitted after subscribing.
 * Each subject is built lazily on its first getter access and the same instance is returned
 * afterwards. reset pushes defaults back into the selection and export-setting subjects.
 */
package unnamed

import com.syvinix.soundsapp.data.multimedia.MultimediaStatus.SongFileStatus
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import javax.inject.Inject
import javax.inject.Singleton
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

@Singleton
class EditSubjects @Inject constructor() {

    /**
     * Seeded with null, so subscribers first receive null until a track is chosen; lazy's
     * synchronized default means concurrent first access still creates one subject.
     */
    private val trackSelectedSubjectLazy = lazy { BehaviorSubject.create<SoundsTrack>(null as SoundsTrack?) }
    val trackSelectedSubject: BehaviorSubject<SoundsTrack>
        get() = trackSelectedSubjectLazy.value
    private val trackDownloadSubjectLazy = lazy { BehaviorSubject.create<SongFileStatus>(null as SongFileStatus?) }
    val trackDownloadSubject: BehaviorSubject<SongFileStatus>
        get() = trackDownloadSubjectLazy.value
    /**
     * No seed value, so subscribers receive nothing until a waveform is emitted.
     */
    private val waveFormGeneratedSubjectLazy = lazy { BehaviorSubject.create<ByteArray>() }
    val waveFormGeneratedSubject: BehaviorSubject<ByteArray>
        get() = waveFormGeneratedSubjectLazy.value

    // Share Configuration
    private val durationSubjectLazy = lazy { BehaviorSubject.create(ExportDuration.defaultDuration) }
    val durationSubject: BehaviorSubject<ExportDuration>
        get() = durationSubjectLazy.value
    private val formatSubjectLazy = lazy { BehaviorSubject.create(AspectLayout.DEFAULT) }
    val formatSubject: BehaviorSubject<AspectLayout>
        get() = formatSubjectLazy.value
    private val qualitySubjectLazy = lazy { BehaviorSubject.create(ExportResolution.defaultResolution) }
    val qualitySubject: BehaviorSubject<ExportResolution>
        get() = qualitySubjectLazy.value
    private val removeWatermarkSubjectLazy = lazy { BehaviorSubject.create(false) }
    val removeWatermarkSubject: BehaviorSubject<Boolean>
        get() = removeWatermarkSubjectLazy.value
    // Progress
    private val progressSubjectLazy = lazy { BehaviorSubject.create(0) }
    val progressSubject: BehaviorSubject<Int>
        get() = progressSubjectLazy.value

    // Final video creation
    private val videoResolutionSubjectLazy = lazy { BehaviorSubject.create<Pair<Int, Int>>() }
    /**
     * Unseeded like the waveform subject, so nothing is replayed until a width and height pair
     * arrives.
     */
    val videoResolutionSubject: BehaviorSubject<Pair<Int, Int>>
        get() = videoResolutionSubjectLazy.value
    private val startOffsetSubjectLazy = lazy { BehaviorSubject.create(0L) }
    val startOffsetSubject: BehaviorSubject<Long>
        get() = startOffsetSubjectLazy.value
    private val captionSubjectLazy = lazy { BehaviorSubject.create<String>(null as String?) }
    /**
     * Seeded with null, so a subscriber sees null until a caption is set.
     */
    val captionSubject: BehaviorSubject<String>
        get() = captionSubjectLazy.value

    /**
     * As a PublishSubject, an application chosen before anyone subscribes is not replayed later.
     */
    private val applicationSubjectLazy = lazy { PublishSubject.create<ShareApp>() }
    val applicationSubject: PublishSubject<ShareApp>
        get() = applicationSubjectLazy.value

    // UI events
    private val pauseSubjectLazy = lazy { PublishSubject.create<Unit>() }
    val pauseSubject: PublishSubject<Unit>
        get() = pauseSubjectLazy.value
    private val coverClickSubjectLazy = lazy { PublishSubject.create<Unit>() }
    val coverClickSubject: PublishSubject<Unit>
        get() = coverClickSubjectLazy.value
    private val selectTrackSubjectLazy = lazy { PublishSubject.create<Unit>() }
    val selectTrackSubject: PublishSubject<Unit>
        get() = selectTrackSubjectLazy.value

    /**
     * Percent updates are events only; a late subscriber misses earlier values rather than getting
     * the last one.
     */
    private val requirementPercentSubjectLazy = lazy { PublishSubject.create<Int>() }
    val requirementPercentSubject: PublishSubject<Int>
        get() = requirementPercentSubjectLazy.value
    private val videoMixingPercentSubjectLazy = lazy { PublishSubject.create<Int>() }
    val videoMixingPercentSubject: PublishSubject<Int>
        get() = videoMixingPercentSubjectLazy.value

    /**
     * Touches five subjects and creates any that were never accessed. Removing the watermark,
     * progress, start offset, caption, resolution and waveform keep their last values.
     */
    fun reset() {
        trackSelectedSubject.onNext(null)
        trackDownloadSubject.onNext(null)
        durationSubject.onNext(ExportDuration.defaultDuration)
        formatSubject.onNext(AspectLayout.DEFAULT)
        qualitySubject.onNext(ExportResolution.defaultResolution)
    }
}
