/*
 * Builds a MessengerChatController for Dagger from an auth-token manager, a messaging client and
 * an event tracker. Nothing is resolved at construction. Each get() goes through newInstance(),
 * which pulls one value from each provider and builds a new controller.
 */
package unnamed;

import com.ralderio.messenger.domain.MessengerClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessengerChatControllerFactory implements Factory<MessengerChatController> {
    private final Provider<AuthTokenManager> authTokenManagerProvider;
    private final Provider<MessengerClient> messengerClientProvider;
    private final Provider<EventTracker> eventTrackerProvider;

    public MessengerChatControllerFactory(Provider<AuthTokenManager> authTokenManagerProvider, Provider<MessengerClient> messengerClientProvider, Provider<EventTracker> eventTrackerProvider) {
        this.authTokenManagerProvider = authTokenManagerProvider;
        this.messengerClientProvider = messengerClientProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    @Override
    public MessengerChatController get() {
        return newInstance();
    }

    public static MessengerChatControllerFactory create(Provider<AuthTokenManager> authTokenManagerProvider, Provider<MessengerClient> messengerClientProvider, Provider<EventTracker> eventTrackerProvider) {
        return new MessengerChatControllerFactory(authTokenManagerProvider, messengerClientProvider, eventTrackerProvider);
    }

    /**
     * Provider order matches the controller constructor: token manager, then client, then tracker.
     */
    public MessengerChatController newInstance() {
        return new MessengerChatController(authTokenManagerProvider.get(), messengerClientProvider.get(),
                eventTrackerProvider.get());
    }
}
