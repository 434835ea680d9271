package com.syvinix.soundsapp.ui.findfriends

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.syvinix.soundsapp.ui.common.BaseActivity

/** Hosts one way of finding friends: Facebook friends or the phone book. */
class DetailFindFriendsListActivity : BaseActivity() {

    enum class Type {
        FACEBOOK_CONNECT,
        PHONE_BOOK_CONNECT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            // A missing extra means Facebook. A name that is not a Type makes valueOf throw.
            val type = intent.getStringExtra(EXTRA_TYPE)?.let { Type.valueOf(it) } ?: Type.FACEBOOK_CONNECT
            val fragment = when (type) {
                Type.FACEBOOK_CONNECT -> FacebookFriendsListFragment()
                Type.PHONE_BOOK_CONNECT -> PhoneBookFriendsListFragment()
            }
            supportFragmentManager
                    .beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit()
        }
    }

    companion object {
        private const val EXTRA_TYPE = "detail_find_friends.type"

        @JvmStatic
        fun createIntent(context: Context, type: Type): Intent =
                Intent(context, DetailFindFriendsListActivity::class.java).putExtra(EXTRA_TYPE, type.name)
    }
}
