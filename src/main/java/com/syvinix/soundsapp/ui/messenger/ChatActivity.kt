package com.syvinix.soundsapp.ui.messenger

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ralderio.messenger.data.sounds.SoundsConversation
import com.syvinix.soundsapp.data.groupchat.GroupChatMetadata
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistInfo
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.common.BaseActivity
import unnamed.Screen
import unnamed.addLaunchIntentExtras

/**
 * The chat screen. Given a conversation it shows it at once; given a user, a user id, a group
 * slug, a new group or a playlist, it first finds or creates the conversation
 * (ConversationLoaderFragment), which then calls [showConversation].
 */
class ChatActivity : BaseActivity() {

    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        FAB("fab"),
        USER_LIST_ITEM("user list item"),
        CONVERSATION_LIST_ITEM("conversation list item")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment shown before.
        if (savedInstanceState != null) return
        // A launch without extras goes through the same checks and closes.
        val extras = intent?.extras ?: Bundle()
        val conversation: SoundsConversation? = extras.getParcelable(EXTRA_CONVERSATION)
        // A ready conversation skips the loader.
        if (conversation != null) {
            showConversation(conversation)
            return
        }
        val user: SoundsUser? = extras.getParcelable(EXTRA_USER_OBJECT)
        val metadata: GroupChatMetadata? = extras.getParcelable(EXTRA_GROUP_METADATA)
        // This order decides which extra wins when an intent carries several: user object, user
        // id, playlist id, new group, then slug.
        val loader = when {
            user != null -> ConversationLoaderFragment.newInstanceForUser(user)
            // -1 means absent, and ids of zero or below count as absent too.
            extras.getInt(EXTRA_USER_ID, -1) > 0 ->
                ConversationLoaderFragment.newInstanceForUserId(extras.getInt(EXTRA_USER_ID))
            extras.getInt(EXTRA_PLAYLIST_ID, -1) > 0 ->
                ConversationLoaderFragment.newInstanceForPlaylist(extras.getInt(EXTRA_PLAYLIST_ID))
            metadata != null -> ConversationLoaderFragment.newInstanceForMetadata(metadata)
            !extras.getString(EXTRA_SLUG).isNullOrEmpty() ->
                ConversationLoaderFragment.newInstanceForSlug(extras.getString(EXTRA_SLUG)!!)
            else -> null
        }
        if (loader == null) {
            // Nothing tells which chat to open.
            finish()
            return
        }
        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, loader, ConversationLoaderFragment.TAG)
                .commit()
    }

    /** Shows the chat of the given conversation in place of whatever the screen shows. */
    fun showConversation(conversation: SoundsConversation) {
        // A loader result can arrive while the activity is closing, and nothing is shown then.
        if (isFinishing) return
        // commitAllowingStateLoss is used because this call can come after the state is saved,
        // where commit would throw.
        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ChatViewFragment.newInstance(conversation), ChatViewFragment.logTag)
                .commitAllowingStateLoss()
    }

    companion object {
        private const val EXTRA_CONVERSATION = "extra_conversation"
        private const val EXTRA_USER_OBJECT = "extra_chat_user"
        private const val EXTRA_USER_ID = "extra_user_id"
        private const val EXTRA_SLUG = "extra_group_slug"
        private const val EXTRA_PLAYLIST_ID = "extra_playlist_id"
        private const val EXTRA_GROUP_METADATA = "extra_group_metadata"

        /**
         * Every intent carries from and via.
         */
        private fun intent(context: Context, from: Screen, via: Via): Intent =
                Intent(context, ChatActivity::class.java).apply { addLaunchIntentExtras(from, via) }

        @JvmStatic
        fun createIntent(context: Context, conversation: SoundsConversation, from: Screen, via: Via): Intent =
                intent(context, from, via).putExtra(EXTRA_CONVERSATION, conversation)

        /** A chat with the user or group of that name (slug). */
        @JvmStatic
        fun createIntent(context: Context, expectedName: String, from: Screen, via: Via): Intent =
                intent(context, from, via).putExtra(EXTRA_SLUG, expectedName)

        @JvmStatic
        fun createIntent(context: Context, userId: Int, from: Screen, via: Via): Intent =
                intent(context, from, via).putExtra(EXTRA_USER_ID, userId)

        @JvmStatic
        fun createIntent(context: Context, user: SoundsUser, from: Screen, via: Via): Intent =
                intent(context, from, via).putExtra(EXTRA_USER_OBJECT, user)

        @JvmStatic
        fun createIntent(context: Context, playlistInfo: SoundsPlaylistInfo, from: Screen, via: Via): Intent =
                intent(context, from, via).putExtra(EXTRA_PLAYLIST_ID, playlistInfo.id)

        /** A new group chat, made from its name, members and icon. */
        @JvmStatic
        fun newIntent(context: Context, metadata: GroupChatMetadata, from: Screen, via: Via): Intent =
                intent(context, from, via).putExtra(EXTRA_GROUP_METADATA, metadata)
    }
}
