package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/** The images of the device's media store, newest first. */
public class MediaStore {

    private final Context context;

    public MediaStore(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Emits the content URIs of all images once, then completes. */
    public Observable<List<Uri>> create() {
        // Nothing is queried until subscription, and each subscription queries again.
        return Observable.fromCallable(() -> {
            List<Uri> images = new ArrayList<>();
            Uri base = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // try-with-resources closes the cursor even if reading throws; a null cursor is
            // skipped.
            try (Cursor cursor = context.getContentResolver().query(base,
                    new String[]{android.provider.MediaStore.Images.Media._ID}, null, null,
                    android.provider.MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                // A null cursor gives an empty list.
                while (cursor != null && cursor.moveToNext()) {
                    // Appends the row's _ID to the base URI; for example, id 42 gives the base URI
                    // followed by /42.
                    images.add(ContentUris.withAppendedId(base, cursor.getLong(0)));
                }
            }
            return images;
        });
    }
}
