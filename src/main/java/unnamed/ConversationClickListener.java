package unnamed;

import com.layer.atlas.AtlasConversationsRecyclerView;

/**
 * Told of the clicks on a conversation of the conversations list.
 */
public interface ConversationClickListener extends AtlasConversationsRecyclerView.OnConversationClickListener<ConversationsView> {
}
