package com.syvinix.soundsapp.ui.youtube

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.syvinix.soundsapp.ui.common.BaseActivity
import unnamed.Screen
import unnamed.addLaunchIntentExtras

/**
 * Plays a YouTube video shared in a chat. No embedded player is shipped, so the video is handed
 * to the app that opens YouTube links, and this screen closes.
 */
class YoutubePlayerActivity : BaseActivity() {

    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        YOUTUBE_MESSAGE("youtube message")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val video = intent?.getStringExtra(EXTRA_VIDEO)
        // With a null or empty extra nothing is opened, and the screen just finishes.
        if (!video.isNullOrEmpty()) {
            // Any value containing "://" is taken as a full link. Otherwise it is taken as a video
            // id and encoded, so "abc 1" becomes watch?v=abc%201.
            val uri = if (video.contains("://")) Uri.parse(video)
            else Uri.parse("https://www.youtube.com/watch?v=" + Uri.encode(video))
            val view = Intent(Intent.ACTION_VIEW, uri)
            // When no app handles the link nothing starts, which avoids ActivityNotFoundException.
            if (view.resolveActivity(packageManager) != null) {
                startActivity(view)
            }
        }
        // Always finishes, so this screen never stays in the back stack.
        finish()
    }

    companion object {
        private const val EXTRA_VIDEO = "extra_video"

        /** The video is a YouTube video id or a link. */
        @JvmStatic
        fun createIntent(context: Context, video: String, from: Screen, via: com.syvinix.soundsapp.data.common.Via?): Intent =
                Intent(context, YoutubePlayerActivity::class.java).apply {
                    addLaunchIntentExtras(from, via)
                    putExtra(EXTRA_VIDEO, video)
                }
    }
}
