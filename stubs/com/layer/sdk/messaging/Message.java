// Stand-in for the Layer SDK's Message: a message of the in-memory messaging replacement, with its parts,
// sender and the status of each participant.
package com.layer.sdk.messaging;

import android.net.Uri;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Message implements LayerObject {
    public enum RecipientStatus { PENDING, SENT, DELIVERED, READ }

    private final Uri id = Uri.parse("layer:///messages/" + UUID.randomUUID());
    private final List<MessagePart> parts;
    final Map<String, RecipientStatus> recipientStatus = new LinkedHashMap<>();
    Actor sender;
    Conversation conversation;
    boolean sent;

    Message(List<MessagePart> parts) {
        this.parts = parts;
    }

    @Override
    public Uri getId() {
        return id;
    }

    public List<MessagePart> getMessageParts() {
        return parts;
    }

    public Actor getSender() {
        return sender;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public boolean isSent() {
        return sent;
    }

    public Map<String, RecipientStatus> getRecipientStatus() {
        return Collections.unmodifiableMap(recipientStatus);
    }

    @Override
    public String toString() {
        return "Message{" + id + "}";
    }
}
