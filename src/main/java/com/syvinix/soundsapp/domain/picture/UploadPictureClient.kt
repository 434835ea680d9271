/*
 * Runs picture uploads that follow the cropping screen. onActivityResult sends picked or captured
 * pictures to the cropper, then sends the cropped image to uploadProfilePicture or
 * uploadGalleryPicture, depending on withProfile. Each upload first shows a progress dialog,
 * driven by the ticker from startProgressTimer. It then runs the chooser's upload on the io
 * scheduler with a timeout and relays the outcome to a wrapping Observable on the main thread.
 * Success publishes a feed picture event and a statistics event; failure cancels the dialog and
 * stops the ticker. The shared uploadState field marks an upload in flight, and a crop result only
 * starts a new upload while that field is IDLE.
 */
package com.syvinix.soundsapp.domain.picture

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.app.Fragment
import android.view.View
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserMedia
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.SoundsProfile
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.EventTracker
import unnamed.FeedRegistry
import unnamed.NetworkType
import unnamed.ProfilePictureChooser
import unnamed.ProfilePictureUploader
import unnamed.ProfileStore
import unnamed.ToolbarHelper

/**
 * galleryManager performs both kinds of upload, feedContext receives the feed event,
 * statisticsClient records the statistics events, and authenticationPrefs supplies the user
 * attached to the feed event.
 */
