/*
 * Copies music into the public Music directory and asks the media scanner to index each file once
 * its download succeeds. Both entry points turn their input into a Uri and share importFrom, which
 * picks a file name, starts FileDownloader.downloadTo and subscribes with a success path that
 * scans and an error path that logs.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Imports music into the phone's music folder, where the phone library finds it: a file picked on
 * the phone, or the file at a link searched for.
 */
public class FileHandler {

    private static final String TAG = Logger.tag(FileHandler.class);

    private final Context context;
    private final FileDownloader downloader;

    public FileHandler(Context context, FileDownloader downloader) {
        this.context = context;
        this.downloader = downloader;
    }

    public void importQuery(String url) {
        importFrom(Uri.parse(url));
    }

    public void importFile(File file) {
        importFrom(Uri.fromFile(file));
    }

    private void importFrom(Uri uri) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        // Creates the Music folder and any missing parents, and an existing folder is left as it
        // is.
        folder.mkdirs();
        String segment = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "";
        // Empty, "." and ".." cannot name a file inside the folder, so they become "import-"
        // followed by System.currentTimeMillis().
        String name = segment.isEmpty() || segment.equals(".") || segment.equals("..") ? "import-" + System.currentTimeMillis() : segment;
        // The file delivered on success is the one scanned, and the scan passes no MIME types and
        // no completion callback.
        downloader.downloadTo(uri, new File(folder, name)).subscribe(
                file -> MediaScannerConnection.scanFile(context, new String[] {file.getPath()}, null, null),
                error -> Logger.error(TAG, "Unable to import " + uri + ": " + error, error));
    }
}
