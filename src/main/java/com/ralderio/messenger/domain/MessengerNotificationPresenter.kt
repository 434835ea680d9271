/*
 * Shows a message as a notification; MessengerClient calls it for messages that no view presenter
 * took and the current user did not write.
 */
package com.ralderio.messenger.domain

import com.ralderio.messenger.data.sounds.SoundsMessage

interface MessengerNotificationPresenter {
    fun displayNewMessage(soundsMessage: SoundsMessage)
}
