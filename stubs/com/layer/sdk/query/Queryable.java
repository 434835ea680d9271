// Stand-in for the Layer SDK's Queryable: an object of the in-memory messaging replacement that has an id.
package com.layer.sdk.query;

import android.net.Uri;

public interface Queryable {
    Uri getId();
}
