package com.syvinix.soundsapp.ui.findfriends

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.syvinix.soundsapp.ui.common.BaseActivity

/**
 * One source of friends to connect: the Facebook friends or the phone book contacts who use the
 * app, each in its list fragment.
 */
class DetailFindFriendsListActivity : BaseActivity() {

    enum class Type {
        FACEBOOK_CONNECT,
        PHONE_BOOK_CONNECT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        if (savedInstanceState == null) {
            val type = intent.getStringExtra(EXTRA_TYPE)?.let { Type.valueOf(it) } ?: Type.PHONE_BOOK_CONNECT
            val fragment = when (type) {
                Type.FACEBOOK_CONNECT -> FacebookFriendsListFragment()
                Type.PHONE_BOOK_CONNECT -> PhoneBookFriendsListFragment()
            }
            supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit()
        }
    }

    companion object {
        private const val EXTRA_TYPE = "extra_type"

        @JvmStatic
        fun createIntent(activity: Activity, type: Type): Intent =
                Intent(activity, DetailFindFriendsListActivity::class.java).putExtra(EXTRA_TYPE, type.name)
    }
}
