/*
 * Keeps only radios whose current track is non-null, as an Rx filter.
 */
package unnamed

import com.syvinix.soundsapp.data.radio.SoundsRadio
import rx.functions.Func1

internal object PlayingRadioFilter: Func1<SoundsRadio, Boolean> {

    override fun call(radio: SoundsRadio): Boolean {
        return radio.currentTrack != null
    }

}
