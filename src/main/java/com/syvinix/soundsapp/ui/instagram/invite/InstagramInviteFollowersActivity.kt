package com.syvinix.soundsapp.ui.instagram.invite

import android.app.Activity
import unnamed.InstagramAuthManager
import android.content.Intent
import android.os.Bundle
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.instagram.login.InstagramLoginActivity
import unnamed.Screen
import unnamed.put

/**
 * Invite Instagram followers: hosts the followers list, after the Instagram sign-in when no account
 * is signed in; its result tells whether invites went out.
 */
class InstagramInviteFollowersActivity : BaseActivity() {

    @JvmField
    var instagramClient: InstagramAuthManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        // Only on first creation; after recreation the fragment manager restores whatever was
        // shown.
        if (savedInstanceState == null) {
            // A missing from extra gives Screen.NONE.
            val from = intent.getStringExtra(EXTRA_FROM)?.let { Screen.fromTrackingName(it) } ?: Screen.NONE
            if (instagramClient!!.isLoggedIn) showFollowers(from)
            else {
                // The via the caller passed as openedFrom is the sign-in's.
                val loginVia = InstagramLoginActivity.Via.values().firstOrNull { it.id == intent.getStringExtra(EXTRA_OPENED_FROM) }
                        ?: InstagramLoginActivity.Via.BANNER
                // Only a true result shows the list; false closes with RESULT_CANCELED.
                navigator.openInstagramLoginForResult(from, loginVia).subscribe { signedIn ->
                    if (signedIn) showFollowers(from) else onInstagramLoggedOut()
                }
            }
        }
    }

    private fun showFollowers(from: Screen) {
        // A missing or unknown via gives NONE.
        val via = Via.fromId(intent.getStringExtra(EXTRA_VIA))
        val isOnboarding = intent.getBooleanExtra(EXTRA_FOLLOW_BY_MUSIC, false)
        supportFragmentManager
                .beginTransaction()
                .replace(android.R.id.content, InstagramInviteFollowersFragment.newInstance(isOnboarding, from, via))
                .commit()
    }

    /** The user logged out of Instagram from the list, or cancelled the sign-in: nothing was sent. */
    fun onInstagramLoggedOut() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        NONE(""),
        BANNER("banner"),
        SHARE("share");

        companion object {
            /**
             * Null, unknown and empty ids all give NONE, since NONE's id is the empty string.
             */
            fun fromId(id: String?): Via = values().firstOrNull { it.id == id } ?: NONE
        }
    }

    companion object {
        private const val EXTRA_FOLLOW_BY_MUSIC = "extra.follow_by_music"
        private const val EXTRA_OPENED_FROM = "extra.opened_from"
        private const val EXTRA_SHOW_THANKS = "extra.show_thanks"

        @JvmStatic
        fun createIntent(activity: Activity, shouldFollowByMusic: Boolean,
                         openedFrom: com.syvinix.soundsapp.data.common.Via?, shouldShowThanks: Boolean,
                         from: Screen, via: Via): Intent {
            val intent = Intent(activity, InstagramInviteFollowersActivity::class.java)
            intent.putExtra(EXTRA_FOLLOW_BY_MUSIC, shouldFollowByMusic)
            // A null openedFrom is stored as an empty id, which onCreate then reads as no match.
            intent.putExtra(EXTRA_OPENED_FROM, openedFrom?.id ?: "")
            intent.putExtra(EXTRA_SHOW_THANKS, shouldShowThanks)
            intent.put(from, via)
            return intent
        }
    }
}
