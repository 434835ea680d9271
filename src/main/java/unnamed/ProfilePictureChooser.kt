/*
 * Shows a two-choice action sheet, gallery or camera, for picking a picture, and passes uploads
 * straight to ProfilePictureUploader. The chooser keeps no state of its own. Only the camera
 * choice carries the request code; the gallery launcher is called with the activity alone.
 */
package unnamed

import android.app.Activity
import android.support.v4.app.Fragment
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.UILifecycleScope
import com.syvinix.soundsapp.data.user.SoundsProfile
import javax.inject.Inject
import rx.Observable
import rx.functions.Action0

@UILifecycleScope
class ProfilePictureChooser @Inject constructor(
        private val pictureHelper: ProfilePictureUploader
) {

    /**
     * The overload does nothing when the fragment is not attached to an activity.
     */
    @JvmOverloads
    fun pickPicture(fragment: Fragment, requestCode: Int = ProfilePictureUploader.REQUEST_TAKE_PICTURE) {
        fragment.activity?.let { pickPicture(it, requestCode) }
    }

    /**
     * The request code defaults to REQUEST_TAKE_PICTURE, and JvmOverloads gives Java callers both
     * forms.
     */
    @JvmOverloads
    fun pickPicture(activity: Activity, requestCode: Int = ProfilePictureUploader.REQUEST_TAKE_PICTURE) {
        // Labels and actions are matched by index: gallery first, camera second.
        val label = arrayOf(
                activity.getString(R.string.dialog_picture_choose_from_gallery,
                        Emoji.PHONE.emoji),
                activity.getString(R.string.dialog_picture_choose_from_camera,
                        Emoji.TAKE_PICTURE.emoji)
        )
        val actions = arrayOf<Action0>(
                Action0 { ProfilePictureUploader.launchGalleryPicker(activity) },
                Action0 { ProfilePictureUploader.launchCamera(activity, requestCode) }
        )
        ActionSheet.show(activity, label, actions);
    }

    /**
     * A null filename is passed to the uploader unchanged.
     */
    fun uploadPicture(any: Any, filename: String? = null): Observable<String> =
            pictureHelper.uploadPhoto(any, filename)

    /**
     * Unlike uploadPicture, this emits the updated profile rather than a string.
     */
    fun uploadProfilePicture(any: Any): Observable<SoundsProfile> =
            pictureHelper.uploadProfilePicture(any)

    companion object {

        private val TAG = Log.tag(ProfilePictureChooser::class.java)
    }
}
