package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Marks a method of an object registered on an event bus as the receiver of the events its one
 * parameter accepts, as Otto's Subscribe does for the older screens and cards. A bus keeps such
 * objects in a Registry and hands it each event it posts.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventSubscriber {

    /** The registered objects with their EventSubscriber methods. */
    final class Registry {
        /**
         * Keys go by identity, so objects with their own equals stay apart, and registering the
         * same object again replaces its methods.
         */
        private final Map<Object, List<Method>> handlers = new IdentityHashMap<>();

        public synchronized void register(Object subscriber) {
            List<Method> methods = new ArrayList<>();
            // Superclasses are walked too, so inherited receivers count. The walk stops before
            // Object.
            for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    // Only methods with exactly one parameter are taken. Others with the
                    // annotation are ignored.
                    if (m.isAnnotationPresent(EventSubscriber.class) && m.getParameterTypes().length == 1) {
                        // This lets private receivers be invoked.
                        m.setAccessible(true);
                        methods.add(m);
                    }
                }
            }
            // Objects with no receivers are not kept.
            if (!methods.isEmpty()) {
                handlers.put(subscriber, methods);
            }
        }

        public synchronized void unregister(Object subscriber) {
            handlers.remove(subscriber);
        }

        public void post(Object event) {
            Map<Object, List<Method>> current;
            synchronized (this) {
                // Dispatch works on a copy taken under the lock, so receivers may register or
                // unregister during it. The calls themselves run outside the lock.
                current = new IdentityHashMap<>(handlers);
            }
            for (Map.Entry<Object, List<Method>> entry : current.entrySet()) {
                for (Method m : entry.getValue()) {
                    // A receiver gets the event when its parameter type accepts it, subtypes
                    // included.
                    if (m.getParameterTypes()[0].isInstance(event)) {
                        try {
                            m.invoke(entry.getKey(), event);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        } catch (InvocationTargetException e) {
                            // The receiver's own exception is rethrown, which stops delivery to
                            // the receivers not yet called.
                            throw new RuntimeException("Could not dispatch " + event + " to " + m, e.getCause());
                        }
                    }
                }
            }
        }
    }
}
