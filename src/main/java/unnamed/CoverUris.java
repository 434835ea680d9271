package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Music cover addresses as Uris: none for an empty cover.
 */
public final class CoverUris {
    private CoverUris() {
    }

    public static Uri toUri(String cover) {
        // Null and empty strings both give null, never an empty Uri.
        return TextUtils.isEmpty(cover) ? null : Uri.parse(cover);
    }
}
