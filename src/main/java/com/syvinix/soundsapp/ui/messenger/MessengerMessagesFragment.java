/*
 * Shows a Layer conversation as plain rows of text and sends typed text into it. onCreate resolves
 * the conversation from the id argument. When none resolves, send creates one from the
 * participants field and keeps it, so later sends go to the same conversation. showMessages
 * rebuilds every row from the conversation each time it runs: on start, after each send, and on
 * every Layer change event while the fragment is started.
 */
package com.syvinix.soundsapp.ui.messenger;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.layer.sdk.LayerClient;
import com.layer.sdk.listeners.LayerChangeEventListener;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.messaging.Message;
import com.layer.sdk.messaging.MessagePart;
import com.layer.sdk.query.Queryable;
import com.syvinix.soundsapp.R;

import unnamed.AppComponentBuilder;
import unnamed.Logger;

/**
 * The messages of one Layer conversation, oldest first, and a field to send one. Without a
 * conversation it starts one: the first message goes to the user ids typed in the participants
 * field.
 */
public class MessengerMessagesFragment extends Fragment {
    public static final String a = Logger.tagFor(MessengerMessagesFragment.class);

    private static final String ARG_CONVERSATION_ID = "conversation_id";

    private LayerClient layerClient;
    private Conversation conversation;
    private LinearLayout messages;
    private EditText participants;
    private EditText text;
    /**
     * Nothing here filters the event, so any Layer change triggers a full redraw; the listener is
     * registered only between onStart and onStop.
     */
    private final LayerChangeEventListener changes = event -> showMessages();

    public static MessengerMessagesFragment newInstance() {
        return new MessengerMessagesFragment();
    }

    public static MessengerMessagesFragment newInstance(Uri conversationId) {
        MessengerMessagesFragment fragment = new MessengerMessagesFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_CONVERSATION_ID, conversationId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layerClient = AppComponentBuilder.layerClient(getActivity());
        Uri id = getArguments() != null ? getArguments().getParcelable(ARG_CONVERSATION_ID) : null;
        Queryable found = id != null ? layerClient.get(id) : null;
        // get may return some other Queryable for the id. Anything that is not a Conversation,
        // like a missing id, leaves the fragment in new-conversation mode.
        conversation = found instanceof Conversation ? (Conversation) found : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messenger_messages, container, false);
        messages = (LinearLayout) view.findViewById(R.id.messenger_messages);
        participants = (EditText) view.findViewById(R.id.messenger_messages_participants);
        text = (EditText) view.findViewById(R.id.messenger_messages_text);
        ((Button) view.findViewById(R.id.messenger_messages_send)).setOnClickListener(v -> send());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        layerClient.registerEventListener(changes);
        showMessages();
    }

    @Override
    public void onStop() {
        layerClient.unregisterEventListener(changes);
        super.onStop();
    }

    private void send() {
        String body = text.getText().toString().trim();
        if (body.isEmpty()) return;
        if (conversation == null) {
            // Commas with any spaces around them separate the ids. Example: " a , b " becomes a
            // and b, while an empty field gives a single empty string.
            String[] ids = participants.getText().toString().trim().split("\\s*,\\s*");
            // An empty first id means no participants were typed, so nothing is created or sent.
            if (ids[0].isEmpty()) return;
            conversation = layerClient.newConversation(ids);
        }
        // The body goes out as one message with a single text part.
        conversation.send(layerClient.newMessage(layerClient.newMessagePart(body)));
        text.setText("");
        showMessages();
    }

    private void showMessages() {
        // There are no views to fill before onCreateView.
        if (messages == null) return;
        // The participants field only matters until a conversation exists.
        participants.setVisibility(conversation == null ? View.VISIBLE : View.GONE);
        messages.removeAllViews();
        if (conversation == null) return;
        for (Message message : conversation.getMessages()) {
            for (MessagePart part : message.getMessageParts()) {
                // Parts that are not plain text are skipped, and each text part of a message gets
                // its own row.
                if (!"text/plain".equals(part.getMimeType())) continue;
                TextView row = new TextView(getActivity());
                String sender = message.getSender() != null ? message.getSender().getUserId() : null;
                // The bytes are decoded with the platform default charset, UTF-8 on Android; a
                // missing or empty sender id shows the text alone.
                row.setText(TextUtils.isEmpty(sender) ? new String(part.getData()) : sender + ": " + new String(part.getData()));
                messages.addView(row);
            }
        }
    }
}
