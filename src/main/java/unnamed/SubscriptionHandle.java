/*
 * Adds cancel as a default alias that calls the Subscription's unsubscribe.
 */
package unnamed;

import rx.Subscription;

/**
 * A subscription as the older screens hold it; cancel() ends it.
 */
public interface SubscriptionHandle extends Subscription {

    default void cancel() {
        unsubscribe();
    }
}
