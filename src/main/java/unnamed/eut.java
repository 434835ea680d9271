package unnamed;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The I/O scheduler under the name the older screens call it by.
 */
public final class eut {

    private eut() {
    }

    public static Scheduler c() {
        // The io scheduler grows its thread pool on demand, which suits blocking work.
        return Schedulers.io();
    }
}
