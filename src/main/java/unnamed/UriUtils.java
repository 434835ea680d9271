package unnamed;

import android.net.Uri;

import java.io.File;

/** Null-safe building of Uris. */
public final class UriUtils {

    private UriUtils() {}

    /** The Uri of the text, null when the text is null or empty. */
    public static Uri parse(String uri) {
        return uri == null || uri.isEmpty() ? null : Uri.parse(uri);
    }

    /**
     * Same as parse: null for null or empty text.
     */
    public static Uri parseUri(String uri) {
        return parse(uri);
    }

    /** A file:// Uri for the path, null when there is no path. */
    public static Uri fromFilePath(String path) {
        // Emptiness is checked first, so no File is built from an empty path.
        return path == null || path.isEmpty() ? null : Uri.fromFile(new File(path));
    }
}
