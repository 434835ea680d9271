/*
 * Dagger factory that builds a MessengerClient: each get resolves a Context from its provider and
 * passes it to the module's provideMessengerClient. It then throws if the module returned null,
 * using the standard non-@Nullable provides message. The static create is shorthand for the
 * constructor.
 */
package unnamed;

import android.content.Context;

import com.ralderio.messenger.domain.MessengerClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessengerClientFactory implements Factory<MessengerClient> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    @Override
    public MessengerClient get() {
        return provideMessengerClient();
    }

    public MessengerClientFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public MessengerClient provideMessengerClient() {
        return NullChecks.checkNotNull(module.provideMessengerClient(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MessengerClientFactory create(AppModule module, Provider<Context> contextProvider) {
        return new MessengerClientFactory(module, contextProvider);
    }
}
