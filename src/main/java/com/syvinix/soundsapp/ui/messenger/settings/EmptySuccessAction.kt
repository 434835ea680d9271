/*
 * Success callback that ignores the conversation action response it is given.
 */
package com.syvinix.soundsapp.ui.messenger.settings

import rx.functions.Action1
import unnamed.ConversationActionResponse

internal object EmptySuccessAction : Action1<ConversationActionResponse> {
    override fun call(t: ConversationActionResponse) {
    }
}
