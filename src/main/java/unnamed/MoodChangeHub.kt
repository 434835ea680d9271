/*
 * Shares one PublishSubject of SoundsTrack values across everything that injects this singleton.
 */
package unnamed

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import javax.inject.Inject
import javax.inject.Singleton
import rx.subjects.PublishSubject

@Singleton
class MoodChangeHub @Inject constructor() {

    private val moodSubjectLazy: Lazy<PublishSubject<SoundsTrack>> = lazy { PublishSubject.create<SoundsTrack>() }

    /**
     * Every read returns the same subject, and late subscribers miss earlier emissions.
     */
    val onMoodChanged: PublishSubject<SoundsTrack>
        get() = moodSubjectLazy.value

}
