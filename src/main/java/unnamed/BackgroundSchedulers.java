package unnamed;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/** The scheduler that background work runs on. */
public final class BackgroundSchedulers {
    private BackgroundSchedulers() {
    }

    /**
     * Schedulers.io's pool grows as needed; it suits blocking work, not computation.
     */
    public static Scheduler io() {
        return Schedulers.io();
    }
}
