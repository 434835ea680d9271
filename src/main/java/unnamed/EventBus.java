package unnamed;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's event bus: screens register, post and receive events on it (Otto, any thread).
 */
public class EventBus extends Bus implements AppBus {

    public EventBus() {
        super(ThreadEnforcer.ANY);
    }
}
