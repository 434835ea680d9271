/*
 * Hosts the music-editing fragment and builds the intents that open it, tagging each one with the
 * screen it came from and a Via value. When the activity starts, it reads those values back and
 * passes them to a new EditMusicFragment. Activity results are forwarded to that fragment, which
 * it finds by tag. Deep-link intents without a source screen are tagged as coming from a deep
 * link.
 */
package com.syvinix.soundsapp.ui.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.BaseActivity

import unnamed.Screen
import unnamed.launchSource
import unnamed.putExtras

class EditMusicActivity : BaseActivity() {

    // Traffic source
    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        NONE(""),
        ONBOARDING("onboarding"),
        EDIT("edit"),
        FEED_ITEM("feed item"),
        FAB("fab"),
        DEEPLINK("deeplink"),
        REMOVE_WATERMARK("remove watermark")
    }

    /**
     * Both factories write the track under "extra.track"; the action variant also adds
     * "extra.from_action".
     */
    companion object IntentFactory {
        @JvmStatic
        fun createIntent(context: Context, track: SoundsTrack?, from: Screen, via: Via): Intent =
                Intent(context, EditMusicActivity::class.java).apply {
                    putExtras(from, via)
                    putExtra("extra.track", track)
                }

        @JvmStatic
        fun createIntentFromAction(context: Context, track: SoundsTrack, fromAction: String,
                                   from: Screen, via: Via): Intent =
                createIntent(context, track, from, via).putExtra("extra.from_action", fromAction)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment manager restores the fragment, so adding it only on first
        // creation avoids a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().run {
                val source = launchSource
                val viaExtra = intent?.extras?.getString(EXTRA_VIA)
                // Matches the stored id exactly, for example "fab" gives FAB; first throws if no
                // constant matches.
                val via = Via.values().first { it.id == viaExtra }
                add(android.R.id.content, EditMusicFragment.newInstance(source, via), EditMusicFragment.TAG)
                commit()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Nothing is forwarded if the fragment cannot be found under its tag.
        supportFragmentManager.findFragmentByTag(EditMusicFragment.TAG)?.run {
            onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun handleDeepLink(intent: Intent) {
        super.handleDeepLink(intent)
        // Fills in the source only when it is missing, and also stores the link URI under
        // "extra.deeplink".
        if (!intent.hasExtra(EXTRA_FROM)) {
            intent.putExtras(Screen.NONE, Via.DEEPLINK)
            intent.putExtra("extra.deeplink", intent.data)
        }
    }

}
