package com.syvinix.soundsapp.domain.messenger;

import com.layer.sdk.LayerClient;
import com.layer.sdk.changes.LayerChange;
import com.layer.sdk.changes.LayerChangeEvent;
import com.layer.sdk.exceptions.LayerException;
import com.layer.sdk.listeners.LayerAuthenticationListener;
import com.layer.sdk.listeners.LayerChangeEventListener;
import com.layer.sdk.listeners.LayerConnectionListener;
import com.layer.sdk.messaging.LayerObject;
import com.layer.sdk.messaging.Message;
import com.layer.sdk.messaging.MessagePart;
import com.syvinix.soundsapp.data.sounds.keep.SoundsMessengerAuthenticate;
import com.syvinix.soundsapp.data.sounds.keep.SoundsMessengerMessageSent;

import java.util.List;
import java.util.Map;

import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.Analytics;
import unnamed.AnalyticsEvents;
import unnamed.Preferences;
import unnamed.SoundsMessengerApi;
import unnamed.EventStream;
import unnamed.TabData;
import unnamed.ValueSubject;
import rx.android.schedulers.AndroidSchedulers;

public class MessengerManager {
    static final String TAG = Logger.makeTag(MessengerManager.class);

    /**
     * Only changed through setState, which also keeps stateSubject in step.
     */
    private MessengerState state;
    final Analytics eventSink;
    private final LayerClient layerClient;
    private final Preferences tokenStore;
    final SoundsMessengerApi messageService;
    /**
     * Guards against registering the same listeners twice or removing listeners that were never
     * added.
     */
    private boolean registered = false;
    private final ValueSubject<MessengerState> stateSubject;

    // Manage the Layer client, store the state.
    public MessengerManager(Analytics eventSink, LayerClient layerClient, Preferences tokenStore,
                            SoundsMessengerApi messageService) {
        this.eventSink = eventSink;
        this.layerClient = layerClient;
        this.tokenStore = tokenStore;
        this.messageService = messageService;
        this.state = MessengerState.NONE;
        // Starts at NONE so observers get a value right away.
        this.stateSubject = ValueSubject.createDefault(this.state);
    }

    public MessengerState getState() {
        return this.state;
    }

    public ValueSubject<MessengerState> getStateObservable() {
        return this.stateSubject;
    }

    // Listen to events from the messenger
    public void register() {
        if (!registered) {
            registered = true;
            this.layerClient.registerConnectionListener(this.connectionListener);
            this.layerClient.registerAuthenticationListener(this.authListener);
            this.layerClient.registerEventListener(this.eventListener);
        }
    }

    // Remove all listeners from the messenger
    public void unregister() {
        if (registered) {
            registered = false;
            this.layerClient.unregisterEventListener(this.eventListener);
            this.layerClient.unregisterConnectionListener(this.connectionListener);
            this.layerClient.unregisterAuthenticationListener(this.authListener);
        }
    }

    // Bring the client towards the correct state, handle the corresponding actions,
    // and handle its transitions
    public void advance() {
        // Each call moves at most one step; the listeners call advance() again as connection and
        // authentication complete.
        if (!layerClient.isConnected()) {
            Logger.info(TAG, "Layer: connect");
            setState(MessengerState.NONE);
            layerClient.connect();
        } else if (!layerClient.isAuthenticated()) {
            // While a challenge is being answered, a second authenticate() would restart it, so it
            // waits instead.
            final boolean challenging = state.equals(MessengerState.AUTH_CHALLENGE);
            Logger.info(TAG, "Layer: authenticate" + (challenging ? " in progress" : ""));
            if (!challenging) {
                setState(MessengerState.CONNECTED);
                layerClient.authenticate();
            }
        } else if (!StringUtils.isEmpty(tokenStore.getLayerToken())) {
            Logger.info(TAG, "Layer: ready");
            setState(MessengerState.READY);
        } else {
            final Exception e = new NullPointerException("Layer: logout, we have lost token");
            Logger.logException(TAG, e.toString(), e);
            layerClient.deauthenticate();
            // Reset machine state
            setState(layerClient.isConnected() ? MessengerState.CONNECTED : MessengerState.NONE);
        }
    }

