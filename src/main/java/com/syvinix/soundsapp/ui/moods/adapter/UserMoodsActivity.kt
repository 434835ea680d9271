/*
 * Shows UserMoodsFragment for the user carried in the launching intent. createIntent stores the
 * user, the source screen and the Via in the intent, and onCreate reads them back to build the
 * fragment.
 */
package com.syvinix.soundsapp.ui.moods.adapter

import android.content.Intent
import android.os.Bundle
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.moods.UserMoodsFragment
import unnamed.IntentExtras
import unnamed.Screen
import unnamed.getLaunchSource

class UserMoodsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the existing fragment, so it is only added
        // on the first creation.
        if (savedInstanceState == null) {
            // Via.values().first throws NoSuchElementException if the extra is missing or matches
            // no id.
            supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, UserMoodsFragment.newInstance(
                            intent.getParcelableExtra(EXTRA_USER) as SoundsUser, getLaunchSource(this), Via.values().first { it.id == intent?.extras?.getString(EXTRA_VIA)}))
                    .commit()
        }
    }

    /**
     * Each id is the string that onCreate matches against EXTRA_VIA.
     */
    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        SEE_ALL("see all")
    }

    companion object {
        @JvmStatic
        fun createIntent(activity: BaseActivity, user: SoundsUser, from: Screen, via: Via): Intent {
            val intent = Intent(activity, UserMoodsActivity::class.java)
            IntentExtras.putSourceAndVia(intent, from, via)
            // Stored under the same key that onCreate reads back as a Parcelable.
            intent.putExtra(BaseActivity.EXTRA_USER, user)

            return intent
        }
    }
}
