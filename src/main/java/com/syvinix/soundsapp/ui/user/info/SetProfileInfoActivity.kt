package com.syvinix.soundsapp.ui.user.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.syvinix.soundsapp.ui.common.BaseActivity
import unnamed.Screen
import unnamed.addLaunchIntentExtras
import unnamed.getLaunchSource

/**
 * Shows the sheet that sets one field of the user's profile, the username ([SetUsernameFragment])
 * or the email ([SetEmailFragment]); the screen closes with the sheet.
 */
class SetProfileInfoActivity : BaseActivity() {

    /** The profile field to set, named in deep links as its type name ("edit/username"). */
    enum class InfoType(private val typeName: String) {
        USERNAME("username"),
        EMAIL("email");

        fun getTypeName(): String = typeName
    }

    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        DEEPLINK("deeplink")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val type = intent?.getStringExtra(EXTRA_TYPE)?.let { name -> InfoType.values().firstOrNull { it.name == name } }
                    ?: InfoType.USERNAME
            val viaId = intent?.extras?.getString(BaseActivity.EXTRA_VIA)
            val via = Via.values().firstOrNull { it.id == viaId } ?: Via.DEEPLINK
            when (type) {
                InfoType.USERNAME -> SetUsernameFragment.newInstance(getLaunchSource(this), via)
                        .show(supportFragmentManager, SetUsernameFragment.TAG)
                InfoType.EMAIL -> SetEmailFragment.newInstance(getLaunchSource(this), via)
                        .show(supportFragmentManager, SetEmailFragment.TAG)
            }
        }
    }

    companion object {
        private const val EXTRA_TYPE = "extra_info_type"

        @JvmStatic
        fun createIntent(context: Context, infoType: InfoType, from: Screen, via: Via): Intent =
                Intent(context, SetProfileInfoActivity::class.java).apply {
                    addLaunchIntentExtras(from, via)
                    putExtra(EXTRA_TYPE, infoType.name)
                }
    }
}
