/*
 * Returns a new list with the messages in reverse order, leaving the input list as it is.
 */
package com.syvinix.soundsapp.ui.messenger.settings

import com.ralderio.messenger.data.sounds.SoundsMessage
import rx.functions.Func1

internal object ReverseMessagesFunc : Func1<List<SoundsMessage>, List<SoundsMessage>> {
    override fun call(it: List<SoundsMessage>): List<SoundsMessage> {
        return it.reversed()
    }
}
