/*
 * Renders system messages in a conversation. It first runs the shared message binding, then fills
 * the text view according to the message's mime type. Only the playlist-track-added type writes
 * text here; any other type leaves the view as it was.
 */
package com.syvinix.soundsapp.ui.messenger.adapter

import android.widget.TextView
import butterknife.BindView
import com.facebook.R
import com.ralderio.messenger.data.sounds.SoundsMessage
import com.ralderio.messenger.data.sounds.SoundsMimeType
import com.syvinix.soundsapp.data.user.SoundsMessengerUser
import com.syvinix.soundsapp.data.user.SoundsUser

class MessageSystemViewHolder protected constructor(
) : MessageViewHolder(null!!, null!!, null!!) {
    @BindView(R.id.text) lateinit var text: TextView

    private var participants: List<SoundsMessengerUser>? = null
    private var user2: SoundsUser? = null

    override fun bind(message: SoundsMessage) {
        super.bind(message)

        // While either field is null, the method stops after the base binding and writes no text.
        if (participants == null || user2 == null) {
            return
        }

        when (message.message.mimeType) {
            SoundsMimeType.PLAYLIST_TRACK_ADDED -> {
                // The two format arguments are the sender's display name, or an empty string when
                // there is no user, and the message's data.
                text.text = context.getString(com.syvinix.soundsapp.R.string.chat_playlist_track_added, user?.displayName ?: "", message.message.data)
            }
            else -> {
            }
        }
    }
}
