/*
 * Reads the medias, origin screen and via that createIntent packs into the intent and hands them
 * to a new EditProfileFragment in the content view. On back press it waits for the fragment's
 * saveProfile on an I/O thread, then returns the fragment's selected medias as the activity
 * result. onActivityResult passes results on to the same fragment. Both ends use the EXTRA_
 * constants, so the keys always match.
 */
package com.syvinix.soundsapp.ui.user.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.widget.Toast
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.ui.gallery.UserGalleryActivity
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserMedia
import com.syvinix.soundsapp.ui.common.BaseActivity
import unnamed.Screen
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.putTrackingExtras

/** Hosts the profile editor for the user's pictures and infos. */
class EditProfileActivity : BaseActivity() {

    @JvmField
    var toolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation. After a recreation the fragment manager restores the existing
        // editor, and a new replace would swap it for a fresh one and lose its state.
        if (savedInstanceState == null) {
            // Each missing extra has a fallback: an empty media list, Screen.NONE, or Via.FAB when
            // the via id is absent or matches no constant.
            val medias = intent.getParcelableArrayListExtra<SoundsUserMedia>(EXTRA_MEDIAS) ?: ArrayList()
            val from = intent.getStringExtra(EXTRA_FROM)?.let { Screen.fromTrackingName(it) } ?: Screen.NONE
            val via = intent.getStringExtra(EXTRA_VIA)
                    ?.let { id -> EditProfileFragment.Via.values().firstOrNull { it.id == id } }
                    ?: EditProfileFragment.Via.FAB
            supportFragmentManager
                    .beginTransaction()
                    .replace(android.R.id.content, EditProfileFragment.newInstance(medias, from, via))
                    .commit()
        }
    }

    /** Leaving the editor saves the profile, then hands the ordered medias back to the profile (request 9444). */
    override fun onBackPressed() {
        // If the content view holds no EditProfileFragment, normal back handling runs and nothing
        // is saved.
        val editor = supportFragmentManager.findFragmentById(android.R.id.content) as? EditProfileFragment
                ?: return super.onBackPressed()
        // The activity finishes on success and on failure alike. Only success sets RESULT_OK with
        // the medias, so after a failed save the caller gets the default canceled result and a
        // toast is shown.
        editor.saveProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The selected medias are copied into an ArrayList, the type
                    // putParcelableArrayListExtra accepts.
                    setResult(android.app.Activity.RESULT_OK, Intent().putParcelableArrayListExtra(UserGalleryActivity.EXTRA_USER_MEDIAS,
                            ArrayList(editor.getSelectedMedias())))
                    finish()
                }, { Toast.makeText(this, R.string.error_generic, Toast.LENGTH_LONG).show(); finish() })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so the editor sees the picker it started from this activity.
        supportFragmentManager.findFragmentById(android.R.id.content)?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val EXTRA_MEDIAS = "edit_profile.medias"
        private const val EXTRA_FROM = "edit_profile.from"
        private const val EXTRA_VIA = "edit_profile.via"

        @JvmStatic
        fun createIntent(context: Context, medias: List<SoundsUserMedia>, from: Screen,
                         via: EditProfileFragment.Via): Intent =
                Intent(context, EditProfileActivity::class.java).apply {
                    // Copied into an ArrayList for the parcelable extra. from and via are stored
                    // as plain strings, so onCreate maps them back by tracking name and id.
                    putParcelableArrayListExtra(EXTRA_MEDIAS, ArrayList(medias))
                    putExtra(EXTRA_FROM, from.trackingName)
                    putExtra(EXTRA_VIA, via.id)
                    putTrackingExtras(from, via)
                }
    }
}
