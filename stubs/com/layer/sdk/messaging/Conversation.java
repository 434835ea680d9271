// Stand-in for the Layer SDK's Conversation: a conversation of the in-memory messaging replacement; sending
// a message stores it and delivers it to the clients of all participants.
package com.layer.sdk.messaging;

import android.net.Uri;

import com.layer.sdk.LayerClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Conversation implements LayerObject {
    private final Uri id = Uri.parse("layer:///conversations/" + UUID.randomUUID());
    private final List<String> participants;
    private final List<Message> messages = new ArrayList<>();
    private final LayerClient client;

    public Conversation(LayerClient client, List<String> participants) {
        this.client = client;
        this.participants = new ArrayList<>(participants);
    }

    @Override
    public Uri getId() {
        return id;
    }

    public List<String> getParticipants() {
        return Collections.unmodifiableList(participants);
    }

    public synchronized List<Message> getMessages() {
        return new ArrayList<>(messages);
    }

    public void send(Message message) {
        if (message.sender == null) message.sender = new Actor(client.getAuthenticatedUserId());
        message.conversation = this;
        for (String participant : participants) {
            message.recipientStatus.put(participant, Message.RecipientStatus.SENT);
        }
        synchronized (this) {
            messages.add(message);
        }
        // Marked sent within this call, unlike Layer, which sets it only once its server takes the
        // message.
        message.sent = true;
        LayerClient.deliver(client, message);
    }

    /** Makes a message part; kept here so the package-private constructors stay closed. */
    public static MessagePart newPart(String mimeType, byte[] data) {
        return new MessagePart(mimeType, data);
    }

    public static Message newMessage(List<MessagePart> parts) {
        return new Message(parts);
    }

    /** A message of the client signed in as the sender, whichever client's conversation it is sent to. */
    public static Message newMessage(List<MessagePart> parts, String senderId) {
        Message message = new Message(parts);
        if (senderId != null) message.sender = new Actor(senderId);
        return message;
    }
}
