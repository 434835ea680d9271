package com.syvinix.soundsapp.ui.messenger.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment

import com.ralderio.messenger.data.sounds.SoundsConversation
import com.ralderio.messenger.data.sounds.SoundsMessengerUser
import com.ralderio.messenger.domain.MessengerClient
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistInfo
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.common.BaseActivity

import javax.inject.Inject

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

import unnamed.SoundsRepository

/**
 * Hosts the settings of a conversation: the one-to-one screen for a direct chat, else the group
 * screen (a playlist's chat when a playlist is given).
 */
class ChatSettingsActivity : BaseActivity() {

    @Inject lateinit var soundsClient: SoundsRepository
    @Inject lateinit var messengerClient: MessengerClient

    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        // After recreation the fragment manager restores the shown fragment, so none is added
        // again.
        if (savedInstanceState != null) return

        // With no conversation extra there is nothing to show, and the activity closes.
        val conversation = intent.getParcelableExtra<SoundsConversation>(EXTRA_CONVERSATION) ?: run {
            finish()
            return
        }
        val messengerUser = intent.getParcelableExtra<SoundsMessengerUser>(EXTRA_MESSENGER_USER)
        // The branches are checked in order. A given messenger user comes first, then a playlist,
        // then a direct message resolved through the own user id. Anything else gets the group
        // screen.
        when {
            messengerUser != null -> show(ChatSettingsOneToOneFragment.newInstance(conversation, messengerUser,
                    intent.getParcelableExtra(EXTRA_SOUNDS_USER)))
            intent.hasExtra(EXTRA_PLAYLIST_INFO) -> show(ChatSettingsGroupFragment.newInstance(conversation,
                    intent.getParcelableExtra(EXTRA_PLAYLIST_INFO), conversation.nbUsers))
            // first() takes only the current user id. The subscription is kept so onDestroy can
            // cancel it.
            conversation.isDirectMessage -> subscription = messengerClient.observeUserId().first()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ myId ->
                        val other = conversation.firstUsers.firstOrNull { it.id != myId }
                        // The other side is the first listed user whose id differs from the own
                        // id. If there is none, the group screen is shown instead.
                        show(if (other != null) ChatSettingsOneToOneFragment.newInstance(conversation, other, null)
                        else ChatSettingsGroupFragment.newInstance(conversation, null, conversation.nbUsers))
                    }, {
                        // Without the user id no screen can be chosen, so the activity closes.
                        Log.error(TAG, "Error while getting the messenger user: ${it.message}", it)
                        finish()
                    })
            else -> show(ChatSettingsGroupFragment.newInstance(conversation, null, conversation.nbUsers))
        }
    }

    private fun show(fragment: Fragment) {
        // replace keeps a single settings fragment in the content view.
        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit()
    }

    override fun onBackPressed() {
        // Leaving a group's settings saves its name; the group screen closes the activity itself.
        (supportFragmentManager.findFragmentById(android.R.id.content) as? ChatSettingsGroupFragment)?.saveGroupChat()
                ?: super.onBackPressed()
    }

    override fun finish() {
        // A result is set only when the activity was opened with the for-result flag. It carries
        // the conversation extra from the starting intent.
        if (intent.getBooleanExtra(EXTRA_FOR_RESULT, false)) {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_CONVERSATION,
                    intent.getParcelableExtra<SoundsConversation>(EXTRA_CONVERSATION)))
        }
        super.finish()
    }

    override fun onDestroy() {
        subscription?.unsubscribe()
        super.onDestroy()
    }

    companion object {
        private val TAG = Log.tag(ChatSettingsActivity::class.java)
        const val EXTRA_CONVERSATION = "extra_conversation"
        private const val EXTRA_MESSENGER_USER = "extra_messenger_user"
        private const val EXTRA_SOUNDS_USER = "extra_sounds_user"
        private const val EXTRA_PLAYLIST_INFO = "extra_playlist_info"
        private const val EXTRA_OWNER = "extra_owner"
        private const val EXTRA_FOR_RESULT = "extra_for_result"

        /**
         * Sets a messenger user, so this always opens the one-to-one screen.
         */
        @JvmStatic
        fun createIntent(activity: Activity, conversation: SoundsConversation, thisUser: SoundsMessengerUser,
                         soundsUser: SoundsUser?): Intent =
                Intent(activity, ChatSettingsActivity::class.java)
                        .putExtra(EXTRA_CONVERSATION, conversation)
                        .putExtra(EXTRA_MESSENGER_USER, thisUser)
                        .putExtra(EXTRA_SOUNDS_USER, soundsUser)

        /**
         * Sets playlist info, so this opens the group screen for the playlist's chat.
         */
        @JvmStatic
        fun createIntent(activity: Activity, conversation: SoundsConversation, playlistInfo: SoundsPlaylistInfo,
                         owner: Int): Intent =
                Intent(activity, ChatSettingsActivity::class.java)
                        .putExtra(EXTRA_CONVERSATION, conversation)
                        .putExtra(EXTRA_PLAYLIST_INFO, playlistInfo)
                        .putExtra(EXTRA_OWNER, owner)

        /**
         * Sets neither a user nor a playlist. The screen is then picked by whether the
         * conversation is a direct message.
         */
        @JvmStatic
        fun createIntent(activity: Activity, conversation: SoundsConversation, forResult: Boolean): Intent =
                Intent(activity, ChatSettingsActivity::class.java)
                        .putExtra(EXTRA_CONVERSATION, conversation)
                        .putExtra(EXTRA_FOR_RESULT, forResult)
    }
}
