package unnamed;

import android.net.Uri;

/** Uri parsing under the short name the older models call it by. */
public final class bbp {
    private bbp() {
    }

    /** The parsed uri, or null for a null or empty text. */
    public static Uri a(String uri) {
        // The check runs first, so Uri.parse only ever gets non-empty text.
        return bbn.a(uri) ? null : Uri.parse(uri);
    }
}
