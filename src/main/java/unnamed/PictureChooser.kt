/*
 * Offers a choice between picking a picture from the gallery and taking one with the camera, and
 * forwards a chosen picture's stream to ProfilePictureUploader for upload to a conversation.
 */
package unnamed

import android.support.v4.app.Fragment
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.UILifecycleScope
import java.io.InputStream
import javax.inject.Inject
import rx.Observable
import rx.functions.Action0

@UILifecycleScope
class PictureChooser
@Inject
constructor(
        private val pictureHelper: ProfilePictureUploader
) {
    companion object {
        private val TAG = Log.tagFor(PictureChooser::class.java)
    }

    fun showPictureOptions(fragment: Fragment) {
        // Labels and actions are kept in the same order, so each label's position matches its
        // action.
        val photoChooserItems = arrayOf(
                fragment.getString(R.string.choose_from_gallery, Emoji.PHONE.emoji),
                fragment.getString(R.string.take_picture, Emoji.TAKE_PICTURE.emoji)
        )

        val itemActions = arrayOf(

                Action0 {
                    ProfilePictureUploader.launchGalleryPicker(fragment.activity)
                },
                Action0 {
                    // The camera launch is skipped when the fragment has no activity; the gallery
                    // action passes the activity as it is.
                    fragment.activity?.let { activity ->
                        ProfilePictureUploader.launchCamera(activity, ProfilePictureUploader.REQUEST_TAKE_PICTURE)
                    }
                }
        )

        DialogHelper.showOptions(fragment.activity, photoChooserItems, itemActions)
    }

    fun uploadPicture(
            input: InputStream,
            convId: String
    ): Observable<String> =
            pictureHelper.uploadConversationPicture(input, convId)
}