    // Answers the pending authentication challenge through the Sounds server
    public void authenticate(String from, String body, String ignored) {
        // The nonce only exists after onAuthenticationChallenge; without it there is nothing to
        // answer.
        if (StringUtils.isEmpty(nonce)) {
            Logger.warn(TAG, "Authenticate but nonce is empty");
        } else if (!state.equals(MessengerState.CONNECTED)) {
            final boolean challenging = state.equals(MessengerState.AUTH_CHALLENGE);
            Logger.warn(TAG, "Authenticate but " + (challenging ? "already authenticating" : "not connected"));
            // From NONE this reconnects or re-authenticates; from READY advance() stays READY or
            // logs out when the token is gone.
            if (!challenging) {
                // Try to change states.
                advance();
            }
        } else {
            setState(MessengerState.AUTH_CHALLENGE);
            // Two retries means up to three requests in total before onAuthFailed.
            messageService.authenticate(from, body, nonce)
                    .retry(2L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWithError(this::finishAuthentication, this::onAuthFailed);
        }
    }

    private final LayerChangeEventListener eventListener = new LayerChangeEventListener() {
        @Override
        public void onChangeEvent(LayerChangeEvent change) {
            final List<LayerChange> changes = change.getChanges();
            Logger.debug(TAG, "Layer changes: " + changes);
            for (final LayerChange delta : changes) {
                // Only a message turning isSent to true triggers a notification; all other changes
                // are skipped.
                if (!"isSent".equals(delta.getAttributeName())) {
                    // Not a change of the sent state
                    continue;
                } else if (!LayerObject.Type.MESSAGE.equals(delta.getObjectType())) {
                    // Something else than a message was delivered
                    continue;
                } else if (!Boolean.TRUE.equals(delta.getNewValue())) {
                    // The message was not marked as sent
                    continue;
                }

                // The sending client keeps an entry for his status
                final Message msg = (Message) delta.getObject();
                // Recipient ids are trimmed so they match the trimmed sender id removed in
                // prepareSend.
                EventStream.from(msg.getRecipientStatus().entrySet())
                        // Get the recipient ids
                        .map(MessengerManager::trimKey)
                        .toList()
                        .flatMap(recipients -> prepareSend(msg, recipients))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pair -> onNotified(msg, pair));
            }
        }
    };

    private static String trimKey(Map.Entry entry) {
        return ((String) entry.getKey()).trim();
    }

    // Remove the sender from the recipients and notify the server with the message text
    private EventStream<TabData<List, Integer>> prepareSend(Message message, List recipients) {
        // The sender also appears in the recipient status, so it is removed before counting
        // recipients.
        final String senderId = message.getSender().getUserId().trim();
        // This changes the list later paired into TabData, so the analytics count excludes the
        // sender.
        recipients.remove(senderId);
        // Use the first plain text part of the message, or null when there is none
        return EventStream.from(message.getMessageParts())
                        .filter(MessengerManager::isPlainText)
                        .map(MessengerManager::partText)
                        .firstOrDefault(null)
                        .onErrorResume(MessengerManager::onParseError)
                        .flatMap(content -> sendMessage(recipients, senderId, content))
                        .onErrorReturn(e -> onSendError(message, e))
                        .map(count -> TabData.of(recipients, count));
    }

    private static Boolean isPlainText(MessagePart part) {
        return "text/plain".equals(part.getMimeType());
    }

    private static String partText(MessagePart part) {
        // Decoded with the platform default charset.
        return new String(part.getData());
    }

    private static EventStream<String> onParseError(Throwable error) {
        Logger.logException(TAG, "Error while parsing message parts: " + error, error);
        // A parse failure becomes a null body, so the server is still notified.
        return EventStream.just(null);
    }

    // Notify the Sounds server of the message sent to the recipients, giving the number
    // of text messages it sent
    private EventStream<Integer> sendMessage(List recipients, String senderId, String content) {
        return messageService.notifyMessageSent(recipients, senderId, content).map(MessengerManager::smsCount);
    }

    private static Integer smsCount(SoundsMessengerMessageSent sent) {
        return sent.smsSentCount;
    }

