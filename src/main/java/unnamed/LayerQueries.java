package unnamed;

import android.net.Uri;

import com.layer.sdk.LayerClient;
import com.layer.sdk.query.Queryable;

/**
 * Fetches one Layer object (a message, a conversation) by its id.
 */
public final class LayerQueries {
    private LayerQueries() { }

    /**
     * Calls exactly one of the callback's two methods, on the caller's thread, before returning.
     */
    public static void fetch(LayerClient client, Uri id, LayerQueryCallback callback) {
        Queryable found = client.get(id);
        if (found != null) {
            callback.onQueried(client, found);
        } else {
            callback.onQueryError(client, id, "No object with id " + id);
        }
    }
}
