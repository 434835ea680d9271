package unnamed;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The scheduler for blocking work (network, files).
 */
public final class IoScheduler {
    private IoScheduler() {
    }

    /**
     * Schedulers.io() grows its thread pool on demand, for calls that block.
     */
    public static Scheduler get() {
        return Schedulers.io();
    }
}
