/*
 * Callback contract for radio list taps, radio creation and see-all actions.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.listener

import com.syvinix.soundsapp.data.radio.SoundsRadio

interface RadioListListener {
    fun onRadioClicked(radio: SoundsRadio)

    fun onCreateRadio()

    fun onRadioSeeAllClick()
}
