// Stand-in for Layer Atlas's AtlasConversationsRecyclerView: a vertical list of the authenticated user's
// conversations from the in-memory messaging replacement, one row per conversation (its participants), with the
// page size and click listener the callers set. A listener implementing OnConversationClickListener gets clicks.
package com.layer.atlas;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.layer.sdk.LayerClient;
import com.layer.sdk.messaging.Conversation;

import java.util.List;

public class AtlasConversationsRecyclerView extends LinearLayout {
    /** Click callbacks; the first argument is whatever the list was initialised with as its provider. */
    public interface OnConversationClickListener<V> {
        void onConversationClicked(V view, Conversation conversation);

        boolean onConversationLongClicked(V view, Conversation conversation);
    }

    private LayerClient layerClient;
    private Object provider;
    private Object listener;
    private long pageSize = Long.MAX_VALUE;

    public AtlasConversationsRecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AtlasConversationsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Initialises the list with its client; the other arguments are kept as given. */
    public AtlasConversationsRecyclerView init(LayerClient layerClient, Object provider, Object styles, Object policy) {
        this.layerClient = layerClient;
        this.provider = provider;
        refresh();
        return this;
    }

    /** Sets how many conversations are shown. */
    public AtlasConversationsRecyclerView a(long pageSize) {
        this.pageSize = pageSize;
        refresh();
        return this;
    }

    /** Sets the click listener. */
    public AtlasConversationsRecyclerView setOnConversationClickListener(Object listener) {
        this.listener = listener;
        return this;
    }

    /** Refreshes the rows from the client. */
    @SuppressWarnings("unchecked")
    public void refresh() {
        // This stub rebuilds its rows only when refresh is called, whereas the Atlas list follows
        // its query and updates itself as conversations change.
        removeAllViews();
        if (layerClient == null) return;
        List<Conversation> conversations = layerClient.getConversations();
        for (int i = 0; i < conversations.size() && i < pageSize; i++) {
            final Conversation conversation = conversations.get(i);
            TextView row = new TextView(getContext());
            row.setText(TextUtils.join(", ", conversation.getParticipants()));
            row.setOnClickListener(v -> {
                if (listener instanceof OnConversationClickListener) {
                    ((OnConversationClickListener<Object>) listener).onConversationClicked(provider, conversation);
                }
            });
            row.setOnLongClickListener(v -> listener instanceof OnConversationClickListener
                    && ((OnConversationClickListener<Object>) listener).onConversationLongClicked(provider, conversation));
            addView(row);
        }
    }
}
