/*
 * Asks the Android media scanner to index one file and emits that file once the scan finishes.
 * scanMedia creates a ScanClient per subscription, which connects a MediaScannerConnection. Once
 * connected, the client scans the path as video/mp4, and the completion callback disconnects and
 * completes the stream. Nothing is emitted until that callback arrives.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.annotation.BinderThread;

import com.syvinix.soundsapp.common.Log;

import java.io.File;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

/**
 * Util class to perform scans of a media file.
 */
public class MediaScanner {

    private static final String tag = Log.tag(MediaScanner.class);

    private final Context context;

    @Inject
    public MediaScanner(Context context) {
        this.context = context;
    }

    public Observable<File> scanMedia(final File file) {
        return Observable.create(subscriber -> {
            Log.info(tag, "Start media scanning");
            ScanClient client = new ScanClient(subscriber, file);
            // The connection must be stored in the client before connect(), because both callbacks
            // use it.
            client.startConnection(new MediaScannerConnection(context, client));
        });
    }

    class ScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
        private final Subscriber<? super File> subscriber;
        private final File						file;
        private MediaScannerConnection			connection;

        public ScanClient(Subscriber<? super File> subscriber, File file) {
            this.subscriber = subscriber;
            this.file = file;
        }

        public void startConnection(MediaScannerConnection connection) {
            this.connection = connection;
            this.connection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            final String myPath = this.file.getAbsolutePath();
            Log.info(tag, "Begin scan file " + myPath);
            // The MIME type is fixed, so every file is scanned as an MP4 video whatever its
            // extension.
            connection.scanFile(myPath, "video/mp4");
            // once we have called the scanFile function onScanCompleted will be called
        }

        @Override
        @BinderThread
        public void onScanCompleted(String path, Uri uri) {
            Log.info(tag, "Scan done for " + file);
            // Emission happens on the scanner's callback thread; the uri argument is not used.
            connection.disconnect();
            subscriber.onNext(file);
            subscriber.onCompleted();
        }
    }
}