    // Count no text messages when notifying the server failed
    private static Integer onSendError(Message message, Throwable e) {
        Logger.logException(TAG, "Error while sending sendMessage for " + message.getId() + ", " + e, e);
        // Failure to notify never breaks the stream; it is reported as zero text messages sent.
        return 0;
    }

    // Pair result with the recipients of the shared message.
    private void onNotified(Message message, TabData<List, Integer> pair) {
        Logger.info(TAG, "Sounds server notified for message " + message.getId() + ", recipients: " + pair.first);
        // Logs the recipient count after the sender is removed, together with the count of text
        // messages sent.
        eventSink.onRegisterEvent(AnalyticsEvents.messengerMessageSent(pair.first.size(), pair.second));
    }

    private final LayerConnectionListener connectionListener = new LayerConnectionListener() {
        @Override
        public void onConnectionConnected(LayerClient layerClient) {
            advance();
        }

        @Override
        public void onConnectionDisconnected(LayerClient layerClient) {
            Logger.debug(TAG, "Layer: disconnected");
            // Losing the connection drops straight to NONE, whatever the earlier state.
            setState(MessengerState.NONE);
        }

        @Override
        public void onConnectionError(LayerClient layerClient, LayerException e) {
            // Only logged; the state is left as it was.
            Logger.error(TAG, "Layer conn error: " + e);
        }
    };

    /**
     * Set by the challenge listener and cleared once the challenge is answered.
     */
    String nonce;

    private final LayerAuthenticationListener authListener = new LayerAuthenticationListener() {
        @Override
        public void onAuthenticated(LayerClient layerClient, String userId) {
            Logger.debug(TAG, "Layer: authenticated");
            advance();
        }

        @Override
        public void onDeauthenticated(LayerClient layerClient) {
            final boolean connected = layerClient.isConnected();
            Logger.debug(TAG, "Layer: deauthenticated with connected=" + connected);
            // This falls back to CONNECTED instead of NONE when the connection is still up.
            setState(connected ? MessengerState.CONNECTED : MessengerState.NONE);
        }

        @Override
        public void onAuthenticationChallenge(LayerClient layerClient, String nonce) {
            Logger.info(TAG, "Layer: authentication challenge");
            // Remember the challenge nonce, used by authenticate().
            MessengerManager.this.nonce = nonce;
        }

        @Override
        public void onAuthenticationError(LayerClient layerClient, LayerException e) {
            final boolean connected = layerClient.isConnected();
            Logger.error(TAG, "Layer auth error: " + e + ", connected=" + connected);
            setState(connected ? MessengerState.CONNECTED : MessengerState.NONE);
        }
    };

    // Complete authentication by answering the challenge with the Layer identity token
    // from the Sounds server.
    private void finishAuthentication(SoundsMessengerAuthenticate auth) {
        Logger.info(TAG, "Layer: Finalize authentication");
        final String token = auth.layerToken;
        // Cleared first so a repeated authenticate() cannot reuse a nonce already answered.
        nonce = null;
        // This waits for onAuthenticated or onAuthenticationError
        layerClient.answerAuthenticationChallenge(token);
        // Store token so we know we're ready
        tokenStore.setLayerToken(token);
        // Set to READY before Layer confirms; an auth error later resets it through
        // onAuthenticationError.
        setState(MessengerState.READY);
    }

    // Reset the state and start over.
    private void onAuthFailed(Throwable t) {
        // Wrapped so the log keeps the original cause.
        final Exception e = new RuntimeException("Can't login to messenger: " + t, t);
        Logger.logException(TAG, e.toString(), e);
        // Reset
        setState(MessengerState.NONE);
        // Try start authentication again
        advance();
    }

    // Handles the state transition and notifies the observers.
    private void setState(MessengerState state) {
        // Observers get only real changes; setting the same state twice emits once.
        if (!this.state.equals(state)) {
            this.state = state;
            stateSubject.emit(state);
        }
    }

    public enum MessengerState {
        // Messenger is in a null state, nothing happened (yet?)
        NONE,
        // Messenger is connected, can authenticate now
        CONNECTED,
        // The authentication challenge is being answered
        AUTH_CHALLENGE,
        // Messenger is authenticated, all should be ready
        READY
    }
}
