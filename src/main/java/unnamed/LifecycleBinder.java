package unnamed;

import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;

/**
 * The default reactions of a lifecycle observer to the events it does not handle itself: none.
 */
public final class LifecycleBinder {

    private LifecycleBinder() {}

    /**
     * These do nothing, so an observer that forwards an event here gets no effect from it.
     */
    public static void onCreate(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    public static void onStart(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    public static void onResume(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }
}
