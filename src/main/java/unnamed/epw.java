package unnamed;

import rx.Subscription;

/**
 * A subscription as the older screens hold it; e_() cancels it.
 */
public interface epw extends Subscription {

    default void e_() {
        unsubscribe();
    }
}
