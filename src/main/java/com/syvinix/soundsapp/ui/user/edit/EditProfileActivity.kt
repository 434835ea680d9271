package com.syvinix.soundsapp.ui.user.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import butterknife.ButterKnife
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserMedia
import com.syvinix.soundsapp.ui.common.BaseActivity
import unnamed.Screen
import unnamed.getLaunchSource
import unnamed.put

/**
 * Hosts EditProfileFragment (which offers avatar changes only under this activity) under a
 * toolbar with back navigation. The caller's fragment gets the result (request code 9444).
 */
class EditProfileActivity : BaseActivity() {

    lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_fragment)
        ButterKnife.bind(this)
        toolbar.setTitle(R.string.edit_profile_title)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        if (savedInstanceState == null) {
            val medias = intent.getParcelableArrayListExtra<SoundsUserMedia>(EXTRA_MEDIAS) ?: arrayListOf()
            val viaId = intent.getStringExtra(BaseActivity.EXTRA_VIA)
            val via = EditProfileFragment.Via.values().firstOrNull { it.getId() == viaId }
                    ?: EditProfileFragment.Via.FAB
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container,
                            EditProfileFragment.newInstance(medias, getLaunchSource(), via),
                            EditProfileFragment.getTag())
                    .commit()
        }
    }

    companion object {
        private const val EXTRA_MEDIAS = "extra_medias"

        @JvmStatic
        fun createIntent(activity: Activity, medias: List<SoundsUserMedia>, from: Screen,
                         via: EditProfileFragment.Via): Intent {
            val intent = Intent(activity, EditProfileActivity::class.java)
            intent.put(from, via)
            intent.putParcelableArrayListExtra(EXTRA_MEDIAS, ArrayList(medias))
            return intent
        }
    }
}