class UploadPictureClient @Inject constructor(
        private val galleryManager: ProfilePictureChooser,
        private val feedContext: FeedRegistry,
        private val statisticsClient: EventTracker,
        private val authenticationPrefs: ProfileStore) {

    /**
     * Set when an upload method is called and reset to IDLE in the upload handlers;
     * onActivityResult reads it to decide whether a crop result may start an upload.
     */
    private enum class UploadState(val stateName: String) {
        IDLE("Idle"),
        UPLOADING_GALLERY("Uploading Gallery"),
        UPLOADING_PROFILE_PICTURE("Uploading Profile Picture")
    }

    companion object {
        @JvmField
        val TAG = Log.makeTag(UploadPictureClient::class.java)
    }

    /**
     * Replaced by a new dialog on each upload that has a non-null image; exposed read-only so
     * callers can inspect it.
     */
    var progressDialog: ProgressDialog? = null
        private set
    /**
     * Cap on the dialog's progress, so the ticker on its own never reaches 100.
     */
    private val maxProgress = 99
    private var uploadState = UploadState.IDLE

    /**
     * The dialog and ticker start at call time, but the upload itself only starts when the
     * returned Observable is subscribed, and each subscription issues its own upload call.
     */
    fun uploadGalleryPicture(image: Any?,
                             context: Context?,
                             coordinatorLayout: View? = null):
            Observable<String> {
        //If context is null, return,
        if (context == null)
            // A null context yields one null item, not an error, and shows no dialog.
            return Observable.just(null)

        //Start progress counter
        val start = startProgressTimer(context, image, coordinatorLayout)
        //If start is null, return
        if (start != null)
            // A non-null timer means the image was non-null and the dialog is already showing; the
            // null cases each emit a single null item.
            return if (image == null) Observable.just(null)
            else {

                // Set before any subscriber exists, so a crop result that arrives now is turned
                // away by onActivityResult.
                uploadState = UploadState.UPLOADING_GALLERY

                // The timeout in seconds comes from NetworkType.getRetries; the upload runs on the
                // io scheduler and its results are handled on the main thread.
                return Observable.create({ subscriber ->
                galleryManager.uploadPicture(image)
                        .timeout(NetworkType.getRetries(context).toLong(), TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            uploadState = UploadState.IDLE
                            // A Uri contributes its path component, a String is used as is, and
                            // other values publish nothing.
                            publishFeedPicture(image)
                            statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance
                                    .userMediaUploaded(RegisterActionEventFactory.PictureType
                                                .UPLOAD_PICTURE_NONE, SoundsUserMedia.MimeType
                                                .IMAGE_JPG))

                            // The when has no else branch, so only String images are echoed; any
                            // other type completes with no item.
                            when (image) {
                                is String? -> subscriber.onNext(image)
                            }
                            subscriber.onCompleted()
                            ToolbarHelper.showMessage(coordinatorLayout,
                                    R.string.successfully_uploaded_image)
                        }, {
                            uploadState = UploadState.IDLE
                            // The error path cancels the dialog and stops the progress timer.
                            progressDialog?.cancel()
                            start.unsubscribe()
                            ToolbarHelper.showMessage(coordinatorLayout, R.string.upload_failed)
                            subscriber.onError(it)
                        }, {
                            // The success handler leaves the dialog open; it is cancelled here,
                            // when the upload stream completes, or in the error handler.
                            uploadState = UploadState.IDLE
                            progressDialog?.cancel()
                            start.unsubscribe()
                            subscriber.onCompleted()
                        })
            })
        }
        else
            return Observable.just(null)
    }

    /**
     * Follows the same flow as uploadGalleryPicture, but emits the SoundsProfile returned by the
     * upload and publishes that profile's profilePicture to the feed.
     */
    fun uploadProfilePicture(image: Any?,
                             context: Context?,
                             coordinatorLayout: View? = null):
            Observable<SoundsProfile> {
        //If context is null, return,
        if (context == null)
            return Observable.just(null)

        val start = startProgressTimer(context, image, coordinatorLayout)

        if (start != null)
            return if (image == null) Observable.just(null)
            else {

                uploadState = UploadState.UPLOADING_PROFILE_PICTURE

                return Observable.create({ subscriber ->
                galleryManager.uploadProfilePicture(image)
                        .timeout(NetworkType.getRetries(context).toLong(), TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            uploadState = UploadState.IDLE
                            // publishFeedPicture acts only if profilePicture is a String or a Uri
                            // with a path.
                            publishFeedPicture(it.profilePicture)
                            statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance
                                    .profilePictureUpdated(RegisterActionEventFactory.PictureType
                                            .UPLOAD_PICTURE_NONE))
                            subscriber.onNext(it)
                            subscriber.onCompleted()
                            ToolbarHelper.showMessage(coordinatorLayout,
                                    R.string.successfully_uploaded_image)
                        }, {
                            uploadState = UploadState.IDLE
                            progressDialog?.cancel()
                            start.unsubscribe()
                            ToolbarHelper.showMessage(coordinatorLayout, R.string.upload_failed)
                            subscriber.onError(it)
                        }, {
                            // uploadState is reset only by the success and error handlers in this
                            // method.
                            progressDialog?.cancel()
                            start.unsubscribe()
                            subscriber.onCompleted()
                        })
            })
        }
        else
            return Observable.just(null)
    }

    /**
     * Wraps the path in a picture media item, pairs it with the stored user, and emits the
     * resulting event on feedContext.onPictureCreated2.
     */
    private fun publishFeedPicture(image: Any?) {

        val path = when (image) {
            is Uri -> image.path
            else -> image
        }

        // Uri.path may be null and other input types fall through, so both cases publish nothing.
        if (path is String) {

            val picture = SoundsUserMedia.newPicture(path)
            val user = authenticationPrefs.getUser()
            val feedPictureCreated = feedContext.feedFactory2.createFeedPictureCreated(picture, user)

            feedContext.onPictureCreated2.onNext(feedPictureCreated)
        }
    }

    /**
     * For a null image it returns null, first showing a failure message if a layout is given.
     * Otherwise it shows a cancelable dialog and returns the ticker subscription, which the upload
     * handlers must unsubscribe.
     */
    private fun startProgressTimer(context: Context?,
                                   image: Any?,
                                   coordinatorLayout: View?): Subscription? {
        return if (image == null) {
            if (coordinatorLayout != null)
                ToolbarHelper.showMessage(coordinatorLayout, R.string.upload_failed)
            null
        }
        else {
            progressDialog = ToolbarHelper.createProgressDialog(context, false)
            progressDialog?.setCancelable(true)
            progressDialog?.show()

            // The tick index itself is the progress value. With a 100 ms delay, tick 99 arrives
            // after about 10 s and progress then stays at 99. The 20 s timeout counts the time
            // between ticks, so it only takes effect when the delay exceeds 20 s.
            NetworkType.getDelay(context).let {
                return@let Observable.interval(it, TimeUnit.MILLISECONDS)
                        .timeout(20L, TimeUnit.SECONDS, Observable.just(null))
                        .observeOn(Schedulers.io())
                        .subscribe({
                            // Tick 42 sets progress to 42, and tick 150 sets it to 99.
                            progressDialog?.progress = when {
                                it <= maxProgress -> it.toInt()
                                else -> maxProgress
                            }
                        }, IgnoreErrorAction)
            }
        }
    }

    /**
     * Every path that starts no upload ends in the single null item at the bottom, including
     * unrelated request codes, cancelled results and cropping errors.
     */
    fun onActivityResult(activity: Activity,
                         fragment: Fragment?,
                         context: Context,
                         requestCode: Int,
                         resultCode: Int,
                         data: Intent?,
                         withProfile: Boolean,
                         coordinatorLayout: View?): Observable<Any?> {

        when {
            ProfilePictureUploader.isPictureRequest(requestCode) -> {
                // Only handle pick and take picture
                if (resultCode == Activity.RESULT_OK && (requestCode
                        == ProfilePictureUploader.REQUEST_TAKE_PICTURE
                        || requestCode == ProfilePictureUploader.REQUEST_PICK_PICTURE)) {
                    // With a fragment the cropper is started through it, so the crop result is
                    // delivered to that fragment; otherwise it is started from the activity.
                    ProfilePictureUploader.parseResultUri(data, activity)?.let {
                        CropImage.activity(it)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .let { if (fragment != null) it.start(context, fragment) else it.start(activity) }
                    }
                }
            }
            requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {

                @Suppress("DEPRECATION")
                val result = CropImage.getActivityResult(data)
                if (resultCode == Activity.RESULT_OK) {

                    // A crop result that arrives while an upload is marked in progress is not
                    // uploaded. It only resets the state to IDLE, so the next crop result will
                    // upload.
                    if (uploadState == UploadState.IDLE) {

                        if (withProfile)
                            // The cropped file's Uri string is passed as the image, so a gallery
                            // upload echoes it back as a String.
                            return uploadProfilePicture(result.uri.toString(), context, coordinatorLayout)
                                    .flatMap(ProfileToObservable)
                        else
                            return uploadGalleryPicture(result.uri.toString(),
                                    context, coordinatorLayout)
                                    .flatMap(PathToObservable)
                    }
                    else    //User has just selected an image before one previous one has finished
                        uploadState = UploadState.IDLE

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // Cropping failures are only logged; the caller still receives a null item.
                    val error = result.error
                    Log.d(TAG, "Error on cropping image: ${error.message}")
                }

            }
        }
        return Observable.just(null)
    }
}
