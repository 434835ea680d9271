package unnamed

import rx.Observable
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Stores uploaded pictures (profile, profile medias, conversation photos) under the user's
 * folder and answers the url they load back from. The picture store is this device's cache
 * folder, files named like the storage paths (users/<id>/profile.jpg).
 */
class FirebasePictureClient(private val root: File = File(System.getProperty("java.io.tmpdir"), "pictures")) {

    /**
     * The millisecond time gives each call its own file. A null user id leaves an empty folder
     * segment, as in users//.
     */
    fun uploadProfilePicture(input: InputStream?, userId: String?): Observable<String> =
            upload(input, "users/${userId.orEmpty()}/profile_${System.currentTimeMillis()}.jpg")

    /**
     * Uploading the same picture id again replaces the earlier file.
     */
    fun uploadPhoto(input: InputStream?, userId: String?, pictureId: String): Observable<String> =
            upload(input, "users/${userId.orEmpty()}/medias/$pictureId.jpg")

    fun uploadConversationPhoto(input: InputStream?, userId: String?, conversationId: String): Observable<String> =
            upload(input, "conversations/$conversationId/${userId.orEmpty()}_${System.currentTimeMillis()}.jpg")

    /**
     * Copies the stream to the path and emits the file's url; the stream is closed after. No
     * stream (a picture that could not be read) fails the upload.
     */
    private fun upload(input: InputStream?, path: String): Observable<String> = Observable.fromCallable {
        // Runs on subscription, not when upload is called. A null stream reaches the subscriber as
        // an IOException.
        if (input == null) throw IOException("No picture to upload to $path")
        val file = File(root, path)
        file.parentFile?.mkdirs()
        // Both streams are closed even when the copy throws. An existing file at the path is
        // overwritten.
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        // A file: URI of the stored copy.
        file.toURI().toString()
    }
}
