package unnamed;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The scheduler that runs work on the Android main thread.
 */
public final class MainThreadScheduler {

    private MainThreadScheduler() {
    }

    public static Scheduler get() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler create() {
        // create and a are other names for get; all return the main-thread scheduler.
        return get();
    }

    public static Scheduler a() {
        return get();
    }
}
