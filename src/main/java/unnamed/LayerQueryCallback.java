package unnamed;

import android.net.Uri;

import com.layer.sdk.LayerClient;
import com.layer.sdk.query.Queryable;

/**
 * Told the result of fetching one Layer object by its id.
 */
public interface LayerQueryCallback {
    void onQueried(LayerClient client, Queryable queryable);

    /**
     * queryable is the id that matched nothing; error is a readable message.
     */
    void onQueryError(LayerClient client, Uri queryable, String error);
}
