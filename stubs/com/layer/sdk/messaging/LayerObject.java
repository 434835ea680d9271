// Stand-in for the Layer SDK's LayerObject: a conversation or message of the in-memory messaging replacement.
package com.layer.sdk.messaging;

import com.layer.sdk.query.Queryable;

public interface LayerObject extends Queryable {
    enum Type { CONVERSATION, MESSAGE }
}
