package unnamed;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's event bus: screens register, post and receive events on it (Otto, any thread).
 * Methods marked EventSubscriber (the older screens' receivers) get the events too.
 */
public class EventBus extends Bus implements AppBus, MessageBus {

    private final EventSubscriber.Registry eventSubscribers = new EventSubscriber.Registry();

    public EventBus() {
        // ANY lets register and post run on any thread, not just the main one.
        super(ThreadEnforcer.ANY);
    }

    @Override
    public void register(Object object) {
        super.register(object);
        // Objects go to both registries, so Otto and EventSubscriber receivers both get events.
        eventSubscribers.register(object);
    }

    @Override
    public void unregister(Object object) {
        super.unregister(object);
        eventSubscribers.unregister(object);
    }

    @Override
    public void post(Object event) {
        super.post(event);
        // Otto subscribers get each event first, then EventSubscriber methods.
        eventSubscribers.post(event);
    }
}
