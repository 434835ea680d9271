package unnamed;

import android.content.Intent;
import android.net.Uri;

/**
 * What a direct share asks for: a track of a source to share to an app
 * (share://track?source=sounds&id=1007&app=WHATSAPP), or a local music file (a file or content uri)
 * to send to the app (its "app" query parameter, else the chooser).
 */
public class ShareRequest {
    public final Uri uri;
    public final ShareApp app;

    private ShareRequest(Uri uri, ShareApp app) {
        this.uri = uri;
        this.app = app;
    }

    /** The request the uri holds, or null for a uri that asks for nothing. */
    public static ShareRequest fromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        // Opaque uris have no query, so they name no app and no track.
        String name = uri.isHierarchical() ? uri.getQueryParameter("app") : null;
        // A missing "app" parameter leaves app null, which means the chooser.
        ShareApp app = name == null ? null : ShareApp.fromEnumName(name);
        ShareRequest request = new ShareRequest(uri, app);
        // A file or content uri is always accepted. Any other uri needs both an id and a source,
        // or null is returned.
        return request.isFile() || (request.trackId() != null && request.source() != null) ? request : null;
    }

    /** The request of a share intent: the music file it sends, or the uri it opens; null for none. */
    public static ShareRequest fromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        // A sent stream wins over the intent's data uri.
        Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        return fromUri(stream != null ? stream : intent.getData());
    }

    public boolean isFile() {
        // Only these two schemes count as a local file.
        return "file".equals(uri.getScheme()) || "content".equals(uri.getScheme());
    }

    public String trackId() {
        return uri.isHierarchical() ? uri.getQueryParameter("id") : null;
    }

    public String source() {
        return uri.isHierarchical() ? uri.getQueryParameter("source") : null;
    }

    @Override
    public String toString() {
        return "ShareRequest{" + uri + "," + app + "}";
    }
}
