/*
 * Copies the content behind a media Uri into one fixed temporary file in the external "images"
 * cache, exposed as an RxJava 1 Observable. The chain opens a read-only descriptor through the
 * ContentResolver and wraps it in a FileInputStream. It then deletes and rewrites the temp file
 * and emits the source Uri paired with the file's path.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.syvinix.soundsapp.app.AppContext
import java.io.BufferedInputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.Callable
import rx.Observable
import rx.functions.Func1

object MediaCopier {

    /**
     * Copies the given media from the provided location `mediaUri` into a temporary file.
     *
     * @return a pair containing the original media URI and the path of the new temporary file.
     */
    fun copyToTempFile(context: Context?, mediaUri: Uri): Observable<Pair<Uri, String>> =
        context?.let {
            // fromCallable defers opening the descriptor until subscription; a null Context
            // instead yields an Observable that fails with NullPointerException and touches no
            // file.
            Observable
                .fromCallable(OpenFileDescriptorCallable(it, mediaUri))
                .map(FileInputStreamMapper)
                .map(CopyToFileMapper(it, mediaUri))
        } ?: Observable.error(NullPointerException("Context is null"))

    @JvmStatic
    fun getTempFile(context: Context?) = File(
        AppContext.getExternalCacheDirectory(context, "images"),
        "media-tmp.tmp"
    )

}

private class OpenFileDescriptorCallable(
    private val context: Context,
    private val uri: Uri
) :
    Callable<FileDescriptor?> {
    @Throws(FileNotFoundException::class)
    override fun call(): FileDescriptor? {
        // Yields null when the resolver returns no descriptor; FileInputStream's constructor then
        // throws NullPointerException in the next map, which Rx reports through onError.
        return context.contentResolver.openFileDescriptor(uri, "r")?.fileDescriptor
    }
}

private object FileInputStreamMapper : Func1<FileDescriptor?, FileInputStream> {
    override fun call(fileDescriptor: FileDescriptor?): FileInputStream {
        return FileInputStream(fileDescriptor)
    }
}

private class CopyToFileMapper(private val context: Context, private val uri: Uri) :
    Func1<FileInputStream, Pair<Uri, String>> {
    override fun call(fileInputStream: FileInputStream): Pair<Uri, String> {
        val tempFile = MediaCopier.getTempFile(context)
        // Removes any previous copy first; the Boolean result is ignored, so a missing file is
        // fine.
        tempFile.delete()
        FileUtils.copy(BufferedInputStream(fileInputStream), tempFile)
        return Pair(uri, tempFile.toString())
    }

}
