package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Observable;
import rx.schedulers.Schedulers;

/** A cover picture (any uri) as a file of the app's cache, with its mime type. */
public class CoverResolver {
    private final Context context;

    public CoverResolver(Context context) {
        this.context = context;
    }

    public ObservableSource<TabData<File, String>> resolve(Uri cover) {
        // The copy runs on the io scheduler, off the caller's thread, once subscribed.
        return ObservableSource.wrap(Observable.fromCallable(() -> {
            // One fixed file name, so each resolve overwrites the previous cover there.
            File file = new File(context.getCacheDir(), "reverse_cover");
            try (InputStream in = context.getContentResolver().openInputStream(cover);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which stops the copy.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            String type = context.getContentResolver().getType(cover);
            // A uri with no known type is taken as JPEG.
            return TabData.of(file, type == null ? "image/jpeg" : type);
        }).subscribeOn(Schedulers.io()));
    }
}
