package unnamed;

/**
 * The event bus as screens that get it from their activity (BusProvider) see it; the app's
 * EventBus is one.
 */
public interface AppBus {

    /**
     * Callers pass the same object to register and later to unregister.
     */
    void register(Object object);

    void unregister(Object object);

    void post(Object event);
}
