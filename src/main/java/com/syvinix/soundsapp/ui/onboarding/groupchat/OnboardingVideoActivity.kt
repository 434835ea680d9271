package com.syvinix.soundsapp.ui.onboarding.groupchat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.ButterKnife

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.mfont.MFontButton
import com.syvinix.soundsapp.ui.messenger.group.GroupChatCreationFragment

import javax.inject.Inject

import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SigninHelper

/**
 * Presents the group chat or the radio feature, then leads on to it: group creation or the radio
 * picker. A user not signed in yet is sent to sign up first.
 */
class OnboardingVideoActivity : BaseActivity() {

    enum class Type { GROUP_CHAT, RADIO }

    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        NONE(""),
        FEED("feed"),
        CREATE_GROUP("create_group");
    }

    @Inject lateinit var signinHelper: SigninHelper
    @Inject lateinit var profileStore: ProfileStore

    lateinit var videoView: TextureView
    lateinit var editGroupNameLayout: View
    lateinit var editGroupName: EditText
    lateinit var title: TextView
    lateinit var ctaCreateGroup: MFontButton
    lateinit var titleFindFriends: TextView
    lateinit var ctaFindFriends: MFontButton
    lateinit var groupChatUrl: TextView

    /**
     * A missing extra means GROUP_CHAT. A name that is not a Type makes valueOf throw;
     * createIntent always writes a valid one.
     */
    private val type: Type get() = Type.valueOf(intent.getStringExtra(EXTRA_TYPE) ?: Type.GROUP_CHAT.name)
    private val from: Screen get() = intent.getStringExtra(EXTRA_FROM)?.let { Screen.fromTrackingName(it) } ?: Screen.NONE
    /**
     * A missing or unknown id reads as NONE. No entry has a null id, so null never matches.
     */
    private val via: com.syvinix.soundsapp.data.common.Via
        get() = intent.getStringExtra(EXTRA_VIA).let { id -> Via.values().firstOrNull { it.id == id } ?: Via.NONE }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        setContentView(R.layout.activity_onboarding_video)
        ButterKnife.bind(this)

        // The radio variant hides every group-chat field and reuses the title and the button.
        if (type == Type.RADIO) {
            title.setText(R.string.onboarding_video_radio_title)
            ctaCreateGroup.setText(R.string.onboarding_video_radio_cta)
            editGroupNameLayout.visibility = View.GONE
            titleFindFriends.visibility = View.GONE
            ctaFindFriends.visibility = View.GONE
            groupChatUrl.visibility = View.GONE
        } else {
            title.setText(R.string.onboarding_video_group_title)
            ctaCreateGroup.setText(R.string.onboarding_video_group_cta)
        }
    }

    internal fun onContinueClick() {
        // A user not signed in is sent to sign-up, and this screen stays open.
        if (!profileStore.isLoggedIn) {
            navigator.openOnBoardingFacebook(from)
            return
        }
        if (type == Type.RADIO) {
            // Only the radio path finishes. The group path shows a dialog over this activity.
            navigator.openOnboardingRadios(from, via)
            finish()
        } else {
            GroupChatCreationFragment.newInstance(from, GroupChatCreationFragment.Via.FAB)
                    .show(supportFragmentManager, GroupChatCreationFragment.logTag)
        }
    }

    /**
     * Sign-in is required here as well. The same from and via are passed on to find friends.
     */
    internal fun onCreateGroup() {
        if (!profileStore.isLoggedIn) {
            navigator.openOnBoardingFacebook(from)
            return
        }
        navigator.openFindFriendsOnboarding(from, via)
    }

    companion object {
        private const val EXTRA_TYPE = "extra_type"
        private const val EXTRA_FROM_PICKER = "extra_from_picker"

        @JvmStatic
        fun createIntent(activity: Activity, type: Type, fromOnboardingPicker: Boolean?, screenToReturn: Screen,
                         via: com.syvinix.soundsapp.data.common.Via?): Intent =
                Intent(activity, OnboardingVideoActivity::class.java)
                        .putExtra(EXTRA_TYPE, type.name)
                        .putExtra(EXTRA_FROM_PICKER, fromOnboardingPicker == true)
                        .putExtra(EXTRA_FROM, screenToReturn.trackingName)
                        .putExtra(EXTRA_VIA, via?.id)
    }
}
