package com.syvinix.soundsapp.ui.invite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.invite.sync.FromReferralInviteFragment
import com.syvinix.soundsapp.ui.invite.sync.InviteSMSFragmentLoader
import unnamed.Screen
import unnamed.put

/**
 * Invite friends by SMS: opens on the contacts loader, or on the referral welcome for a user who
 * came through an invitation.
 */
class InviteSMSActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on first creation, since after recreation the fragment manager restores
        // the fragment.
        if (savedInstanceState == null) {
            // Missing or unknown extras fall back to Screen.NONE, Via.NONE and INVITE_FRIENDS.
            val from = intent.getStringExtra(EXTRA_FROM)?.let { Screen.fromTrackingName(it) } ?: Screen.NONE
            val via = Via.fromId(intent.getStringExtra(EXTRA_VIA))
            // The type travels as the enum's name. A name that matches no constant gives
            // INVITE_FRIENDS.
            val type = intent.getStringExtra(EXTRA_INVITE_TYPE)
                    ?.let { name -> InviteType.values().firstOrNull { it.name == name } }
                    ?: InviteType.INVITE_FRIENDS
            // This when is exhaustive over InviteType, so a new type must get a fragment here to
            // compile.
            val fragment = when (type) {
                InviteType.INVITED_FROM_REFERRAL -> FromReferralInviteFragment.newInstance(from, via)
                InviteType.INVITE_FRIENDS -> InviteSMSFragmentLoader.newInstance(from, via)
            }
            supportFragmentManager
                    .beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit()
        }
    }

    enum class InviteType {
        INVITE_FRIENDS,
        INVITED_FROM_REFERRAL
    }

    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        NONE(""),
        BANNER("banner"),
        FIND_FRIENDS("find friends"),
        HOME("home"),
        INVITE_DIALOG("invite dialog"),
        MESSENGER_ACTIVE_USERS("messenger active users"),
        ONBOARDING("onboarding"),
        SMS_FREE_PRO_ACCOUNT("sms free pro account");

        companion object {
            /**
             * Any id that matches no constant, null included, gives NONE.
             */
            fun fromId(id: String?): Via = values().firstOrNull { it.id == id } ?: NONE
        }
    }

    companion object {
        private const val EXTRA_INVITE_TYPE = "extra.invite_type"

        @JvmStatic
        fun createIntent(activity: Activity, type: InviteType, from: Screen, via: Via): Intent {
            val intent = Intent(activity, InviteSMSActivity::class.java)
            // The type is stored by name and read back in onCreate by matching that name.
            intent.putExtra(EXTRA_INVITE_TYPE, type.name)
            intent.put(from, via)
            return intent
        }
    }
}
