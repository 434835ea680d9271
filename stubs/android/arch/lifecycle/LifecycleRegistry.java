// Stand-in for arch lifecycle's LifecycleRegistry: keeps the state of an owner and tells its observers.
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final List<LifecycleObserver> observers = new ArrayList<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.contains(observer)) return;
        observers.add(observer);
        // A late observer catches up with the events it missed.
        if (state.isAtLeast(State.CREATED)) dispatch(observer, Event.ON_CREATE);
        if (state.isAtLeast(State.STARTED)) dispatch(observer, Event.ON_START);
        if (state.isAtLeast(State.RESUMED)) dispatch(observer, Event.ON_RESUME);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Event event) {
        switch (event) {
            case ON_CREATE: case ON_STOP: state = State.CREATED; break;
            case ON_START: case ON_PAUSE: state = State.STARTED; break;
            case ON_RESUME: state = State.RESUMED; break;
            case ON_DESTROY: state = State.DESTROYED; break;
            default: break;
        }
        // Each observer gets only this event, unlike the library's registry, which also sends the
        // skipped events in between, such as ON_START before ON_RESUME.
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            if (observers.contains(observer)) dispatch(observer, event);
        }
    }

    private void dispatch(LifecycleObserver observer, Event event) {
        // Other observers get nothing in this stub, unlike the library, which also calls
        // @OnLifecycleEvent methods.
        if (!(observer instanceof DefaultLifecycleObserver)) return;
        DefaultLifecycleObserver o = (DefaultLifecycleObserver) observer;
        switch (event) {
            case ON_CREATE: o.onCreate(owner); break;
            case ON_START: o.onStart(owner); break;
            case ON_RESUME: o.onResume(owner); break;
            case ON_PAUSE: o.onPause(owner); break;
            case ON_STOP: o.onStop(owner); break;
            case ON_DESTROY: o.onDestroy(owner); break;
            default: break;
        }
    }
}
