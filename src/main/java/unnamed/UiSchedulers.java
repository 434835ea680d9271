package unnamed;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/** The scheduler of the main thread, where results reach the screens. */
public final class UiSchedulers {
    /**
     * No instances; only the static main() is used.
     */
    private UiSchedulers() {
    }

    /**
     * Observe on this before touching views, which other threads may not update.
     */
    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }
}
