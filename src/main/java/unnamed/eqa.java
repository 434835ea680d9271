package unnamed;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The main-thread scheduler under the name the older screens call it by.
 */
public final class eqa {

    private eqa() {
    }

    /**
     * Work observed on this scheduler runs on the Android main looper.
     */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
