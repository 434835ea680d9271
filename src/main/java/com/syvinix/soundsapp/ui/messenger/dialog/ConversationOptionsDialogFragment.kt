/*
 * Shows a dialog of actions for one conversation, which is passed in through the arguments under
 * the key "extra_conversation". create stores the screen, the via value and that conversation.
 * onCreate injects the clients from the hosting activity's component, and onCreateView binds the
 * views and labels the delete row. Each click handler reads the conversation from the arguments
 * again, calls messengerClient and then dismisses the dialog. Delete also reports the removed
 * conversation back to the target fragment.
 */
package com.syvinix.soundsapp.ui.messenger.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.ralderio.messenger.data.sounds.SoundsConversation
import com.ralderio.messenger.domain.MessengerClient
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import javax.inject.Inject
import unnamed.EventTracker
import unnamed.Screen
import unnamed.SoundsRepository
import unnamed.setExtras
import unnamed.setScreenAndVia

class ConversationOptionsDialogFragment : DialogFragment() {
    @Inject
    lateinit var messengerClient: MessengerClient

    @Inject
    lateinit var soundsClient: SoundsRepository

    @Inject
    lateinit var analyticsTracker: EventTracker

    @BindView(R.id.delete_conversation)
    lateinit var deleteConversation: TextView

    /**
     * Injection runs here, before onCreateView and the click handlers use the injected fields. The
     * cast throws ClassCastException if the host activity does not implement
     * HasComponent<ActivityComponent>.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.dialog_fragment_conversation_options, container, false)
        // Binding must happen before deleteConversation is read, or the lateinit access throws.
        ButterKnife.bind(this, v)
        arguments?.apply {
            val conversation = getParcelable<SoundsConversation>("extra_conversation")
            conversation?.let {
                // Direct messages get the "delete" label and every other conversation gets
                // "leave". If the arguments hold no conversation, the layout's own text stays.
                deleteConversation.text = getString(if (it.isDirectMessage) {
                    R.string.messenger_lla_delete_conversation
                } else {
                    R.string.messenger_lla_leave_conversation
                })
            }
        }
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Suppress("ON_CLICK_METHOD")
    @OnClick(R.id.mute)
    internal fun onMuteClick() {
        // With no arguments or no conversation, no client call is made, but the dialog is still
        // dismissed below.
        arguments?.apply {
            val conversation = getParcelable<SoundsConversation>("extra_conversation")
            conversation?.apply {
                messengerClient.setConversationRead(conversation, true)
            }
        }
        dismiss()
    }

    @Suppress("ON_CLICK_METHOD")
    @OnClick(R.id.delete_conversation)
    internal fun onDeleteClick() {
        arguments?.apply {
            val conversation = getParcelable<SoundsConversation>("extra_conversation")
            conversation?.apply {
                // Deletion goes by the id of the inner conversation, not by the wrapper object.
                messengerClient.deleteConversation(conversation.conversation.id)
                // The result is delivered by calling the target's onActivityResult directly, with
                // request code 10, RESULT_OK and the same conversation under "extra_conversation".
                // Nothing is sent when no target fragment was set.
                targetFragment?.onActivityResult(
                        10,
                        Activity.RESULT_OK,
                        Intent().putExtra("extra_conversation", conversation))
            }
        }

        dismiss()
    }

    /**
     * This is the via value that create takes together with the screen, and CONVERSATION_LIST is
     * its only entry.
     */
    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        CONVERSATION_LIST("conversation list")
    }

    companion object {
        private val TAG = Log.tag(ConversationOptionsDialogFragment::class.java)

        fun create(conversation: SoundsConversation,
                   from: Screen, via: Via): ConversationOptionsDialogFragment {
            // setExtras stores the conversation under the key that onCreateView and both click
            // handlers read back.
            return ConversationOptionsDialogFragment().apply {
                setScreenAndVia(from, via)
                setExtras {
                    putParcelable("extra_conversation", conversation)
                }
            }
        }
    }

}
