/*
 * Shows one user image full-screen and, when its toolbar is enabled, lets the user delete it.
 * newInstance writes the media, position and toolbar flag straight into fields before the fragment
 * is attached. onCreate injects dependencies and records a view event. onViewCreated binds views,
 * loads the image and wires the delete menu item. deleteMedia refuses to delete the image that
 * matches the current profile picture; otherwise it runs the repository call on the io scheduler
 * and reports back on the main thread. onPause drops any pending delete subscription.
 */
package com.syvinix.soundsapp.ui.gallery

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserMedia
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.domain.common.di.ActivityComponent

import java.util.HashMap

import javax.inject.Inject

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.BundleConverter
import unnamed.EventTracker
import unnamed.ProfileStore
import unnamed.SoundsRepository
import unnamed.ToolbarHelper

class UserGalleryFragment : Fragment() {
    @Inject internal lateinit var picasso: Picasso
    @Inject internal lateinit var soundsClient: SoundsRepository
    @Inject internal lateinit var authenticationPrefs: ProfileStore
    @Inject internal lateinit var statisticsClient: EventTracker

    @BindView(R.id.user_gallery_photo) internal lateinit var photo: ImageView
    @BindView(R.id.toolbar) internal lateinit var toolbar: Toolbar

    private var media: SoundsUserMedia? = null
    private var position: Int = 0
    private var showToolbar: Boolean = false

    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is unchecked, so the hosting activity must implement
        // HasComponent<ActivityComponent>; any other host fails here with a ClassCastException.
        val component = (activity as HasComponent<ActivityComponent>)
                .component()
        component.inject(this)

        // The event uses whatever position newInstance stored, 0 if it was never set, and always
        // reports the media as IMAGE_JPG.
        statisticsClient.trackRegisterEvent(RegisterActionEventFactory
                .userMediaViewed(position, SoundsUserMedia.MimeType.IMAGE_JPG))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_user_gallery, container, false)

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ButterKnife.bind(this, view)

        val url = media?.url
        // With no media set, nothing is loaded and the ImageView stays empty.
        if (media != null) {
            picasso.load(url)
                    .fit()
                    .centerInside()
                    .into(photo)
        }

        if (showToolbar) {
            toolbar.visibility = View.VISIBLE
        } else {
            toolbar.visibility = View.GONE
        }

        // The menu, and so deleteMedia, is only reachable when showToolbar was true at creation.
        if (showToolbar) {
            toolbar.inflateMenu(R.menu.menu_user_gallery)

            toolbar.setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener { menuItem ->
                if (menuItem.itemId == R.id.menu_item_delete) {
                    deleteMedia()
                    return@OnMenuItemClickListener true
                } else {
                    // Any item other than delete is passed to the activity; if the fragment is
                    // detached, activity is null and the click is reported as unhandled.
                    return@OnMenuItemClickListener activity?.onOptionsItemSelected(menuItem) ?: false

                }
            })

        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()

        // Unsubscribing means a delete still running when the fragment pauses gets no callbacks:
        // no message, no activity notification and no statistics event.
        if (subscription != null) {
            subscription!!.unsubscribe()
        }

        subscription = null
    }

    private fun deleteMedia() {
        // The photo is hidden before the request and shown again on refusal or error.
        photo.visibility = View.GONE
        val profile = authenticationPrefs.getProfile()
        // With no stored profile, userPic is the empty string, and the comparison below then
        // depends only on the normalized media URL.
        val userPic = if (profile != null) BundleConverter.normalizeUrl(profile.profilePicture) else ""

        if (media != null) {
            // The current profile picture cannot be deleted
            if (userPic == BundleConverter.normalizeUrl(media?.url)) {
                ToolbarHelper.showMessage(view, R.string.user_gallery_profile_photo_delete_request)
                photo.visibility = View.VISIBLE
                return
            }

            // The media id falls back to 0 when it is null.
            subscription = soundsClient
                    .deleteMedia2(media?.id ?: 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { response ->
                                ToolbarHelper.showMessage(view, R.string.user_gallery_photo_deleted)
                                // Only a UserGalleryActivity host is told about the deletion; any
                                // other host only sees the message. The photo stays hidden.
                                if (activity is UserGalleryActivity) {
                                    (activity as UserGalleryActivity).onMediaDeleted(media)
                                }
                                statisticsClient.trackRegisterEvent(RegisterActionEventFactory.userMediaDeleted())
                            },
                            { e ->
                                Log.error(logTag, "Error while deleting media: " + e.message, e)
                                // On failure the image is restored so the user still sees the
                                // media that was not deleted.
                                photo.visibility = View.VISIBLE
                                ToolbarHelper.showMessage(view, R.string.user_gallery_error_on_delete_photo)
                            }
                    )
        }
    }
    private var viewCache: HashMap<*, *>? = null
    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super<Fragment>.onDestroyView()
        clearViewCache()
    }

    companion object {
        /**
         * Used as the tag for the delete error log.
         */
        private val logTag = Log.makeTag(UserGalleryFragment::class.java)

        /**
         * The showToolbar flag set here decides whether the toolbar and its delete action appear
         * once the view is created.
         */
        @JvmStatic fun newInstance(media: SoundsUserMedia, position: Int, showToolbar: Boolean): UserGalleryFragment {
            val fragment = UserGalleryFragment()
            fragment.media = media
            fragment.position = position
            fragment.showToolbar = showToolbar

            return fragment
        }
    }
}
