/*
 * Uploads pictures for the current user and holds the Activity helpers that obtain them. An upload
 * takes an InputStream as it is, or downloads a String URL with Picasso, scales it so its longer
 * side is at most PICTURE_SIZE pixels and re-encodes it as JPEG. It then hands the stream and the
 * stored profile's id to firebasePictureClient. Profile and media uploads chain the returned URL
 * into SoundsRepository through flatMap. The companion starts the gallery or camera under request
 * codes that isPictureRequest recognises, and parseResultUri maps the result back to a URI, using
 * the fixed camera cache file when the result carries no data.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Camera
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.support.v4.util.Pair

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.app.AppContext
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.user.SoundsProfile

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream

import javax.inject.Inject

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import rx.Observable

/**
 * Built by injection. authenticationPrefs supplies the current profile whose id names each upload,
 * and soundsClient records the resulting URLs.
 */
class ProfilePictureUploader @Inject
constructor(private val context: Context,
            private val soundsClient: SoundsRepository,
            private val authenticationPrefs: ProfileStore,
            private val picasso: Picasso) {

    // Made in init rather than injected, so each uploader owns its own client.
    private val firebasePictureClient: FirebasePictureClient

    init {
        this.firebasePictureClient = FirebasePictureClient()
    }

    /**
     * Uploads a profile picture for the current user and sets it on the profile.
     * @param x Either a `String` url or an `InputStream` of the picture.
     * @return An `Observable` with the updated profile.
     */
    fun uploadProfilePicture(x: Any): Observable<SoundsProfile> {
        // Any other type fails here with IllegalArgumentException before an Observable is built.
        require(x is InputStream || x is String) { "Picture has to be a String url, or an InputStream" }
        return uploadPictureFromUser(x)
                .flatMap { profilePictureUrl -> soundsClient.setProfilePicture2(profilePictureUrl) }
    }

    // A null photoId becomes the current time in milliseconds as a string. The inner flatMap swaps
    // addMedia2's value for the uploaded URL, so subscribers receive that URL once per addMedia2
    // emission.
    fun uploadPhoto(x: Any, photoId: String?): Observable<String> {
        require(x is InputStream || x is String) { "Picture has to be a String url, or an InputStream" }
        val currentTimeMillis = System.currentTimeMillis().toString()
        return uploadPictureForMedia(x, photoId ?: currentTimeMillis)
                .flatMap { mediaPictureUrl ->
                    soundsClient.addMedia2(mediaPictureUrl)
                            .flatMap { ignore -> Observable.just(mediaPictureUrl) }
                }
    }

    // Loads synchronously inside create on the subscribing thread. An IOException emits null
    // rather than an error, and bitmapToStream turns that into a null stream passed on to the
    // upload.
    private fun downloadImage(url: String): Observable<Bitmap?> {
        return Observable.create { subscriber ->
            try {
                subscriber.onNext(picasso.load(url).get())
            } catch (e: IOException) {
                subscriber.onNext(null)
            }

            subscriber.onCompleted()
        }
    }

    /**
     * Uploads a profile picture for the current user.
     * @param img Either a `String` url, whose image is downloaded first, or an `InputStream`.
     * @return An `Observable` with the result of the upload.
     */
    private fun uploadPictureFromUser(img: Any): Observable<String> {
        // With no stored profile, userId is null and is passed to the client as it is.
        val profile = authenticationPrefs.getProfile()
        val userId = profile?.id

        // Streams go up unscaled; only downloaded images are resized and re-encoded.
        if (img is InputStream) {
            return firebasePictureClient.uploadProfilePicture(img, userId)
        }
        return downloadImage(img.toString())
                .map { bitmap -> bitmapToStream(bitmap, PICTURE_SIZE) }
                .flatMap { stream -> firebasePictureClient.uploadProfilePicture(stream, userId) }
    }

    // Follows the same route as uploadPictureFromUser, but into the photo upload under pictureId.
    private fun uploadPictureForMedia(x: Any, pictureId: String): Observable<String> {
        val profile = authenticationPrefs.getProfile()
        val userId = profile?.id

        if (x is InputStream) {
            return firebasePictureClient.uploadPhoto(x, userId, pictureId)
        }
        return downloadImage(x.toString())
                .map { bitmap -> bitmapToStream(bitmap, PICTURE_SIZE) }
                .flatMap { stream -> firebasePictureClient.uploadPhoto(stream, userId, pictureId) }
    }

    /**
     * Uploads a conversation picture for the current user.
     * @param input Picture to upload.
     * @param conversationId To store the image.
     * @return An `Observable` with the result of the upload.
     */
    fun uploadConversationPicture(input: InputStream, conversationId: String): Observable<String> {
        val profile = authenticationPrefs.getProfile()
        val userId = profile?.id
        // Conversation pictures are uploaded unscaled, and nothing is recorded through
        // soundsClient.
        return firebasePictureClient.uploadConversationPhoto(input, userId, conversationId)
    }

    companion object {

        @JvmField
        val TAG = Log.makeLogTag(ProfilePictureUploader::class.java)

        /**
         * Request codes for startActivityForResult; isPictureRequest accepts all three.
         */
        @JvmField
        val REQUEST_TAKE_PICTURE = 64321
        @JvmField
        val REQUEST_PICK_PICTURE = 62341
        @JvmField
        val REQUEST_CROP_PICTURE = 64320


        @JvmField
        val DEFAULT_PICTURE_SIZE = 1400
        /**
         * The longest side in pixels after bitmapToStream scales a downloaded image.
         */
        @JvmField
        val PICTURE_SIZE = 1400

        /**
         * Does nothing for a null activity; otherwise the result comes back under
         * REQUEST_PICK_PICTURE.
         */
        @JvmStatic
        fun launchGalleryPicker(activity: Activity?) {
            val intent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.type = "image/*"

            activity?.startActivityForResult(intent, REQUEST_PICK_PICTURE)
        }

        /**
         * The camera app is given a FileProvider content URI for the cache file, so the picture is
         * written there instead of being returned. If that file can't be made, the !! throws
         * NullPointerException. Nothing starts when no app handles the intent.
         */
        @JvmStatic
        fun launchCamera(activity: Activity, requestCode: Int) {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.syvinix.getsoundsapp.fileprovider", getPictureFromCameraFile(activity)!!))
            if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
                activity.startActivityForResult(takePictureIntent, requestCode)
            }
        }

        @JvmStatic
        private fun getPictureFromCameraUri(context: Context): Uri {
            return Uri.fromFile(getPictureFromCameraFile(context))
        }

        /**
         * A null context gives null. Camera results, as tested below, give a file URI for the same
         * cache file that launchCamera wrote to, and other results give data.data.
         */
        @JvmStatic
        fun parseResultUri(data: Intent?, context: Context?): Uri? {
            if (context == null) {
                return null
            }

            // Without returned data the picture is in the camera file
            val isCamera = data == null || data.data == null || data.action == MediaStore.ACTION_IMAGE_CAPTURE
            if (isCamera) {
                return getPictureFromCameraUri(context)
            } else if (data != null) {
                return data.data
            }

            return null
        }

        @JvmStatic
        fun isPictureRequest(requestCode: Int): Boolean {
            return requestCode == REQUEST_TAKE_PICTURE || requestCode == REQUEST_CROP_PICTURE || requestCode == REQUEST_PICK_PICTURE
        }

        /**
         * Always returns the same camera.png in the images cache folder, so each capture replaces
         * the last, and createNewFile returning false for an existing file is ignored. An
         * IOException or NullPointerException is logged and gives null.
         */
        @JvmStatic
        private fun getPictureFromCameraFile(context: Context): File? {
            try {
                val storageDir = AppContext.getExternalCacheDirectory(context, "images")

                val imageFile = File(storageDir, "camera" + ".png")
                imageFile.createNewFile()
                return imageFile
            } catch (e: IOException) {
                Log.e(TAG, "getPictureFromCameraFile error: " + e.message, e)
                return null
            } catch (e: NullPointerException) {
                Log.e(TAG, "getPictureFromCameraFile error: " + e.message, e)
                return null
            }

        }

        /**
         * Returns null for a null bitmap. Otherwise the JPEG at quality 100 is held entirely in
         * memory and read back through a ByteArrayInputStream.
         */
        @JvmStatic
        private fun bitmapToStream(bitmap: Bitmap?, sizePx: Int): InputStream? {
            if (bitmap == null) {
                return null
            }

            // Scale down the bitmap if it exceeds the max size
            val dimensions = calculateScaledDimensions(bitmap, sizePx)

            val scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    dimensions.first!!,
                    dimensions.second!!,
                    false)

            val stream = ByteArrayOutputStream()
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)

            return ByteArrayInputStream(stream.toByteArray())
        }

        /**
         * When the longer side exceeds maxSize, both sides are divided by longer side / maxSize,
         * keeping the aspect ratio and truncating; for example, 2800x2100 with 1400 gives a factor
         * of 2 and 1400x1050. Smaller images keep their size, and square ones take the portrait
         * branch to the same result.
         */
        @JvmStatic
        private fun calculateScaledDimensions(bitmap: Bitmap, maxSize: Int): Pair<Int, Int> {
            val width = bitmap.width.toFloat()
            val height = bitmap.height.toFloat()
            val sizePx = maxSize.toFloat()
            var decresingFactor = 1f
            if (width > height) {
                // Landscape
                if (width > sizePx) {
                    decresingFactor = width / sizePx
                }
            } else {
                // Portrait
                if (height > sizePx) {
                    decresingFactor = height / sizePx
                }
            }
            return Pair.create((width / decresingFactor).toInt(), (height / decresingFactor).toInt())
        }
    }
}
