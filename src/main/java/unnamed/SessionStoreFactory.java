/*
 * Supplies SessionStore to Dagger by asking AppModule.provideSessionStore on every get and passing
 * the result through NullChecks.checkNotNull with Dagger's @Provides message.
 */
package unnamed;

import dagger.internal.Factory;

/**
 * Dagger factory for SessionStore. Each get() calls the module again; nothing is cached here.
 */
public final class SessionStoreFactory implements Factory<SessionStore> {
    private final AppModule module;

    @Override
    public SessionStore get() {
        // get and provideService share one path, so both go through the same check.
        return provideService();
    }

    public SessionStoreFactory(AppModule module) {
        this.module = module;
    }

    public SessionStore provideService() {
        return NullChecks.checkNotNull(module.provideSessionStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SessionStoreFactory create(AppModule module) {
        return new SessionStoreFactory(module);
    }
}
