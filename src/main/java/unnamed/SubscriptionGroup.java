/*
 * Holds subscriptions in one CompositeSubscription built from the constructor's varargs, and
 * forwards add, unsubscribe and isUnsubscribed to it.
 */
package unnamed;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A group of subscriptions cancelled together (an rx CompositeSubscription): add(s) adds one,
 * unsubscribe() or cancel() cancels them all.
 */
public class SubscriptionGroup implements SubscriptionHandle {

    private final CompositeSubscription subscriptions;

    public SubscriptionGroup(Subscription... subscriptions) {
        this.subscriptions = new CompositeSubscription(subscriptions);
    }

    public void add(Subscription subscription) {
        // Once the group is unsubscribed, CompositeSubscription unsubscribes any newly added
        // subscription at once instead of keeping it.
        subscriptions.add(subscription);
    }

    @Override
    public void unsubscribe() {
        subscriptions.unsubscribe();
    }

    @Override
    public boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }
}
