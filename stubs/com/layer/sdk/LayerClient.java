// Stand-in for the Layer SDK's LayerClient: a small in-memory messaging replacement. Connecting always succeeds,
// authenticate() issues a nonce through onAuthenticationChallenge, and answerAuthenticationChallenge takes the
// identity token the app's server made for that nonce. Conversations live in one store shared by all clients of
// the process; a message sent is stored and delivered as change events to the clients of its participants.
// Listeners are called on the main thread.
package com.layer.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.layer.sdk.changes.LayerChange;
import com.layer.sdk.changes.LayerChangeEvent;
import com.layer.sdk.exceptions.LayerException;
import com.layer.sdk.listeners.LayerAuthenticationListener;
import com.layer.sdk.listeners.LayerChangeEventListener;
import com.layer.sdk.listeners.LayerConnectionListener;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.messaging.Message;
import com.layer.sdk.messaging.MessagePart;
import com.layer.sdk.query.Queryable;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class LayerClient {
    private static final List<LayerClient> CLIENTS = new CopyOnWriteArrayList<>();
    private static final List<Conversation> CONVERSATIONS = new CopyOnWriteArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<LayerConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<LayerAuthenticationListener> authListeners = new CopyOnWriteArrayList<>();
    private final List<LayerChangeEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final String appId;
    private volatile boolean connected;
    private volatile String nonce;
    private volatile String userId;

    private LayerClient(String appId) {
        this.appId = appId;
    }

    public static LayerClient newInstance(Context context, String appId) {
        LayerClient client = new LayerClient(appId);
        CLIENTS.add(client);
        return client;
    }

    public String getAppId() {
        return appId;
    }

    public void registerConnectionListener(LayerConnectionListener l) { connectionListeners.add(l); }

    public void unregisterConnectionListener(LayerConnectionListener l) { connectionListeners.remove(l); }

    public void registerAuthenticationListener(LayerAuthenticationListener l) { authListeners.add(l); }

    public void unregisterAuthenticationListener(LayerAuthenticationListener l) { authListeners.remove(l); }

    public void registerEventListener(LayerChangeEventListener l) { eventListeners.add(l); }

    public void unregisterEventListener(LayerChangeEventListener l) { eventListeners.remove(l); }

    public boolean isConnected() {
        return connected;
    }

    public boolean isAuthenticated() {
        return userId != null;
    }

    public String getAuthenticatedUserId() {
        return userId;
    }

    public LayerClient connect() {
        if (!connected) {
            connected = true;
            main.post(() -> {
                for (LayerConnectionListener l : connectionListeners) l.onConnectionConnected(this);
            });
        }
        return this;
    }

    public void disconnect() {
        if (connected) {
            connected = false;
            main.post(() -> {
                for (LayerConnectionListener l : connectionListeners) l.onConnectionDisconnected(this);
            });
        }
    }

    /** Starts authentication: the listeners receive a fresh nonce to have signed by the app's server. */
    public void authenticate() {
        if (!connected) {
            postAuthError("Not connected");
            return;
        }
        final String issued = UUID.randomUUID().toString();
        nonce = issued;
        main.post(() -> {
            for (LayerAuthenticationListener l : authListeners) l.onAuthenticationChallenge(this, issued);
        });
    }

    /**
     * Completes authentication with the identity token. A JWT token names the user in "prn" (or "sub") and,
     * when it carries "nce", must answer the pending nonce; any other non-empty token is the user id itself.
     */
    public void answerAuthenticationChallenge(String identityToken) {
        if (identityToken == null || identityToken.isEmpty()) {
            postAuthError("Empty identity token");
            return;
        }
        String user = identityToken;
        String[] jwt = identityToken.split("\\.");
        if (jwt.length == 3) {
            try {
                JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8));
                String answered = claims.optString("nce", null);
                if (answered != null && !answered.equals(nonce)) {
                    postAuthError("Identity token answers another nonce");
                    return;
                }
                user = claims.optString("prn", claims.optString("sub", identityToken));
            } catch (Exception e) {
                postAuthError("Invalid identity token: " + e.getMessage());
                return;
            }
        }
        nonce = null;
        userId = user;
        final String authenticated = user;
        main.post(() -> {
            for (LayerAuthenticationListener l : authListeners) l.onAuthenticated(this, authenticated);
        });
    }

    public void deauthenticate() {
        userId = null;
        nonce = null;
        main.post(() -> {
            for (LayerAuthenticationListener l : authListeners) l.onDeauthenticated(this);
        });
    }

    private void postAuthError(String message) {
        final LayerException e = new LayerException(message);
        main.post(() -> {
            for (LayerAuthenticationListener l : authListeners) l.onAuthenticationError(this, e);
        });
    }

    /** Creates a conversation between the authenticated user and the given participants. */
    public Conversation newConversation(String... participants) {
        List<String> all = new ArrayList<>();
        if (userId != null) all.add(userId);
        for (String p : participants) if (!all.contains(p)) all.add(p);
        Conversation conversation = new Conversation(this, all);
        CONVERSATIONS.add(conversation);
        for (LayerClient c : clientsOf(conversation)) {
            c.post(new LayerChange(LayerChange.Type.INSERT, conversation, null, null, null));
        }
        return conversation;
    }

    public Message newMessage(MessagePart... parts) {
        return Conversation.newMessage(new ArrayList<>(Arrays.asList(parts)), userId);
    }

    public MessagePart newMessagePart(String mimeType, byte[] data) {
        return Conversation.newPart(mimeType, data);
    }

    public MessagePart newMessagePart(String text) {
        return newMessagePart("text/plain", text.getBytes());
    }

    /** The conversations the authenticated user takes part in, newest first. */
    public List<Conversation> getConversations() {
        List<Conversation> result = new ArrayList<>();
        for (Conversation c : CONVERSATIONS) {
            if (userId != null && c.getParticipants().contains(userId)) result.add(0, c);
        }
        return result;
    }

    /** Finds a conversation or message of the authenticated user by id, or null. */
    public Queryable get(Uri id) {
        for (Conversation c : getConversations()) {
            if (c.getId().equals(id)) return c;
            for (Message m : c.getMessages()) if (m.getId().equals(id)) return m;
        }
        return null;
    }

    /** Delivers a message that a conversation stored: inserted for every participant, marked sent for the sender. */
    public static void deliver(LayerClient sender, Message message) {
        for (LayerClient c : clientsOf(message.getConversation())) {
            c.post(new LayerChange(LayerChange.Type.INSERT, message, null, null, null));
        }
        sender.post(new LayerChange(LayerChange.Type.UPDATE, message, "isSent", Boolean.FALSE, Boolean.TRUE));
    }

    private static List<LayerClient> clientsOf(Conversation conversation) {
        List<LayerClient> result = new ArrayList<>();
        for (LayerClient c : CLIENTS) {
            if (c.userId != null && conversation.getParticipants().contains(c.userId)) result.add(c);
        }
        return result;
    }

    private void post(LayerChange change) {
        final LayerChangeEvent event = new LayerChangeEvent(new ArrayList<>(Arrays.asList(change)));
        main.post(() -> {
            for (LayerChangeEventListener l : eventListeners) l.onChangeEvent(event);
        });
    }
}
