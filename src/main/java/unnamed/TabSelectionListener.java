package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The event bus of the older screens (tabs, radio, rank, share). Objects register, and each posted
 * event goes to their methods marked {@link Subscribe} whose one parameter accepts it. Events are
 * delivered on the main thread.
 */
@Singleton
public class TabSelectionListener {

    private final Map<Object, List<Method>> handlers = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    @Inject
    public TabSelectionListener() {
    }

    public synchronized void register(Object subscriber) {
        if (handlers.containsKey(subscriber)) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class) && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        handlers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        handlers.remove(subscriber);
    }

    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            main.post(() -> dispatch(event));
        }
    }

    private void dispatch(Object event) {
        List<Map.Entry<Object, List<Method>>> targets;
        synchronized (this) {
            targets = new ArrayList<>(handlers.entrySet());
        }
        for (Map.Entry<Object, List<Method>> target : targets) {
            for (Method m : target.getValue()) {
                if (m.getParameterTypes()[0].isInstance(event)) {
                    try {
                        m.invoke(target.getKey(), event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        throw new IllegalStateException(cause);
                    }
                }
            }
        }
    }
}
