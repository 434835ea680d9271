/*
 * Passes a list of radios through unchanged, as an Rx identity mapping.
 */
package unnamed

import com.syvinix.soundsapp.data.radio.SoundsRadio
import rx.functions.Func1

internal object IdentityRadioList: Func1<List<SoundsRadio>, List<SoundsRadio>> {

    override fun call(list: List<SoundsRadio>): List<SoundsRadio> {
        return list
    }

}
