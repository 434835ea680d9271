package unnamed;

import android.net.Uri;

/** What goes with a shared file: the link to the shared track (null when there is none). */
public class ShareInfo {
    /**
     * Null when the share has no link.
     */
    public final Uri uri;

    public ShareInfo(Uri uri) {
        this.uri = uri;
    }
}
