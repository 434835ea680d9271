/*
 * Shares the injected clients and the conversation among the chat settings screens. It binds their
 * views with ButterKnife once the view exists and releases the binding when the view goes.
 * soundsConversation must be set before conversation, onNotificationsChanged or the views read it,
 * or the lateinit access throws.
 */
package com.syvinix.soundsapp.ui.messenger.settings

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import butterknife.ButterKnife
import butterknife.Unbinder

import com.ralderio.messenger.data.sounds.SoundsConversation
import com.ralderio.messenger.domain.MessengerClient
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.ui.common.BaseFragment

import javax.inject.Inject

import unnamed.EventTracker
import unnamed.Navigator
import unnamed.SoundsRepository

/**
 * Base of the chat settings screens (one-to-one and group): the conversation they show, the
 * clients they share, and the view binding done once the view exists.
 */
abstract class ChatSettingsFragment : BaseFragment() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var soundsClient: SoundsRepository
    @Inject lateinit var messengerClient: MessengerClient
    @Inject lateinit var statisticsClient: EventTracker

    lateinit var soundsConversation: SoundsConversation

    /** Same conversation as soundsConversation, under the name the one-to-one screen uses. */
    var conversation: SoundsConversation
        get() = soundsConversation
        set(value) {
            soundsConversation = value
        }

    /** The tracker screen views are reported to. */
    val eventLogger: EventTracker get() = statisticsClient

    /** The switch showing whether the conversation's notifications are on (the opposite of muted). */
    lateinit var notificationsSwitch: CompoundButton

    private var unbinder: Unbinder? = null

    /** Mutes the conversation when its notifications are turned off, unmutes it when turned on. */
    fun onNotificationsChanged(enabled: Boolean) {
        // When enabled is true, muted becomes false and false is passed to setConversationRead;
        // this is the same call ChatViewFragment makes when its banner turns notifications back
        // on.
        soundsConversation.conversation.muted = !enabled
        messengerClient.setConversationRead(soundsConversation, !enabled)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Unbinder is kept so the bound views can be released in onDestroyView.
        unbinder = ButterKnife.bind(this, view)
    }

    override fun onDestroyView() {
        unbinder?.unbind()
        // Clearing it makes a repeated onDestroyView do nothing.
        unbinder = null
        super.onDestroyView()
    }

    companion object {
        const val CONVERSATION_EXTRA = "conversation_extra"
        /**
         * Both names hold the same key string.
         */
        const val conversationKey = CONVERSATION_EXTRA

        @JvmField
        val TAG: String = Log.tag(ChatSettingsFragment::class.java)
    }
}
